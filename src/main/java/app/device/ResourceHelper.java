/*
 * Wraps an Android Context to turn density-independent sizes into pixels, build an application
 * icon bitmap, and read color, integer, string and font settings from the app's own resources by
 * name at runtime. Each lookup resolves a name to a resource id in the context's package and falls
 * back to a default when the id is 0, the value is rejected, or a call throws, logging the
 * exception. The two static colour parsers need no context, but every instance method reads the
 * shared context field, so it must be set before use.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import app.log.LogDispatcher;
import app.model.ErrorLogger;
import zalberen.com.zalberen.R;

public final class ResourceHelper {

    /**
     * Used by every instance method for resources, package name, assets and the package manager;
     * it is public and not final, so it can be replaced after construction.
     */
    public Context context;


    public ResourceHelper(Context context) {
        this.context = context;
    }


    /**
     * Returns the packed colour int for value; if parsing fails for any reason, logs it and parses
     * defValue instead, whose own failure is not caught and reaches the caller.
     */
    public static int parseColorOrDefault(String value, String defValue) {
        try {
            return Color.parseColor(value);
        } catch (Exception ex) {
            LogDispatcher.log(4, "NV-UIU", "Can not parse colour value: " + value + " Switching to default colour: " + defValue, 0);
            return Color.parseColor(defValue);
        }
    }

    /**
     * Parses a CSS-style string such as "rgba(255, 128, 0, 0.5)" into {alpha, red, green, blue};
     * the colour parts may be decimals and are truncated, while the fourth part is an opacity from
     * 0 to 1.
     */
    public static int[] parseArgb(String argb) {
        // The US symbols force a dot as decimal separator, so the formatted text can be read back
        // by Double.parseDouble whatever the default locale is.
        NumberFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // Keeps only the text between the first "(" and the last ")"; if either is missing,
        // substring throws, and fewer than four comma-separated parts throws on the indexing
        // below.
        argb = argb.substring(argb.indexOf("(") + 1, argb.lastIndexOf(")"));
        String[] parts = argb.split(",");
        int red = (int) Double.parseDouble(parts[0]);
        int green = (int) Double.parseDouble(parts[1]);
        int blue = (int) Double.parseDouble(parts[2]);
        // Opacity is scaled to a percent and rounded to two decimals through the format: 0.5
        // becomes "50.00", then 50.0.
        double percent = Double.parseDouble(format.format((Double.parseDouble(parts[3])) * 100).trim());
        // The percent maps onto 0..255 and is truncated: 50.0 gives 127.5, so alpha is 127.
        int alpha = (int) (percent * 255 / 100);
        return new int[]{alpha, red, green, blue};
    }

    public final float dipToPx(float dp) {
        Resources r = this.context.getResources();
        // Adds 0.5 so that a caller truncating the result rounds to the nearest pixel; the
        // returned float itself carries the extra half.
        float px = r.getDisplayMetrics().density * dp + 0.5F;
        return px;
    }


    public final int dipToPxInt(int dp) {
        Resources r = this.context.getResources();
        // Rounds to nearest by adding 0.5 before the cast truncates: density 1.5 and 3 dp give 4.5
        // + 0.5, so 5 px; density 2.0 and 10 dp give 20.5, so 20 px.
        float px = r.getDisplayMetrics().density * dp + 0.5F;
        return (int) px;
    }


    /**
     * On Android O and later the icon of pkg is used; a BitmapDrawable is returned directly, and a
     * drawable that is neither bitmap nor adaptive leaves the result null.
     */
    public final Bitmap getAppIcon(PackageManager mgr, String pkg) {
        // Returns the application icon as a bitmap, falling back to a configured or bundled default icon
        Bitmap bitmap = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                Drawable dr = mgr.getApplicationIcon(pkg);

                if (dr instanceof BitmapDrawable) {
                    return ((BitmapDrawable) dr).getBitmap();
                } else if (dr instanceof AdaptiveIconDrawable) {
                    // Background goes first and foreground second, so drawing the layer stack
                    // paints the foreground on top.
                    Drawable[] layers = new Drawable[2];
                    layers[0] = ((AdaptiveIconDrawable) dr).getBackground();
                    layers[1] = ((AdaptiveIconDrawable) dr).getForeground();
                    LayerDrawable layerDrawable = new LayerDrawable(layers);

                    // A bitmap can only be created with a positive size, so an icon without
                    // intrinsic dimensions goes to the fallback chain instead.
                    bitmap = (layerDrawable.getIntrinsicWidth() > 0 && layerDrawable.getIntrinsicHeight() > 0)
                            ? Bitmap.createBitmap(layerDrawable.getIntrinsicWidth(), layerDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888)
                            : null;
                    if (bitmap == null) {
                        // Fallback order: the drawable named by the nv_default_appicon string
                        // resource, else the bundled nvdefaulticon when that string is missing,
                        // empty or names no drawable in this package.
                        int appIconId = this.context.getResources().getIdentifier("nv_default_appicon", "string", this.context.getPackageName());
                        if (appIconId != 0) {
                            String appIconName = this.context.getString(appIconId);
                            if (appIconName.equals("")) {
                                bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.nvdefaulticon);
                            } else {
                                int nvDefaultAppIconId = this.context.getResources().getIdentifier(appIconName, "drawable", this.context.getPackageName());
                                if (nvDefaultAppIconId != 0) {
                                    bitmap = BitmapFactory.decodeResource(this.context.getResources(), nvDefaultAppIconId);
                                } else {
                                    bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.nvdefaulticon);
                                }
                            }
                        } else {
                            bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.nvdefaulticon);
                        }
                    } else {
                        // Renders both layers at the bitmap's full size into the newly created
                        // bitmap, which is then returned.
                        Canvas canvas = new Canvas(bitmap);
                        layerDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        layerDrawable.draw(canvas);
                    }

                }
            } catch (PackageManager.NameNotFoundException e) {
                // A package that cannot be found is logged and null is returned.
                LogDispatcher.log(1, "NV-UIU", "Error2 = " + e, 0);
            }
        } else {
            {
                // Before Android O the icon resource id comes from this context's own application
                // info rather than from pkg, and is decoded straight from the resources.
                try {
                    PackageManager packageManager = this.context.getPackageManager();
                    int drawableId = packageManager.getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA).icon;
                    bitmap = BitmapFactory.decodeResource(this.context.getResources(), drawableId);
                    return bitmap;
                } catch (PackageManager.NameNotFoundException e) {
                    LogDispatcher.log(1, "NV-UIU", "Error3 = " + e, 0);
                }
            }
        }

        return bitmap;
    }


    public final int getColorRes(String suffixIdentifier, String defaultValue) {

        // The default is parsed before the try, so an unparseable defaultValue throws to the
        // caller instead of being logged.
        int id = Color.parseColor(defaultValue);

        try {

            int nvUIConfigId = context.getResources().getIdentifier(suffixIdentifier, "color", context.getPackageName());

            // A color resource named suffixIdentifier overrides the default only when it exists in
            // this package.
            if (nvUIConfigId != 0)

                id = context.getResources().getColor(nvUIConfigId);

        } catch (Exception ex) {
            ErrorLogger.logError("Error7 = ", ex, 1, "NV-UIU", 0);
        }

        return id;

    }

    public final int getIntegerRes(int defaultValue, String suffixIdentifier) {

        int id = defaultValue;

        try {

            int intId = context.getResources().getIdentifier(suffixIdentifier, "integer", context.getPackageName());

            if (intId != 0) {
                int intVal = context.getResources().getInteger(intId);
                // Zero or negative values are treated as unset and keep defaultValue.
                if (intVal > 0) {
                    id = intVal;
                }
            }

        } catch (Exception ex) {
            ErrorLogger.logError("Error6 = ", ex, 1, "NV-UIU", 0);
        }

        return id;

    }

    /**
     * This method will allow a "0" value to be set correctly.
     */
    public final int getNonNegativeIntegerRes(int defaultValue, String suffixIdentifier) {

        int id = defaultValue;

        try {

            int intId = context.getResources().getIdentifier(suffixIdentifier, "integer", context.getPackageName());

            if (intId != 0) {
                int intVal = context.getResources().getInteger(intId);
                // A configured -1 still returns defaultValue, while a configured 0 is returned as
                // is.
                if (intVal >= 0) {
                    id = intVal;
                }
            }

        } catch (Exception ex) {
            ErrorLogger.logError("Error6 = ", ex, 1, "NV-UIU", 0);
        }

        return id;

    }

    public final String getStringRes(String params, String defaultValue) {

        String value = defaultValue;

        try {

            int id = context.getResources().getIdentifier(params, "string", context.getPackageName());

            if (id != 0) {
                String val = context.getResources().getString(id);
                // An empty string or the literal text "null" counts as unset and keeps
                // defaultValue.
                if (!val.isEmpty() && !val.equals("null")) {
                    value = val;
                }
            }

        } catch (Exception ex) {
            ErrorLogger.logError("Error4 = ", ex, 1, "NV-UIU", 0);
        }

        return value;

    }


    public final int getFontStyle(int defaultValue, String params) {

        int id = defaultValue;

        try {

            int intId = context.getResources().getIdentifier(params, "string", context.getPackageName());

            if (intId != 0) {

                // Matching is exact and case-sensitive, so "Bold" or any other text falls to the
                // default branch and keeps defaultValue.
                switch (context.getString(intId)) {
                    case "normal": {
                        id = Typeface.NORMAL;
                        break;
                    }
                    case "bold": {
                        id = Typeface.BOLD;
                        break;
                    }
                    case "italic": {
                        id = Typeface.ITALIC;
                        break;
                    }
                    case "bold-italic": {
                        id = Typeface.BOLD_ITALIC;
                        break;
                    }
                    default:
                        break;
                }

            }

        } catch (Exception ex) {
            ErrorLogger.logError("Error5 = ", ex, 1, "NV-UIU", 0);
        }

        return id;

    }


    /**
     * Loads the font asset whose path is held in the nv_fontAsset string resource, returning
     * Typeface.DEFAULT when that name is absent, empty or "null", or when loading throws.
     */
    public final Typeface getFontTypeface() {

        Typeface tf = Typeface.DEFAULT;

        // This lookup sits outside the try, so an exception here is not caught and reaches the
        // caller.
        int id = this.context.getResources().getIdentifier("nv_fontAsset", "string", this.context.getPackageName());

        if (id != 0) {

            String val = this.context.getString(id);

            if (!val.isEmpty() && !val.equals("null")) {

                try {

                    tf = Typeface.createFromAsset(this.context.getAssets(), val);

                } catch (Exception ex) {
                    ErrorLogger.logError("Error8 = ", ex, 1, "NV-UIU", 1);
                }

            }
        }

        return tf;

    }

}
