package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import zalberen.com.zalberen.ui.custom.LplTextInputLayout;

/**
 * Binding for a search input with a heading, a query field inside an LplTextInputLayout, a search
 * button and a close button. It is constructed directly, so nothing here checks for null.
 */
public final class SearchInputBinding2 implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatButton btnSearch;
    public final EditText etQuery;
    public final ImageButton ibClose;
    public final TextView tvHeading;
    public final LplTextInputLayout tilQuery;

    public SearchInputBinding2(RelativeLayout rootView, AppCompatButton btnSearch, EditText etQuery, ImageButton ibClose, TextView tvHeading, LplTextInputLayout tilQuery) {
        this.rootView = rootView;
        this.btnSearch = btnSearch;
        this.etQuery = etQuery;
        this.ibClose = ibClose;
        this.tvHeading = tvHeading;
        this.tilQuery = tilQuery;
    }

    @Override // ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
