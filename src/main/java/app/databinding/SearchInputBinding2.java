/*
 * Binds the search_input2 layout. inflate builds the view tree, optionally attaches it, and passes
 * it to bind, which finds the search button, query field, close button, heading and input layout
 * by id. The constructor stores these five views and then six alias fields, one of them for the
 * root, that refer to the same objects. A missing child stops bind with a NullPointerException
 * naming the first id not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.ui.custom.LplTextInputLayout;

public final class SearchInputBinding2 implements ViewBinding {
    public final RelativeLayout rootView;
    public final AppCompatButton btnSearch;
    public final EditText etQuery;
    public final ImageButton ibClose;
    public final TextView tvHeading;
    public final LplTextInputLayout tilQuery;

    // The same views again, under the names this binding's users read.
    /** The same view as {@link #rootView}. */
    @NonNull
    public final RelativeLayout rootLayout;
    /** The same view as {@link #etQuery}. */
    @NonNull
    public final EditText inputEditText;
    /** The same view as {@link #tilQuery}. */
    @NonNull
    public final LplTextInputLayout inputLayout;
    /** The same view as {@link #tvHeading}. */
    @NonNull
    public final TextView messageView;
    /** The same view as {@link #btnSearch}. */
    @NonNull
    public final AppCompatButton submitButton;
    /** The same view as {@link #ibClose}. */
    @NonNull
    public final ImageButton clearButton;

    public SearchInputBinding2(RelativeLayout rootView, AppCompatButton btnSearch, EditText etQuery, ImageButton ibClose, TextView tvHeading, LplTextInputLayout tilQuery) {
        this.rootView = rootView;
        this.btnSearch = btnSearch;
        this.etQuery = etQuery;
        this.ibClose = ibClose;
        this.tvHeading = tvHeading;
        this.tilQuery = tilQuery;
        // The aliases copy the fields assigned above, so rootLayout is rootView, inputEditText is
        // etQuery and so on; they must follow those assignments.
        this.rootLayout = this.rootView;
        this.inputEditText = this.etQuery;
        this.inputLayout = this.tilQuery;
        this.messageView = this.tvHeading;
        this.submitButton = this.btnSearch;
        this.clearButton = this.ibClose;
    }

    @Override // ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SearchInputBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchInputBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so that root stays the layout's own root, then added by hand when
        // attachToParent is true; that case needs a non-null parent.
        View root = inflater.inflate(R.layout.search_input2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds search_input2; throws NullPointerException naming the first missing id.
     */
    @NonNull
    public static SearchInputBinding2 bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block to the throw below; only when all five are
        // found does the return inside it run.
        missingId: {
            // id is updated before each lookup, so after a break it names the view not found; for
            // example, if btnSearch and etQuery exist but ibClose does not, the message names
            // ibClose.
            id = R.id.btnSearch;
            AppCompatButton btnSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnSearch == null) {
                break missingId;
            }
            id = R.id.etQuery;
            EditText etQuery = ViewBindings.findChildViewById(rootView, id);
            if (etQuery == null) {
                break missingId;
            }
            id = R.id.ibClose;
            ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
            if (ibClose == null) {
                break missingId;
            }
            id = R.id.tvHeading;
            TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
            if (tvHeading == null) {
                break missingId;
            }
            id = R.id.tilQuery;
            LplTextInputLayout tilQuery = ViewBindings.findChildViewById(rootView, id);
            if (tilQuery == null) {
                break missingId;
            }
            // The root passed to bind must be a RelativeLayout, or this cast throws
            // ClassCastException.
            return new SearchInputBinding2((RelativeLayout) rootView, btnSearch, etQuery, ibClose,
                        tvHeading, tilQuery);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
