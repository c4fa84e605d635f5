/*
 * Layout callback for a ScrollViewHolder: after a global layout pass it reads the scroll view's
 * first child, which must exist, then removes itself from the holder view's tree observer.
 */
package app.push2;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ScrollViewHolder holder;

    public ScrollLayoutListener(ScrollViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onGlobalLayout() {
        // scroll_child_height
        holder.scrollView.getChildAt(0).getHeight();

        View view = holder.view;
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
