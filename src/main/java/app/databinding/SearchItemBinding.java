/*
 * Inflates a row holding a section header text and a RecyclerView, finds both children and stores
 * them with the LinearLayout root. A missing child makes inflate throw a NullPointerException
 * naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

/** RecyclerView with section header. */
public final class SearchItemBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final RecyclerView list;
    @NonNull public final TextView headerTitle;

    public SearchItemBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
            @NonNull TextView headerTitle) {
        this.rootView = rootView;
        this.list = list;
        this.headerTitle = headerTitle;
    }

    @Override
    @NonNull 
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters. The caller must add
        // the returned root to a parent itself.
        View root = inflater.inflate(R.layout.row_global_search_item, parent, false);
        int id = R.id.rvList;
        RecyclerView list = ViewBindings.findChildViewById(root, R.id.rvList);
        if (list != null) {
            id = R.id.tvHeaderTitle;
            TextView headerTitle = ViewBindings.findChildViewById(root, R.id.tvHeaderTitle);
            if (headerTitle != null) {
                // The cast assumes the inflated root is a LinearLayout.
                return new SearchItemBinding((LinearLayout)root, list, headerTitle);
            }
        }

        // If rvList is absent, id is still R.id.rvList and the message names that list. The header
        // is looked up only after the list is found.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
