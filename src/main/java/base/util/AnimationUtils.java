/*
 * Grows or shrinks a view's height frame by frame with an Animation whose duration is proportional
 * to the height in dp. expand measures the view's full height at its parent's width before
 * starting, while collapse starts from the view's current measured height. Both set the layout
 * params height and request layout on each frame.
 */
package base.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/** Opens or closes a section by animating its height. */
public final class AnimationUtils {

    private AnimationUtils() {
    }

    public static void expand(final View view) {
        // The exact parent width and an unspecified height make getMeasuredHeight give the full
        // content height, even while the view is gone.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int target = view.getMeasuredHeight();
        // Set before the view becomes visible so it does not appear at full height before the
        // first frame.
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float time, Transformation t) {
                // At the last frame the height returns to wrap_content so later content changes
                // still resize the view. Before that, a target of 200 at time 0.25 gives 50.
                view.getLayoutParams().height = time == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (target * time);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                // True tells the framework that the animation changes the view's bounds.
                return true;
            }
        };
        animation.setDuration(duration(target, view));
        view.startAnimation(animation);
    }

    public static void collapse(final View view) {
        // This is the height from the last layout. A view never laid out gives 0 and a zero-length
        // animation.
        final int initial = view.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float time, Transformation t) {
                if (time == 1) {
                    // The view ends hidden, with its layout height left at the last frame's value,
                    // which expand later resets.
                    view.setVisibility(View.GONE);
                } else {
                    // For example, an initial height of 300 at time 0.5 gives 150.
                    view.getLayoutParams().height = initial - (int) (initial * time);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(duration(initial, view));
        view.startAnimation(animation);
    }

    /** One millisecond per density-independent pixel of height. */
    private static long duration(int height, View view) {
        // For example, 300 px at density 2.0 gives 150 ms. The cast drops any fraction.
        return (long) (height / view.getContext().getResources().getDisplayMetrics().density);
    }
}
