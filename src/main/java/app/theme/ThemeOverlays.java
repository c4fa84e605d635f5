/*
 * Holds the attribute arrays and one static helper that chooses between the given context and a
 * new c_2 built from the overlay resource id.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import o.c_2;

import zalberen.com.zalberen.R;

public final class ThemeOverlays {
    /**
     * Order matters: index 0 is android:theme and index 1 is the app's theme attribute, and both
     * are read back by position below.
     */
    public static final int[] THEME_ATTRS = {android.R.attr.theme, R.attr.theme};
    public static final int[] OVERLAY_ATTRS = {R.attr.materialThemeOverlay};

    /**
     * Wraps the context in the theme overlay named by the attributes, unless it already carries that overlay,
     * and re-applies any theme set directly on the view.
     */
    public static Context applyOverlay(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        // 0 means no overlay was found. The TypedArray is recycled right away because only this id
        // is needed.
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        boolean hasOverlay = context instanceof c_2 && ((c_2) context).a == resourceId;
        if (resourceId != 0 && !hasOverlay) {
            c_2 themedContext = new c_2(context, resourceId);
            TypedArray themeAttributes = context.obtainStyledAttributes(attributeSet, THEME_ATTRS);
            int androidTheme = themeAttributes.getResourceId(0, 0);
            int appTheme = themeAttributes.getResourceId(1, 0);
            themeAttributes.recycle();
            // android:theme wins, and the app theme is used only when android:theme is unset. For
            // example, ids (0, T) apply T.
            if (androidTheme == 0) {
                androidTheme = appTheme;
            }
            if (androidTheme != 0) {
                themedContext.getTheme().applyStyle(androidTheme, true);
            }
            return themedContext;
        }
        return context;
    }
}
