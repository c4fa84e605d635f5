/*
 * Lays out the two text views of an in-app notification card and colors them from the item's color
 * strings. bindItem branches on item.displayType (1, 2–9, 10–17) to set orientation, padding,
 * sizes and text colors. For some types it also sets the transparent flag, and it registers
 * pre-draw listeners that receive this builder. It then adds the primary text, the divider layout
 * and the secondary text to the container, in that order. applyColor and applyBackground both
 * parse "#rrggbb" and "rgb(a)(r,g,b[,a])" strings; applyBackground fills and strokes a
 * GradientDrawable and reads whatever value transparent holds when it is called.
 */
package inapp;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

public final class CardLayoutBuilder
{
    /**
     * Starts true. bindItem sets it to false for types 2, 6, 10 and 14 and to true for 3, 7, 11
     * and 15; every other type keeps the previous value. applyBackground reads it to choose
     * between the given fill and a fully transparent one.
     */
    public boolean transparent = true;

    /**
     * Applies a "#rrggbb" or "rgba(r,g,b,a)" color to the view's background, or to its text
     * when {@code asTextColor} is set.
     */
    public static void applyColor(String color, View view, boolean asTextColor, boolean opaqueIfZeroAlpha)
    {
        int alpha;
        int red;
        int green;
        // A null color throws here; an empty one returns at once and leaves the view unchanged.
        if (color.length() == 0) {
            return;
        }
        if (color.substring(0, 1).equals("#")) {
            // Errors thrown inside this try are swallowed, such as a malformed hex string or a
            // ClassCastException when asTextColor is set on a view that is not a TextView; the
            // view then keeps its old color.
            try
            {
                if (!asTextColor) {
                    view.setBackgroundColor(Color.parseColor(color));
                } else {
                    ((TextView)view).setTextColor(Color.parseColor(color));
                }
            }
            catch (Exception ex) {}
            Color.parseColor(color);
        } else if (color.substring(0, 1).equals("r")) {
            // Strips the "rgba(" or "rgb(" prefix, the closing bracket and any spaces, then splits
            // on commas, so "rgba(10, 20, 30, 0.5)" gives ["10","20","30","0.5"]. Without a
            // fourth part the alpha is 1.
            List<String> parts = Arrays.asList(color.substring(color.indexOf('(') + 1, color.length() - 1).replace(" ", "").split(","));
            // The alpha is kept fractional until it is scaled to 0-255 below.
            float alphaValue = parts.size() > 3 ? Float.parseFloat(parts.get(3)) : 1f;
            // With the flag set, an alpha of 0 turns opaque (alpha 255) instead of
            // invisible.
            if ((opaqueIfZeroAlpha) && (alphaValue == 0)) {
                alphaValue = 1;
            }
            // The three components must be integers: "10.5" throws NumberFormatException, and
            // fewer than three parts throws an index exception, both reaching the caller because
            // these parses sit outside the try.
            red = Integer.parseInt(parts.get(0));
            green = Integer.parseInt(parts.get(1));
            int blue = Integer.parseInt(parts.get(2));
            // Scaling truncates: alpha 0.5 gives 127 and 1 gives 255; with opaqueIfZeroAlpha set,
            // an input of 0 has already become 1 and so gives 255.
            alpha = (int)(alphaValue * 255.0F);
            try
            {
                if (!asTextColor) {
                    view.setBackgroundColor(Color.argb(alpha, red, green, blue));
                }

                else {
                    ((TextView)view).setTextColor(Color.argb(alpha, red, green, blue));
                }
            } catch (Exception ex) {}


            Color.argb(alpha, red, green, blue);
        }
    }

    /**
     * width is the pixel base for all padding and sizes in types 2–17. The child views are added
     * to notificationLayout at the end, so they must not already have a parent, or addView throws.
     * Display types outside 1–17 skip all sizing and coloring but still reach the add step.
     */
    public final void bindItem(InAppNotificationData item,
                          LinearLayout notificationLayout,
                          LinearLayout primaryTextLayout,
                          TextView primaryTextView,
                          TextView secondaryTextView,
                          int width)
    {
        int displayType = item.displayType;
        // Default MATCH_PARENT by WRAP_CONTENT (-1, -2); only the single-text branches of types
        // 2–17 replace it and apply it to the container.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        // Type 1 splits the row by weights when both texts are present and stacks them otherwise;
        // the container itself is colored too.
        if (displayType == 1) {
            notificationLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            // Both texts count as present only when each is non-null, not the literal string
            // "null" and not empty; the same test gates the two-text layout in every range.
            if ((item.secondaryTitle != null) && (!item.secondaryTitle.equals(null)) && (!item.secondaryTitle.equals("null")) && (!item.secondaryTitle.isEmpty()) && (item.message != null) && (!item.message.equals(null)) && (!item.message.equals("null")) && (!item.message.isEmpty()))
            {
                notificationLayout.setOrientation(LinearLayout.HORIZONTAL);
                // Weights 1 + 1 + 0.005 fill the sum of 2.005, so each text takes about half the
                // row and the divider 0.005/2.005 of it, about 2 px of a 1000 px row.
                notificationLayout.setWeightSum(2.005F);
                primaryTextView.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0F));
                secondaryTextView.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0F));
                primaryTextLayout.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 0.005F));
                applyColor(item.backgroundColor, primaryTextLayout, false, false);
            }
            else
            {
                // With one text or none, the texts stack; the primary gets a CENTER_HORIZONTAL
                // rule, the secondary plain full-width params.
                notificationLayout.setOrientation(LinearLayout.VERTICAL);
                RelativeLayout.LayoutParams centeredParams = new RelativeLayout.LayoutParams(-1, -2);
                centeredParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                primaryTextView.setLayoutParams(centeredParams);
                secondaryTextView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
            }
            primaryTextView.setText(item.message);
            // Gravity 17 is CENTER, horizontal (1) plus vertical (16).
            primaryTextView.setGravity(17);
            // Here ctaBackgroundColor is applied as a background color and ctaTextColor as the text color.
            applyColor(item.ctaBackgroundColor, primaryTextView, false, true);
            // The container also takes ctaBackgroundColor, so in type 1 the card and both texts
            // share one fill; with opaqueIfZeroAlpha on, an alpha of 0 turns opaque rather than
            // invisible.
            applyColor(item.ctaBackgroundColor, notificationLayout, false, true);
            applyColor(item.ctaTextColor, primaryTextView, true, true);
            secondaryTextView.setText(item.secondaryTitle);
            secondaryTextView.setGravity(17);
            applyColor(item.ctaBackgroundColor, secondaryTextView, false, true);
            applyColor(item.ctaTextColor, secondaryTextView, true, true);
        } else if ((displayType == 2) || (displayType == 3) || (displayType == 4) || (displayType == 5) || (displayType == 6) || (displayType == 7) || (displayType == 8) || (displayType == 9))
        {
            // Types 2–5 put the texts side by side and 6–9 stack them; the exact type also decides
            // the text colors below.
            int type = item.displayType;
            if ((type == 2) || (type == 6))
            {
                this.transparent = false;
            }
            else if ((type == 3) || (type == 7)) {
                this.transparent = true;
            }
            if ((item.secondaryTitle != null) && (!item.secondaryTitle.equals(null)) && (!item.secondaryTitle.equals("null")) && (!item.secondaryTitle.isEmpty()) && (item.message != null) && (!item.message.equals(null)) && (!item.message.equals("null")) && (!item.message.isEmpty()))
            {
                // For width 1000: padding of 100 on the left, right and bottom, none on top.
                int padding = width / 10;
                notificationLayout.setPadding(padding, 0, padding, padding);
                notificationLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                if ((type == 2) || (type == 3) || (type == 4) || (type == 5))
                {
                    // Texts side by side, separated by a vertical divider
                    notificationLayout.setOrientation(LinearLayout.HORIZONTAL);
                    // Each text gets 37.5% of the width and the divider 5%, so with the 10% side
                    // paddings the row sums to the width: 100 + 375 + 50 + 375 + 100 = 1000.
                    int textWidth = (int)(width * 0.375D);
                    LinearLayout.LayoutParams primaryParams = new LinearLayout.LayoutParams(textWidth, -2);
                    LinearLayout.LayoutParams secondaryParams = new LinearLayout.LayoutParams(textWidth, -2);
                    LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(width * 5 / 100, -1);
                    primaryTextView.setLayoutParams(primaryParams);
                    secondaryTextView.setLayoutParams(secondaryParams);
                    primaryTextLayout.setLayoutParams(dividerParams);
                }
                else if ((type == 6) || (type == 7) || (type == 8) || (type == 9)) {
                    // Texts stacked, separated by a horizontal divider
                    notificationLayout.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams primaryParams = new LinearLayout.LayoutParams(-1, -2);
                    LinearLayout.LayoutParams secondaryParams = new LinearLayout.LayoutParams(-1, -2);
                    // The stacked divider is a full-width bar 5% of width tall, 50 px for width
                    // 1000.
                    LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(-1, width * 5 / 100);
                    primaryTextView.setLayoutParams(primaryParams);
                    secondaryTextView.setLayoutParams(secondaryParams);
                    primaryTextLayout.setLayoutParams(dividerParams);
                }
                // These listeners run before the next draw, once sizes are known. Each gets this
                // builder, the item and the type, and the one on the secondary view is also handed
                // the primary view.
                primaryTextView.getViewTreeObserver().addOnPreDrawListener(new CornerRadiusPreDrawListener(this, primaryTextView, item, type));

                secondaryTextView.getViewTreeObserver().addOnPreDrawListener(new RoundedTextPreDrawListener(this, primaryTextView, item, type, secondaryTextView));
                // The divider takes backgroundColor with opaqueIfZeroAlpha off, so an alpha of 0
                // leaves it invisible, unlike the texts.
                applyColor(item.backgroundColor, primaryTextLayout, false, false);
            }
            else
            {
                if ((type == 2) || (type == 3) || (type == 4) || (type == 5))
                {
                    // With one text the card narrows: 25% padding on each side leaves a 50%
                    // column, 250 + 500 + 250 for width 1000, while the bottom padding stays at
                    // 10%.
                    int padding = width * 25 / 100;
                    notificationLayout.setPadding(padding, 0, padding, width / 10);
                    // A WRAP_CONTENT width lets the layout gravity set below place the narrowed
                    // card in the middle.
                    layoutParams = new LinearLayout.LayoutParams(-2, -2);
                    int textWidth = width / 2;
                    RelativeLayout.LayoutParams primaryParams = new RelativeLayout.LayoutParams(textWidth, -2);
                    RelativeLayout.LayoutParams secondaryParams = new RelativeLayout.LayoutParams(textWidth, -2);
                    primaryParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    primaryTextView.setLayoutParams(primaryParams);
                    secondaryParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    secondaryTextView.setLayoutParams(secondaryParams);
                    notificationLayout.setGravity(17);
                }
                else if ((type == 6) || (type == 7) || (type == 8) || (type == 9))
                {
                    // Stacked single-text types keep the full width with 10% padding on the sides
                    // and bottom.
                    int padding = width / 10;
                    notificationLayout.setPadding(padding, 0, padding, padding);
                    layoutParams = new LinearLayout.LayoutParams(-1, -2);
                    RelativeLayout.LayoutParams primaryParams = new RelativeLayout.LayoutParams(-1, -2);
                    RelativeLayout.LayoutParams secondaryParams = new RelativeLayout.LayoutParams(-1, -2);
                    primaryParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    primaryTextView.setLayoutParams(primaryParams);
                    secondaryParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    secondaryTextView.setLayoutParams(secondaryParams);
                }
                // Set after the branch so that whichever params it built carry center gravity
                // before they go to the container.
                layoutParams.gravity = 17;
                notificationLayout.setLayoutParams(layoutParams);
                notificationLayout.setOrientation(LinearLayout.VERTICAL);
                // Here each listener gets only its own text view, unlike the two-text path, where
                // the primary view is passed to both.
                primaryTextView.getViewTreeObserver().addOnPreDrawListener(new HalfHeightCornerPreDrawListener(this, primaryTextView, item, type));
                secondaryTextView.getViewTreeObserver().addOnPreDrawListener(new InvertedHalfHeightCornerPreDrawListener(this, secondaryTextView, item, type));
            }
            primaryTextView.setText(item.message);
            primaryTextView.setGravity(17);
            // For types 2–17 the container is cleared to fully transparent, whereas type 1 fills
            // it with ctaBackgroundColor.
            notificationLayout.setBackgroundColor(Color.TRANSPARENT);
            String textColor = item.ctaBackgroundColor;
            // The primary text uses ctaBackgroundColor for types 3, 5, 7 and 9, and ctaTextColor otherwise.
            if ((type != 3) && (type != 5) && (type != 7) && (type != 9)) {
                textColor = item.ctaTextColor;
            }
            applyColor(textColor, primaryTextView, true, true);
            secondaryTextView.setText(item.secondaryTitle);
            secondaryTextView.setGravity(17);
            textColor = item.ctaBackgroundColor;
            // The secondary text uses ctaBackgroundColor for 3, 4, 7 and 8, and ctaTextColor otherwise. So
            // 2 and 6 use ctaTextColor for both texts, 3 and 7 use ctaBackgroundColor for both, and the
            // rest mix them.
            if ((type != 3) && (type != 4) && (type != 7) && (type != 8)) {
                textColor = item.ctaTextColor;
            }
            applyColor(textColor, secondaryTextView, true, true);
        } else if ((displayType == 10) || (displayType == 11) || (displayType == 12) || (displayType == 13) || (displayType == 14) || (displayType == 15) || (displayType == 16) || (displayType == 17))
        {
            // Types 10–17 repeat the 2–9 scheme offset by 8: 10–13 side by side and 14–17 stacked,
            // with other pre-draw listeners.
            int type = item.displayType;
            if ((type == 10) || (type == 14))
            {
                this.transparent = false;
            }
            else if ((type == 11) || (type == 15)) {
                this.transparent = true;
            }
            if ((item.secondaryTitle != null) && (!item.secondaryTitle.equals(null)) && (!item.secondaryTitle.equals("null")) && (!item.secondaryTitle.isEmpty()) && (item.message != null) && (!item.message.equals(null)) && (!item.message.equals("null")) && (!item.message.isEmpty()))
            {
                int padding = width / 10;
                notificationLayout.setPadding(padding, 0, padding, padding);
                notificationLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                if ((type == 10) || (type == 11) || (type == 12) || (type == 13))
                {
                    notificationLayout.setOrientation(LinearLayout.HORIZONTAL);
                    int textWidth = (int)(width * 0.375D);
                    LinearLayout.LayoutParams primaryParams = new LinearLayout.LayoutParams(textWidth, -2);
                    LinearLayout.LayoutParams secondaryParams = new LinearLayout.LayoutParams(textWidth, -2);
                    LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(width * 5 / 100, -1);
                    primaryTextView.setLayoutParams(primaryParams);
                    secondaryTextView.setLayoutParams(secondaryParams);
                    primaryTextLayout.setLayoutParams(dividerParams);
                }
                else if ((type == 14) || (type == 15) || (type == 16) || (type == 17)) {
                    notificationLayout.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams primaryParams = new LinearLayout.LayoutParams(-1, -2);
                    LinearLayout.LayoutParams secondaryParams = new LinearLayout.LayoutParams(-1, -2);
                    LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(-1, width * 5 / 100);
                    primaryTextView.setLayoutParams(primaryParams);
                    secondaryTextView.setLayoutParams(secondaryParams);
                    primaryTextLayout.setLayoutParams(dividerParams);
                }
                // ButtonBackgroundPreDrawListener serves the primary view in both the two-text and
                // the single-text path of this range.
                primaryTextView.getViewTreeObserver().addOnPreDrawListener(new ButtonBackgroundPreDrawListener(this, primaryTextView, item, type));
                secondaryTextView.getViewTreeObserver().addOnPreDrawListener(new TextStylePreDrawListener(this, primaryTextView, item, type, secondaryTextView));
                applyColor(item.backgroundColor, primaryTextLayout, false, false);
            }
            else
            {
                // Unlike types 2–5, the container's own gravity is not set here; only its layout
                // gravity below is.
                if ((type == 10) || (type == 11) || (type == 12) || (type == 13))
                {
                    int padding = width * 25 / 100;
                    notificationLayout.setPadding(padding, 0, padding, width / 10);
                    layoutParams = new LinearLayout.LayoutParams(-2, -2);
                    int textWidth = width / 2;
                    RelativeLayout.LayoutParams primaryParams = new RelativeLayout.LayoutParams(textWidth, -2);
                    RelativeLayout.LayoutParams secondaryParams = new RelativeLayout.LayoutParams(textWidth, -2);
                    primaryParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    primaryTextView.setLayoutParams(primaryParams);
                    secondaryParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    secondaryTextView.setLayoutParams(secondaryParams);
                }
                else if ((type == 14) || (type == 15) || (type == 16) || (type == 17))
                {
                    int padding = width / 10;
                    notificationLayout.setPadding(padding, 0, padding, padding);
                    layoutParams = new LinearLayout.LayoutParams(-1, -2);
                    RelativeLayout.LayoutParams primaryParams = new RelativeLayout.LayoutParams(-1, -2);
                    RelativeLayout.LayoutParams secondaryParams = new RelativeLayout.LayoutParams(-1, -2);
                    primaryParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    primaryTextView.setLayoutParams(primaryParams);
                    secondaryParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    secondaryTextView.setLayoutParams(secondaryParams);
                }
                layoutParams.gravity = 17;
                notificationLayout.setLayoutParams(layoutParams);
                notificationLayout.setOrientation(LinearLayout.VERTICAL);
                primaryTextView.getViewTreeObserver().addOnPreDrawListener(new ButtonBackgroundPreDrawListener(this, primaryTextView, item, type));
                secondaryTextView.getViewTreeObserver().addOnPreDrawListener(new InvertedButtonBackgroundPreDrawListener(this, secondaryTextView, item, type));
            }
            primaryTextView.setText(item.message);
            primaryTextView.setGravity(17);
            notificationLayout.setBackgroundColor(Color.TRANSPARENT);
            String textColor = item.ctaBackgroundColor;
            // The primary text uses ctaBackgroundColor for 11, 13, 15 and 17, and the secondary text uses
            // it for 11, 12, 15 and 16.
            if ((type != 11) && (type != 13) && (type != 15) && (type != 17)) {
                textColor = item.ctaTextColor;
            }
            applyColor(textColor, primaryTextView, true, true);
            secondaryTextView.setText(item.secondaryTitle);
            secondaryTextView.setGravity(17);
            textColor = item.ctaBackgroundColor;
            // Together with the primary rule above, 10 and 14 use ctaTextColor for both texts, 11
            // and 15 use ctaBackgroundColor for both, and 12, 13, 16 and 17 mix them.
            if ((type != 11) && (type != 12) && (type != 15) && (type != 16)) {
                textColor = item.ctaTextColor;
            }
            applyColor(textColor, secondaryTextView, true, true);
        }
        // The divider is only added between two present texts
        boolean hasPrimaryText = true;
        // A message equal to "null" or empty counts as absent, so the primary view is not added.
        // The message must be non-null, since equals is called on it directly.
        if ((item.message.equals("null")) || (item.message.isEmpty()) || (item.message == "")) {
            hasPrimaryText = false;
        } else {
            notificationLayout.addView(primaryTextView);
        }
        // E.g. message "Hi" with secondaryTitle "null" adds only the primary view, message "" with
        // "Go" adds only the secondary, and two present texts add primary, divider and secondary.
        if ((item.secondaryTitle != null) && (!item.secondaryTitle.equals("null")) && (!item.secondaryTitle.isEmpty()))
        {
            if (hasPrimaryText) {
                notificationLayout.addView(primaryTextLayout);
            }
            notificationLayout.addView(secondaryTextView);
        }
    }

    /**
     * Fills drawable from colorHex and strokes it from colorRgb, each in "#" or "rgb(" form; a
     * null or empty string, or another first character, leaves that part untouched. The fill
     * depends on transparent, the stroke does not.
     */
    public final void applyBackground(String colorHex, String colorRgb, GradientDrawable drawable) {
        int transparentColor = 0x00000000;
        int alpha;
        if (colorHex != null && !colorHex.isEmpty()) {
            char prefix = colorHex.charAt(0);
            if (prefix == '#') {
                // When transparent is set, the fill is 0, fully transparent, whatever hex color
                // was given.
                if (transparent) {
                    drawable.setColor(transparentColor);
                } else {
                    drawable.setColor(Color.parseColor(colorHex));
                }
            } else if (prefix == 'r') {
                List<String> parts = Arrays.asList(colorHex.substring(colorHex.indexOf('(') + 1, colorHex.length() - 1).replace(" ", "").split(","));
                if (parts.size() > 3) Float.parseFloat(parts.get(3));
                int red = Integer.parseInt(parts.get(0));
                int green = Integer.parseInt(parts.get(1));
                int blue = Integer.parseInt(parts.get(2));
                if (!transparent) {
                    // The mask keeps only the RGB bits, and parseColor of six hex digits sets
                    // alpha 255, so the fill is opaque whatever alpha the string held:
                    // rgb(10,20,30) becomes "#0a141e", then 0xFF0A141E.
                    drawable.setColor(Color.parseColor(String.format("#%06x", Color.argb(1, red, green, blue) & 0x00FFFFFF)));
                } else if (transparent) {
                    // Keeps the parsed channels but with alpha 0, so the fill does not show.
                    drawable.setColor(Color.argb(0, red, green, blue));
                }
            }
        }

        // Without a stroke color the method stops after the fill, leaving any existing stroke as
        // it was.
        if (colorRgb == null || colorRgb.isEmpty()) {
            return;
        }
        char rgbPrefix = colorRgb.charAt(0);
        if (rgbPrefix == '#') {
            // The stroke is 3 px wide and uses the hex color as parsed, alpha included.
            drawable.setStroke(3, Color.parseColor(colorRgb));
        } else if (rgbPrefix == 'r') {
            List<String> parts = Arrays.asList(colorRgb.substring(colorRgb.indexOf('(') + 1, colorRgb.length() - 1).replace(" ", "").split(","));
            // The alpha is truncated to an int before scaling, so "0.5" gives 0, then 0 × 255 = 0,
            // which the check below raises to 1.
            alpha = parts.size() > 3 ? (int) Float.parseFloat(parts.get(3)) : 1;
            int red = Integer.parseInt(parts.get(0));
            int green = Integer.parseInt(parts.get(1));
            int blue = Integer.parseInt(parts.get(2));
            alpha = (int) (alpha * 255.0f);
            if (alpha == 0) {
                alpha = 1;
            }
            // As with the fill, masking to RGB and formatting as "#%06x" yields an opaque color,
            // so rgba(255,0,0,0.5) strokes in "#ff0000", full red.
            drawable.setStroke(3, Color.parseColor(String.format("#%06x", Color.argb(alpha, red, green, blue) & 0x00FFFFFF)));
        }
    }
}
