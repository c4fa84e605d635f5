// Stand-in for LottieSwipeRefreshLayout (com.github.nabil6391:LottieSwipeRefreshLayout, not served by any public
// registry): the plain SwipeRefreshLayout, with its own spinner in place of the Lottie animation.
package com.nabilmh.lottieswiperefreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class LottieSwipeRefreshLayout extends SwipeRefreshLayout {
    public LottieSwipeRefreshLayout(Context context) {
        super(context);
    }

    public LottieSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
