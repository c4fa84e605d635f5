package base.util;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtil {
	
	public static Typeface getFontStyle(Context context){
		Typeface tf = Typeface.createFromAsset(context.getAssets(), "product_regular.ttf");
		return tf;
	}
	
	public static Typeface getBoldFontStyle(Context context){
		Typeface tf = Typeface.createFromAsset(context.getAssets(), "product_bold.ttf");
		return tf;
	}
}
