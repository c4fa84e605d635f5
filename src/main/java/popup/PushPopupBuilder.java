/*
 * Builds a full-screen vertical permission popup for an activity, with a title, a description and
 * two buttons styled from a design object carried in the launching intent. buildLayout drives the
 * flow: readPopupData fills the text, color and radius fields, then the real display size replaces
 * the default screen size, then computeSizes derives paddings and button height from that size.
 * The public fields are the state shared by these steps, so their order matters. The allow and
 * deny buttons get AllowPushClickListener and DenyPushClickListener, which report the choice to
 * the permission callback.
 */
package popup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmetix.welmetix.permission.NVPopupDesign;

import app.device.ResourceHelper;
import app.model.ErrorLogger;
import app.model.WelmeTixSdk;
import app.log.LogDispatcher;

public final class PushPopupBuilder {

    public Activity activity;
    public String title;
    public String description;
    public String buttonOneText;
    public String buttonTwoText;
    public String titleTextColor;
    public String descriptionTextColor;
    public String backgroundColor;
    public String buttonOneBackgroundColor;
    public String buttonTwoBackgroundColor;
    public String buttonOneTextColor;
    public String buttonTwoTextColor;
    /**
     * Corner radii in pixels for the button backgrounds; only a negative design value falls back
     * to 25, while 0 is kept and gives square corners.
     */
    public int buttonOneBorderRadius;
    public int buttonTwoBorderRadius;

    public String buttonOneBorderColor;

    public String buttonTwoBorderColor;
    public int horizontalPadding;
    public int smallSpacing;
    public int largeSpacing;
    public int topPadding;
    public int buttonHeight;
    /**
     * Fallback size, used only if computeSizes runs before buildLayout stores the display size;
     * with these values computeSizes gives horizontal padding 45, spacings 20 and 40, top padding
     * 50 and button height 65.
     */
    public int screenWidth = 750;
    public int screenHeight = 1000;

    /**
     * The activity is the context for every created view and the source of the window manager used
     * to read the display size.
     */
    public PushPopupBuilder(Activity activity) {
        this.activity = activity;
    }

    /**
     * Copies the design extra into the fields, replacing each null string with its default. When
     * the extra is missing, only a log entry is written and every field keeps its current value,
     * so on a fresh builder the strings stay null and the radii 0. Any exception is logged and not
     * rethrown.
     */
    public final void readPopupData(Intent intent) {
        try {

            NVPopupDesign nvPopupDesign = intent.getParcelableExtra("nv_custom_push_permission_popup_data");

            if(nvPopupDesign != null) {

                this.buttonOneBorderRadius = (nvPopupDesign.buttonOneBorderRadius >= 0) ? nvPopupDesign.buttonOneBorderRadius : 25;
                this.buttonTwoBorderRadius = (nvPopupDesign.buttonTwoBorderRadius >= 0) ? nvPopupDesign.buttonTwoBorderRadius : 25;
                this.title = (nvPopupDesign.title != null) ? nvPopupDesign.title : "Get Notified  \uD83D\uDD14";
                this.description = (nvPopupDesign.description != null) ? nvPopupDesign.description : "Please Enable Push Notifications on Your Device For Latest Updates !!";
                this.titleTextColor = (nvPopupDesign.titleTextColor != null) ? nvPopupDesign.titleTextColor : "#000000";
                this.descriptionTextColor = (nvPopupDesign.descriptionTextColor != null) ? nvPopupDesign.descriptionTextColor : "#000000";
                this.backgroundColor = (nvPopupDesign.backgroundColor != null) ? nvPopupDesign.backgroundColor : "#EBEDEF";
                this.buttonOneText = (nvPopupDesign.buttonOneText != null) ? nvPopupDesign.buttonOneText : "Allow";
                this.buttonOneTextColor = (nvPopupDesign.buttonOneTextColor != null) ? nvPopupDesign.buttonOneTextColor : "#FFFFFF";
                this.buttonTwoText = (nvPopupDesign.buttonTwoText != null) ? nvPopupDesign.buttonTwoText : "Cancel";
                this.buttonTwoTextColor = (nvPopupDesign.buttonTwoTextColor != null) ? nvPopupDesign.buttonTwoTextColor : "#FFFFFF";
                this.buttonOneBackgroundColor = (nvPopupDesign.buttonOneBackgroundColor != null) ? nvPopupDesign.buttonOneBackgroundColor : "#26a524";
                this.buttonTwoBackgroundColor = (nvPopupDesign.buttonTwoBackgroundColor != null) ? nvPopupDesign.buttonTwoBackgroundColor : "#FF0000";
                this.buttonOneBorderColor = (nvPopupDesign.buttonOneBorderColor != null) ? nvPopupDesign.buttonOneBorderColor : "#6db76c";
                this.buttonTwoBorderColor = (nvPopupDesign.buttonTwoBorderColor != null) ? nvPopupDesign.buttonTwoBorderColor : "#6db76c";
            } else {
                LogDispatcher.log(2, "NV-DO", "No Data passed by the user. So, default values will be used." ,1);
            }
        }
        catch (Exception e){
            ErrorLogger.logError("Error2 = ", e,1,"NV-DO",1);
        }


    }

    /**
     * Scales spacing from the stored screen size, truncating toward zero. For a 1080 by 2400
     * display: horizontal padding 64 (from 64.8), small spacing 48, large spacing 96, top padding
     * 120, button height 156. It must run after screenWidth and screenHeight are set, or the 750
     * by 1000 defaults are used.
     */
    public final void computeSizes() {
        try{
            this.horizontalPadding = (int) (this.screenWidth * 0.06);
            smallSpacing = (int) (this.screenHeight * 0.02);
            largeSpacing = (int) (this.screenHeight * 0.04);
            topPadding = (int) (this.screenHeight * 0.05);
            buttonHeight = (int) (this.screenHeight * 0.065);
        }
        catch (Exception e){
            ErrorLogger.logError("Error3 = ", e,1,"NV-DO",1);
        }


    }

    /**
     * Returns the popup root. The design data is read first because every Color.parseColor call
     * below reads those fields, and computeSizes runs after the display size is stored. The
     * ResourceHelper and typeface lookups sit before the try, so their exceptions reach the
     * caller; exceptions inside it are logged and stop the build.
     */
    public final LinearLayout buildLayout(Intent intent) {
        ResourceHelper resourceHelper = new ResourceHelper(activity);
        Typeface fontFamily = resourceHelper.getFontTypeface();
        LinearLayout overlayLayout = new LinearLayout(this.activity);



        try{
        readPopupData(intent);

        // The display width and height overwrite the 750 by 1000 defaults here, before
        // computeSizes reads them.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;

        displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;



        computeSizes();

        // The root is sized to the full display in pixels and centers its children.
        overlayLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenHeight));
        overlayLayout.setOrientation(LinearLayout.VERTICAL);
        overlayLayout.setGravity(Gravity.CENTER);
        overlayLayout.setPadding(horizontalPadding,topPadding, horizontalPadding, largeSpacing);
        // Color.parseColor throws IllegalArgumentException for an unrecognized color string, which
        // ends the build at this point.
        overlayLayout.setBackgroundColor(Color.parseColor(this.backgroundColor));



        TextView titleTextView = new TextView(this.activity);
        LinearLayout.LayoutParams titleTextViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        titleTextViewParams.topMargin = smallSpacing;

        titleTextView.setLayoutParams(titleTextViewParams);
        titleTextView.setText(this.title);
        titleTextView.setTypeface(fontFamily, resourceHelper.getFontStyle(Typeface.BOLD, "nv_prppTitleTextStyle"));
        titleTextView.setTextColor(Color.parseColor(this.titleTextColor));
        titleTextView.setGravity(Gravity.CENTER);
        // A plain number passed to setTextSize is taken as scaled pixels (sp).
        titleTextView.setTextSize(resourceHelper.getIntegerRes(18,"nv_prppTitleTextSize"));

        TextView descriptionTextView = new TextView(this.activity);
        LinearLayout.LayoutParams descriptionTextViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        descriptionTextViewParams.topMargin = smallSpacing;
        descriptionTextViewParams.bottomMargin = largeSpacing;
        descriptionTextView.setLayoutParams(descriptionTextViewParams);
        descriptionTextView.setText(this.description);
        descriptionTextView.setTypeface(fontFamily, resourceHelper.getFontStyle(Typeface.NORMAL, "nv_prppDescTextStyle"));
        descriptionTextView.setGravity(Gravity.CENTER);
        descriptionTextView.setTextColor(
                Color.parseColor(this.descriptionTextColor));
        descriptionTextView.setTextSize(resourceHelper.getIntegerRes(15,"nv_prppDescTextSize"));

        GradientDrawable buttonOneGradientDrawable = new GradientDrawable();
        // Corner radius and stroke width are in pixels; the stroke color is the design's border
        // color or its default.
        buttonOneGradientDrawable.setCornerRadius(buttonOneBorderRadius);
        buttonOneGradientDrawable.setStroke(resourceHelper.getNonNegativeIntegerRes(1, "nv_prppBtnOneBorderWidth"), Color.parseColor(buttonOneBorderColor));
        buttonOneGradientDrawable.setColor(Color.parseColor(buttonOneBackgroundColor));


        Button buttonOne = new Button(this.activity);
        // Full-width button whose height comes from computeSizes; its top margin equals one button
        // height, so on a 2400 px tall display it sits 156 px below the description's margin.
        LinearLayout.LayoutParams buttonOneParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.buttonHeight);

        buttonOneParams.topMargin = buttonHeight;
        buttonOne.setLayoutParams(buttonOneParams);
        buttonOne.setText(this.buttonOneText);
        buttonOne.setTextSize(resourceHelper.getIntegerRes(18, "nv_prppBtnOneTextSize"));
        buttonOne.setGravity(Gravity.CENTER);
        buttonOne.setTextColor(Color.parseColor(this.buttonOneTextColor));
        buttonOne.setBackground(buttonOneGradientDrawable);
        buttonOne.setTypeface(fontFamily, resourceHelper.getFontStyle(Typeface.NORMAL, "nv_prppBtnOneTextStyle"));

        // The click only reports acceptance through the static permission callback, and only on
        // API level 33 or later.
        buttonOne.setOnClickListener(new AllowPushClickListener());


        Button buttonTwo = new Button(this.activity);
        LinearLayout.LayoutParams buttonTwoParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.buttonHeight);

        // Small margins on both sides keep the second button apart from the first and from the
        // bottom padding.
        buttonTwoParams.topMargin = smallSpacing;
        buttonTwoParams.bottomMargin = smallSpacing;

        buttonTwo.setLayoutParams(buttonTwoParams);
        buttonTwo.setText(this.buttonTwoText);
        buttonTwo.setTextSize(resourceHelper.getIntegerRes(18,"nv_prppBtnTwoTextSize"));
        buttonTwo.setGravity(Gravity.CENTER);
        buttonTwo.setTypeface(fontFamily, resourceHelper.getFontStyle(Typeface.NORMAL, "nv_prppBtnTwoTextStyle"));
        buttonTwo.setTextColor(Color.parseColor(this.buttonTwoTextColor));

        GradientDrawable buttonTwoGradientDrawable = new GradientDrawable();
        buttonTwoGradientDrawable.setCornerRadius(this.buttonTwoBorderRadius);
        buttonTwoGradientDrawable.setStroke(resourceHelper.getNonNegativeIntegerRes(2, "nv_prppBtnTwoBorderWidthTemp0"), Color.parseColor(buttonTwoBorderColor));
        buttonTwoGradientDrawable.setColor(Color.parseColor(this.buttonTwoBackgroundColor));
        buttonTwo.setBackground(buttonTwoGradientDrawable);

        buttonTwo.setOnClickListener(new DenyPushClickListener());

        // Children are added only after every view is configured, so an exception earlier in the
        // try returns a root with no children.
        overlayLayout.addView(titleTextView);
        overlayLayout.addView(descriptionTextView);
        overlayLayout.addView(buttonOne);
        overlayLayout.addView(buttonTwo);
    }
        catch (Exception e){
            // The exception is logged and not rethrown, so the caller still receives the root
            // layout.
            LogDispatcher.log(1, "NV-DO", "Error1 = " + e, 1);
            e.toString();
            try {
                WelmeTixSdk welmeTixSdk = WelmeTixSdk.instance;
            } catch (Exception e1) {

                ErrorLogger.logError("Error3 = ", e1,1,"NV-CC",1);
            }

        }


        return overlayLayout;
    }
}
