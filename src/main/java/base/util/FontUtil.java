/*
 * Builds the regular and bold typefaces from font files in the app's assets, creating a new
 * Typeface object on each call.
 */
package base.util;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtil {
	
	public static Typeface getFontStyle(Context context){
		return Typeface.createFromAsset(context.getAssets(), "product_regular.ttf");
	}
	
	public static Typeface getBoldFontStyle(Context context){
		return Typeface.createFromAsset(context.getAssets(), "product_bold.ttf");
	}
}
