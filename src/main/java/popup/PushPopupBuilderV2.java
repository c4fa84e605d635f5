/*
 * Builds a compact rounded permission popup: a title, a description and two fixed-size text
 * buttons stacked vertically on a background whose corners follow button one's radius. buildLayout
 * first calls readPopupData, which fills the text, color and radius fields that the later
 * Color.parseColor and corner calls read, then sizes the root to the display. Paddings, margins
 * and button sizes come from ResourceHelper lookups, mostly passed through dipToPxInt, not from
 * screen fractions. The allow and deny buttons get AllowPushClickListenerAlt and
 * DenyPushClickListenerAlt, which report the choice to the permission callback.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmetix.welmetix.permission.NVPopupDesign;

import app.device.ResourceHelper;
import app.model.ErrorLogger;
import app.model.WelmeTixSdk;
import app.log.LogDispatcher;

public final class PushPopupBuilderV2 {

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
     * Corner radii in pixels; button one's radius also rounds the popup background.
     */
    public int buttonOneBorderRadius;
    public int buttonTwoBorderRadius;

    public String buttonOneBorderColor;

    public String buttonTwoBorderColor;

    /**
     * The activity is the context for every created view and the source of the display size.
     */
    public PushPopupBuilderV2(Activity activity) {
        this.activity = activity;
    }

    /**
     * Reads the design extra. Each null string is replaced by its default, and a negative radius
     * becomes 25, so 0 is kept. If the extra is missing, each string gets its default and the radii
     * keep their current value.
     * Exceptions are logged, not thrown.
     */
    public final void readPopupData(Intent intent) {
        try {

            NVPopupDesign nvPopupDesign = intent.getParcelableExtra("nv_custom_push_permission_popup_data");

            if(nvPopupDesign != null) {

                this.buttonOneBorderRadius = (nvPopupDesign.buttonOneBorderRadius >= 0) ? nvPopupDesign.buttonOneBorderRadius : 25;
                this.buttonTwoBorderRadius = (nvPopupDesign.buttonTwoBorderRadius >= 0) ? nvPopupDesign.buttonTwoBorderRadius : 25;
            } else {
                LogDispatcher.log(2, "NV-DT", "No Data passed by the user. So, default values will be used." ,1);
            }
            // Because these defaults are applied outside the null check, buildLayout's
            // Color.parseColor calls get default color strings even without an extra; only a
            // custom color string that Color does not recognize can make them throw.
            this.title = (nvPopupDesign != null && nvPopupDesign.title != null) ? nvPopupDesign.title : "Get Notified  \uD83D\uDD14";
            this.description = (nvPopupDesign != null && nvPopupDesign.description != null) ? nvPopupDesign.description : "Please Enable Push Notifications on Your Device For Latest Updates !!";
            this.titleTextColor = (nvPopupDesign != null && nvPopupDesign.titleTextColor != null) ? nvPopupDesign.titleTextColor : "#000000";
            this.descriptionTextColor = (nvPopupDesign != null && nvPopupDesign.descriptionTextColor != null) ? nvPopupDesign.descriptionTextColor : "#000000";
            this.backgroundColor = (nvPopupDesign != null && nvPopupDesign.backgroundColor != null) ? nvPopupDesign.backgroundColor : "#EBEDEF";
            this.buttonOneText = (nvPopupDesign != null && nvPopupDesign.buttonOneText != null) ? nvPopupDesign.buttonOneText : "Allow";
            this.buttonOneTextColor = (nvPopupDesign != null && nvPopupDesign.buttonOneTextColor != null) ? nvPopupDesign.buttonOneTextColor : "#FFFFFF";
            this.buttonTwoText = (nvPopupDesign != null && nvPopupDesign.buttonTwoText != null) ? nvPopupDesign.buttonTwoText : "Cancel";
            this.buttonTwoTextColor = (nvPopupDesign != null && nvPopupDesign.buttonTwoTextColor != null) ? nvPopupDesign.buttonTwoTextColor : "#FFFFFF";
            this.buttonOneBackgroundColor = (nvPopupDesign != null && nvPopupDesign.buttonOneBackgroundColor != null) ? nvPopupDesign.buttonOneBackgroundColor : "#26a524";
            this.buttonTwoBackgroundColor = (nvPopupDesign != null && nvPopupDesign.buttonTwoBackgroundColor != null) ? nvPopupDesign.buttonTwoBackgroundColor : "#FF0000";
            this.buttonOneBorderColor = (nvPopupDesign != null && nvPopupDesign.buttonOneBorderColor != null) ? nvPopupDesign.buttonOneBorderColor : "#6db76c";
            this.buttonTwoBorderColor = (nvPopupDesign != null && nvPopupDesign.buttonTwoBorderColor != null) ? nvPopupDesign.buttonTwoBorderColor : "#6db76c";
        }
        catch (Exception e){
            ErrorLogger.logError("Error2 = ", e,1,"NV-DT",1);
        }


    }

    /**
     * Returns the popup root. The ResourceHelper and typeface lookups come before the try, so
     * their exceptions reach the caller; exceptions inside it are logged, and since the four
     * children are added at the end, a failure before that returns a root with no children.
     */
    public final LinearLayout buildLayout(Intent intent) {
        ResourceHelper resourceHelper = new ResourceHelper(activity);
        Typeface fontFamily = resourceHelper.getFontTypeface();
        LinearLayout overlayLayout = new LinearLayout(this.activity);



        try{
        readPopupData(intent);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Width and height stay local because they are used only to size the root layout.
        int screenWidth = displayMetrics.widthPixels;
        displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;



        overlayLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenHeight));
        overlayLayout.setOrientation(LinearLayout.VERTICAL);
        overlayLayout.setGravity(Gravity.CENTER);
        // Each padding is a dp value from ResourceHelper converted to pixels by dipToPxInt; the
        // top and bottom values are looked up inline in the same way.
        int horizontalPaddingLeft = resourceHelper.dipToPxInt(resourceHelper.getNonNegativeIntegerRes(10, "nv_prppMainLeftPadding"));
        int verticalPaddingRight = resourceHelper.dipToPxInt(resourceHelper.getNonNegativeIntegerRes(10, "nv_prppMainRightPadding"));
        overlayLayout.setPadding(horizontalPaddingLeft,
                resourceHelper.dipToPxInt(resourceHelper.getNonNegativeIntegerRes(25, "nv_prppMainTopPadding")),
                verticalPaddingRight,
                resourceHelper.dipToPxInt(resourceHelper.getNonNegativeIntegerRes(20, "nv_prppMainBottomPadding")));

        // The root background is a rounded rectangle that reuses buttonOneBorderRadius, so
        // changing that radius also changes the popup's corners; a fresh builder given no extra
        // keeps radius 0, giving square corners.
        GradientDrawable mainGradientDrawable = new GradientDrawable();
        mainGradientDrawable.setCornerRadius(this.buttonOneBorderRadius);
        mainGradientDrawable.setColor(Color.parseColor(this.backgroundColor));

        overlayLayout.setBackground(mainGradientDrawable);

        TextView titleTextView = new TextView(this.activity);
        // The title has no margins; the root's top padding alone sets its distance from the edge.
        LinearLayout.LayoutParams titleTextViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        titleTextView.setLayoutParams(titleTextViewParams);
        titleTextView.setText(this.title);
        titleTextView.setTypeface(fontFamily, resourceHelper.getFontStyle(Typeface.BOLD, "nv_prppTitleTextStyle"));
        titleTextView.setTextColor(Color.parseColor(this.titleTextColor));
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setTextSize(resourceHelper.getIntegerRes(18,"nv_prppTitleTextSize"));

        TextView descriptionTextView = new TextView(this.activity);
        LinearLayout.LayoutParams descriptionTextViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Margins above and below the description are dp values converted to pixels, which space
        // the title, description and buttons apart.
        descriptionTextViewParams.topMargin = resourceHelper.dipToPxInt(resourceHelper.getIntegerRes(20, "nv_prppDescTopMargin"));
        descriptionTextViewParams.bottomMargin = resourceHelper.dipToPxInt(resourceHelper.getIntegerRes(20, "nv_prppDescBottomMargin"));
        descriptionTextView.setLayoutParams(descriptionTextViewParams);
        descriptionTextView.setText(this.description);
        descriptionTextView.setTypeface(fontFamily, resourceHelper.getFontStyle(Typeface.NORMAL, "nv_prppDescTextStyle"));
        descriptionTextView.setGravity(Gravity.CENTER);
        descriptionTextView.setTextColor(
                Color.parseColor(this.descriptionTextColor));
        descriptionTextView.setTextSize(resourceHelper.getIntegerRes(15,"nv_prppDescTextSize"));
        // setLineSpacing(1, 1) adds one extra pixel between lines and keeps the normal line height
        // multiplier.
        descriptionTextView.setLineSpacing(1, 1);

        GradientDrawable buttonOneGradientDrawable = new GradientDrawable();
        buttonOneGradientDrawable.setCornerRadius(buttonOneBorderRadius);
        // The stroke width is used as raw pixels, with no dipToPxInt conversion, and is read
        // through getIntegerRes.
        buttonOneGradientDrawable.setStroke(resourceHelper.getIntegerRes(1, "nv_prppBtnOneBorderWidth"), Color.parseColor(buttonOneBorderColor));
        buttonOneGradientDrawable.setColor(Color.parseColor(buttonOneBackgroundColor));


        // Buttons are plain TextViews with a fixed dp width and height converted to pixels, so
        // their look comes entirely from the gradient background and the text is centered by
        // gravity.
        TextView buttonOne = new TextView(this.activity);
        LinearLayout.LayoutParams buttonOneParams =
                new LinearLayout.LayoutParams
                        (resourceHelper.dipToPxInt(resourceHelper.getIntegerRes(220, "nv_prppBtnOneWidth")),
                                resourceHelper.dipToPxInt(resourceHelper.getIntegerRes(40, "nv_prppBtnOneHeight")));

        buttonOne.setLayoutParams(buttonOneParams);
        buttonOne.setText(this.buttonOneText);
        buttonOne.setTextSize(resourceHelper.getIntegerRes(14, "nv_prppBtnOneTextSize"));
        buttonOne.setGravity(Gravity.CENTER);
        buttonOne.setTextColor(Color.parseColor(this.buttonOneTextColor));
        buttonOne.setBackground(buttonOneGradientDrawable);
        buttonOne.setTypeface(fontFamily, resourceHelper.getFontStyle(Typeface.NORMAL, "nv_prppBtnOneTextStyle"));

        // Clicking reports acceptance through the static permission callback only on API level 33
        // or later.
        buttonOne.setOnClickListener(new AllowPushClickListenerAlt());


        TextView buttonTwo = new TextView(this.activity);
        LinearLayout.LayoutParams buttonTwoParams =
                new LinearLayout.LayoutParams
                        (resourceHelper.dipToPxInt(resourceHelper.getIntegerRes(220, "nv_prppBtnTwoWidth")),
                                resourceHelper.dipToPxInt(resourceHelper.getIntegerRes(40, "nv_prppBtnTwoHeight")));

        // Only the second button has a top margin, which separates it from the first; the first
        // sits directly under the description's bottom margin.
        buttonTwoParams.topMargin = resourceHelper.dipToPxInt(resourceHelper.getIntegerRes(10, "nv_prppBtnTwoTopMargin"));
        buttonTwo.setLayoutParams(buttonTwoParams);
        buttonTwo.setText(this.buttonTwoText);
        buttonTwo.setTextSize(resourceHelper.getIntegerRes(14,"nv_prppBtnTwoTextSize"));
        buttonTwo.setGravity(Gravity.CENTER);
        buttonTwo.setTypeface(fontFamily, resourceHelper.getFontStyle(Typeface.NORMAL, "nv_prppBtnTwoTextStyle"));
        buttonTwo.setTextColor(Color.parseColor(this.buttonTwoTextColor));

        GradientDrawable buttonTwoGradientDrawable = new GradientDrawable();
        buttonTwoGradientDrawable.setCornerRadius(this.buttonTwoBorderRadius);
        // As with button one, the stroke width is used as raw pixels.
        buttonTwoGradientDrawable.setStroke(resourceHelper.getNonNegativeIntegerRes(0, "nv_prppBtnTwoBorderWidthTemp1"), Color.parseColor(buttonTwoBorderColor));
        buttonTwoGradientDrawable.setColor(Color.parseColor(this.buttonTwoBackgroundColor));
        buttonTwo.setBackground(buttonTwoGradientDrawable);

        // Denial is reported through the static permission callback on every API level.
        buttonTwo.setOnClickListener(new DenyPushClickListenerAlt());

        // Children are added last, in display order: title, description, allow button, deny
        // button.
        overlayLayout.addView(titleTextView);
        overlayLayout.addView(descriptionTextView);
        overlayLayout.addView(buttonOne);
        overlayLayout.addView(buttonTwo);
    }
        catch (Exception e){
            // The exception is logged with the NV-DT tag and not rethrown, so the method still
            // returns the root.
            LogDispatcher.log(1, "NV-DT", "Error1 = " + e, 1);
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
