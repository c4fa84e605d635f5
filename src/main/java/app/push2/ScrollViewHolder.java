/*
 * Mutable holder that copies an InAppManager's context and carries a scroll view and a view, which
 * callers assign before ScrollLayoutListener reads them.
 */
package app.push2;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;

import inapp.InAppManager;

public final class ScrollViewHolder {

    public ScrollViewHolder(InAppManager manager) {
        new ArrayList<>();
        context = manager.context;
    }

    public Context context;

    public ScrollView scrollView;

    public View view;

}
