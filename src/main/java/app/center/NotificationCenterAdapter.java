/*
 * Builds and fills the rows of a notification list shown in a RecyclerView. onCreateViewHolder
 * assembles each row's view tree in code around an inflated root, styling it from optional app
 * resources looked up by name with hard-coded fallbacks, and RowViewHolder then finds those views
 * by the ids assigned there. onBindViewHolder copies one NotificationItem2's text and visibility
 * fields onto the row, decides which action buttons to show, and picks a media layout from the
 * item's type string, starting AsyncTask downloads when the item has no cached bitmap. Icon
 * bitmaps, downloaded or fallback, are written back onto the item so later binds reuse them. Row
 * taps and the static launchClickIntent both start NVClickHandler with the item's data as intent
 * extras.
 */
package app.center;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.BitmapCallback;
import app.callback.ClickCallback;
import app.device.ResourceHelper;
import app.log.LogDispatcher;
import app.model.ErrorLogger;
import app.push2.BitmapProcessor;
import app.push2.UrlFetcher;
import app.slider.AnimationLoadTask;
import app.slider.CarouselImageTask;
import app.slider.SliderImageTask;
import com.welmetix.welmetix.center.NotificationsListActivity;
import com.welmetix.welmetix.internal.NVClickHandler;

import java.net.URL;
import java.util.ArrayList;

import zalberen.com.zalberen.R;

/**
 * RecyclerView adapter for the notification center list. It builds each row's view tree in code
 * and binds one NotificationItem2 per row. It also handles taps on the whole row by starting
 * NVClickHandler. The context passed in must be a NotificationsListActivity, because the
 * constructor casts it.
 */
public final class NotificationCenterAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Every bind replaces it with a new CenterCallback for this adapter, so, being static, it
     * refers to whichever adapter bound a row last.
     */
    public static ClickCallback listener;
    /**
     * Typeface for the row texts. Each onCreateViewHolder call reassigns it from the nv_fontAsset
     * string resource, or sets Typeface.DEFAULT when that resource is absent, empty, the text
     * "null", or fails to load.
     */
    public Typeface mFont;
    /**
     * Size of the carouselBitmaps list of the type "3" row bound most recently; written in
     * onBindViewHolder.
     */
    public int sliderImageCount;
    /**
     * Size of the carouselThumbs list of the type "6" row bound most recently; written in
     * onBindViewHolder.
     */
    public int buttonSliderCount;
    /**
     * App icon last fetched as a fallback; overwritten on each fallback and also stored on the
     * item being bound.
     */
    public Bitmap iconbm;
    /**
     * Index of the thumbnail shown for type "6" rows. One field serves every row of the adapter
     * rather than one per item. onBindViewHolder steps it back by one when it equals the list
     * size, so the get call stays in range.
     */
    public int buttonSliderIndex = 0;
    /**
     * Index of the bitmap shown for type "3" rows. Like buttonSliderIndex it is shared by all rows
     * and clamped the same way during binding.
     */
    public int sliderIndex = 0;
    /**
     * Backing list of rows; getItemCount treats null as an empty list.
     */
    public ArrayList<NotificationItem2> items;
    public Context context;
    public RecyclerView recyclerView;
    /**
     * The same object as context, cast once in the constructor; onClick uses it to read
     * closeOnClick and to finish the activity.
     */
    public NotificationsListActivity mainView;
    public ResourceHelper resourceHelper;
    /**
     * Pixel sizes of the round icon, both computed from 46dp in the constructor. They size the
     * icon ImageView and every circle crop made by toCircleBitmap.
     */
    public int iconWidth;
    public int iconHeight;

    /**
     * Caches the row's views by id so binding does not search the tree again. row_mainLayout comes
     * from the inflated layout and the rest are set on views created in onCreateViewHolder, so
     * both places must keep the same ids and view classes for the casts here to hold.
     */
    public final class RowViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout actionLayout;
        public View actionDivider;
        public TextView actionText1;
        public TextView actionText2;
        public Button buttonNext;
        public Button buttonPrev;
        public TextView couponView;
        public LinearLayout btnLayout1;
        public LinearLayout btnLayout2;
        public ImageView btnIcon1;
        public ImageView btnIcon2;
        public RelativeLayout richLayout;
        public View lineView;
        /**
         * Item bound into this row; set at the start of onBindViewHolder and read by onClick
         * through the row's tag.
         */
        public NotificationItem2 item;
        public ProgressBar progressBar;
        public ProgressBar richProgress;
        public FrameLayout gifLayout;
        public ImageView gifView;
        public ImageView iconView;
        public LinearLayout mainLayout;
        public TextView messageView;
        public ImageView richImageView;
        public TextView summaryView;
        public ImageView thumbnailView;
        public TextView timeView;
        public TextView titleView;

        /**
         * Each view is looked up once; a missing id leaves its field null, and that only shows up
         * when binding touches the field.
         */
        public RowViewHolder(View view) {
            super(view);
            mainLayout = ((LinearLayout) view.findViewById(R.id.row_mainLayout));
            titleView = ((TextView) view.findViewById(R.id.nv_row_titleTV));
            messageView = ((TextView) view.findViewById(R.id.nv_row_msgTV));
            summaryView = ((TextView) view.findViewById(R.id.nv_row_summaryTV));
            couponView = ((TextView) view.findViewById(R.id.nv_row_couponTV));
            actionText1 = ((TextView) view.findViewById(R.id.nv_row_abTV1));
            actionText2 = ((TextView) view.findViewById(R.id.nv_row_abTV2));
            actionLayout = ((LinearLayout) view.findViewById(R.id.nv_row_actionBtnMainLL));
            btnLayout1 = ((LinearLayout) view.findViewById(R.id.nv_row_btnLL1));
            btnLayout2 = ((LinearLayout) view.findViewById(R.id.nv_row_btnLL2));
            iconView = ((ImageView) view.findViewById(R.id.nv_row_iconIV));
            btnIcon1 = ((ImageView) view.findViewById(R.id.nv_row_btnIV1));
            btnIcon2 = ((ImageView) view.findViewById(R.id.nv_row_btnIV2));
            richImageView = ((ImageView) view.findViewById(R.id.nv_row_richIV));
            gifView = ((ImageView) view.findViewById(R.id.nv_gifIv));
            thumbnailView = ((ImageView) view.findViewById(R.id.nv_thumbnail));
            gifLayout = ((FrameLayout) view.findViewById(R.id.nv_gifLL));
            actionDivider = view.findViewById(R.id.nv_row_actionBtnDivider);
            timeView = ((TextView) view.findViewById(R.id.nv_row_timeTV));
            lineView = view.findViewById(R.id.nv_row_line);
            progressBar = ((ProgressBar) view.findViewById(R.id.nv_progressBar));
            richProgress = ((ProgressBar) view.findViewById(R.id.nv_richImagePB));
            richLayout = ((RelativeLayout) view.findViewById(R.id.nv_row_richRL));
            buttonNext = ((Button) view.findViewById(R.id.nv_nextBtn));
            buttonPrev = ((Button) view.findViewById(R.id.nv_prevBtn));
        }
    }

    /**
     * Downloads a row's icon off the main thread, shows it cropped to a circle, and caches the
     * uncropped bitmap on the item so a later bind can skip the download. When the download gives
     * no bitmap, the app icon is used instead.
     */
    public final class RichImageLoadTask extends AsyncTask<String, Void, Bitmap> {
        public Bitmap result;
        public ImageView imageView;
        public NotificationItem2 notification;
        public ProgressBar progressBar;

        /**
         * Takes the row's icon view, its spinner and the item that receives the resulting bitmap;
         * result starts null.
         */
        public RichImageLoadTask(ImageView imageView, NotificationItem2 notification, ProgressBar progressBar) {
            this.result = null;
            this.imageView = imageView;
            this.notification = notification;
            this.progressBar = progressBar;
        }

        /**
         * Runs on a worker thread with the URL in urls[0]. A malformed URL or any fetch error is
         * caught and yields null, which onPostExecute turns into the app-icon fallback.
         */
        @Override
        public final Bitmap doInBackground(String... urls) {
            try {
                this.result = new UrlFetcher(NotificationCenterAdapter.this.context, new URL(urls[0])).fetchBitmap();
            } catch (Exception e) {
                this.result = null;
            }
            return this.result;
        }

        /**
         * Runs on the main thread. The spinner is hidden first; then either the downloaded bitmap
         * or, when it is null, the app icon is drawn as an iconWidth by iconHeight circle and
         * stored on notification.iconBitmap.
         */
        @Override
        public final void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // View.INVISIBLE keeps the spinner's space so the icon does not shift.
            this.progressBar.setVisibility(View.INVISIBLE);
            if (this.progressBar.getVisibility() == View.INVISIBLE) {
                // The uncropped bitmap is stored; toCircleBitmap runs again on each later bind.
                if (bitmap != null) {
                    this.imageView.setImageBitmap(NotificationCenterAdapter.toCircleBitmap(bitmap, NotificationCenterAdapter.this.iconWidth, NotificationCenterAdapter.this.iconHeight));
                    this.notification.iconBitmap = bitmap;
                }
                // Fallback when the download failed or produced no image.
                if (bitmap == null) {
                    Bitmap appIcon = NotificationCenterAdapter.this.resourceHelper.getAppIcon(NotificationCenterAdapter.this.context.getPackageManager(), NotificationCenterAdapter.this.context.getPackageName());
                    this.imageView.setImageBitmap(NotificationCenterAdapter.toCircleBitmap(appIcon, NotificationCenterAdapter.this.iconWidth, NotificationCenterAdapter.this.iconHeight));
                    this.notification.iconBitmap = appIcon;
                }
            }
        }

        /**
         * Shows the spinner before the download starts, when one was given.
         */
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            ProgressBar bar = this.progressBar;
            if (bar != null) {
                bar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Downloads one bitmap and hands it to a BitmapCallback instead of setting a view itself;
     * onBindViewHolder uses it for type "2" large images. A failed download is logged and the
     * callback receives null.
     */
    public final class CallbackImageTask extends AsyncTask<String, Void, Bitmap> {
        public Bitmap result;
        public BitmapCallback callback;
        public ProgressBar progressBar;

        /**
         * The ImageSetListener is kept as a BitmapCallback, so the callback decides where the
         * bitmap goes.
         */
        public CallbackImageTask(ImageSetListener callback, ProgressBar progressBar) {
            this.callback = callback;
            this.progressBar = progressBar;
        }

        /**
         * Fetches urls[0]; on an exception the error is logged and result keeps its default null.
         */
        @Override
        public final Bitmap doInBackground(String... urls) {
            String url = urls[0];
            try {
                this.result = new UrlFetcher(NotificationCenterAdapter.this.context, new URL(url)).fetchBitmap();
            } catch (Exception e) {
                ErrorLogger.logError("Error19 = ", e, 1, "NV-NRCA", 1);
            }
            return this.result;
        }

        /**
         * Hides the spinner, then calls the callback unconditionally, even with a null bitmap.
         */
        @Override
        public final void onPostExecute(Bitmap bitmap) {
            this.progressBar.setVisibility(View.INVISIBLE);
            this.callback.onBitmapLoaded(bitmap);
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            ProgressBar bar = this.progressBar;
            if (bar != null) {
                bar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * items must hold NotificationItem2 objects: the raw ArrayList is stored as is and later read
     * with that element type. The cast of context to NotificationsListActivity throws
     * ClassCastException for any other context.
     */
    public NotificationCenterAdapter(Context context, ArrayList items, RecyclerView recyclerView) {
        this.items = items;
        this.context = context;
        this.recyclerView = recyclerView;
        this.mainView = ((NotificationsListActivity) context);
        this.resourceHelper = new ResourceHelper(context);
        // Both icon dimensions come from the same 46dp, so circle crops stay round.
        this.iconWidth = this.resourceHelper.dipToPxInt(46);
        this.iconHeight = this.resourceHelper.dipToPxInt(46);
    }

    /**
     * Starts NVClickHandler for an action on the item at pos of list, passing target, url and
     * action as extras along with the item's own fields. An exception while building the intent,
     * for example from a bad pos, is logged and swallowed; a failure of startActivity is logged
     * separately.
     */
    public static void launchClickIntent(NotificationCenterAdapter adapter, ArrayList list, int pos, String target, String url, String action) {
        try {
            Intent intent = new Intent(adapter.context, NVClickHandler.class);
            // NEW_TASK lets startActivity run from any Context; SINGLE_TOP with CLEAR_TOP reuses
            // an NVClickHandler already in the task, clearing the activities above it, instead of
            // creating another.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("activityToLaunch", url);
            // actionParams is sent as its string form; if it is null, the toString call throws and
            // the outer handler catches it.
            intent.putExtra("actionParamsArray", ((NotificationItem2) list.get(pos)).actionParams.toString());
            intent.putExtra("type", ((NotificationItem2) list.get(pos)).type);
            intent.putExtra("actionExtra", ((NotificationItem2) list.get(pos)).copy);
            intent.putExtra("nid", ((NotificationItem2) list.get(pos)).notificationId);
            // nid and sid carry the same notificationId.
            intent.putExtra("sid", ((NotificationItem2) list.get(pos)).notificationId);
            intent.putExtra("isFromNC", true);
            intent.putExtra("sourceOfClick", "source-center");
            // actionType and callToAction both carry the caller's action name, and tag is the
            // fixed text "tag"; onClick fills these extras differently.
            intent.putExtra("actionType", action);
            intent.putExtra("callToAction", action);
            intent.putExtra("tag", "tag");
            intent.putExtra("target", target);
            intent.putExtra("url", url);
            intent.putExtra("statsType", "inbox_click");
            // The inner catch keeps a launch failure away from the outer handler, so that failure
            // is only logged through LogDispatcher.
            try {
                adapter.context.startActivity(intent);
            } catch (Exception e) {
                LogDispatcher.log(1, "NV-NRCA", "Error22 = " + e, 0);
            }
        } catch (Exception e) {
            ErrorLogger.logError("Error23 = ", e, 1, "NV-NRCA", 0);
        }
    }

    /**
     * Draws source scaled into a width by height ARGB_8888 bitmap clipped to a centred circle,
     * leaving the corners transparent. A null source gives a fully transparent bitmap of that
     * size. For a 92 by 92 output the circle is centred at (45.5, 45.5) with radius 46.
     */
    public static Bitmap toCircleBitmap(Bitmap source, int width, int height) {
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // Flag value 1 is Paint.ANTI_ALIAS_FLAG, so the setAntiAlias call below repeats it.
        Paint paint = new Paint(1);
        Path path = new Path();
        float w = width;
        float h = height;
        // The radius is half the smaller side, so a non-square target still gets a circle rather
        // than an oval.
        path.addCircle((w - 1.0F) / 2.0F, (h - 1.0F) / 2.0F, Math.min(w, h) / 2.0F, Path.Direction.CCW);
        // The clip must be set before drawing; anything drawn after it outside the circle is
        // discarded.
        canvas.clipPath(path);
        paint.setAntiAlias(true);
        // The whole source is stretched into the whole target, without keeping its aspect ratio.
        if (source != null) {
            canvas.drawBitmap(source, new Rect(0, 0, source.getWidth(), source.getHeight()), new Rect(0, 0, width, height), paint);
        }
        return output;
    }

    /**
     * A null list counts as empty, so the RecyclerView shows no rows instead of failing.
     */
    @Override
    public final int getItemCount() {
        ArrayList list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Each position is its own view type, so RecyclerView only reuses a holder for that same
     * position and onCreateViewHolder runs for every distinct row shown rather than for a few
     * recycled ones.
     */
    @Override
    public final int getItemViewType(int position) {
        return position;
    }

    /**
     * Fills one row from items.get(pos) in a fixed order: text fields and coupon, action-button
     * icons and visibility, the round icon, then the media area chosen by item.type. Later steps
     * override visibility set by earlier ones; for example, the type "3" branch forces both action
     * buttons visible. Changes must respect this order.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        RowViewHolder holder = (RowViewHolder) viewHolder;
        NotificationItem2 item = this.items.get(pos);
        holder.item = item;
        // The item keeps references to this row's thumbnail and animation views; the type "5"
        // branch later reads iconView back through items.get(pos).
        item.iconView = holder.thumbnailView;
        item.bigImageView = holder.gifView;
        // Every bind replaces the static listener with a fresh CenterCallback for this adapter.
        listener = new CenterCallback(this);
        // The holder is stored as the tag so onClick can recover the row's item from the tapped
        // view.
        holder.mainLayout.setTag(holder);
        holder.mainLayout.setOnClickListener(this);
        // getIdentifier returns 0 when the app defines no coupon_code string, and the fixed
        // English label is used then.
        int resourceId = this.context.getResources().getIdentifier("coupon_code", "string", this.context.getPackageName());
        String text = resourceId != 0 ? this.context.getResources().getString(resourceId) : "Coupon Code :     ";
        if (text.isEmpty() || text.equals(null)) {
            text = "Coupon Code :     ";
        }
        // The coupon value is wrapped in a font tag, so Html.fromHtml colours only the value and
        // not the label before it.
        holder.couponView.setText(Html.fromHtml(text + ("<font color='#FFA500'>  " + holder.item.copy + "</font>")));
        // The item's int is passed straight to setVisibility, so it must be one of View's
        // visibility constants.
        holder.couponView.setVisibility(holder.item.copyVisibility);
        holder.couponView.setOnClickListener(new CopyCouponListener(this, holder));
        holder.messageView.setText(holder.item.message);
        holder.titleView.setText(holder.item.title);
        holder.timeView.setText(holder.item.time);
        holder.summaryView.setText(holder.item.summary);
        holder.summaryView.setVisibility(holder.item.summaryVisibility);
        holder.richImageView.setVisibility(holder.item.bigImageVisibility);
        holder.richLayout.setVisibility(holder.item.bigImageVisibility);
        // A message that is empty or the text "null" hides its TextView as GONE and also gives it
        // zero-size layout params.
        if (holder.item.message.equals(null) || holder.item.message.equals("null") || holder.item.message.isEmpty()) {
            holder.messageView.setVisibility(View.GONE);
            holder.messageView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        }
        // Each button icon is a drawable looked up by the name the item carries. No match gives 0
        // and the icon stays GONE as created; any exception is logged without stopping the bind.
        try {
            ResourceHelper resourceHelper = this.resourceHelper;
            String string = this.items.get(pos).buttonResourceOne;
            int resourceId2 = resourceHelper.context.getResources().getIdentifier(string, "drawable", resourceHelper.context.getPackageName());
            if (resourceId2 != 0) {
                holder.btnIcon1.setImageResource(resourceId2);
                holder.btnIcon1.setVisibility(View.VISIBLE);
            }
        } catch (Exception exception) {
            ErrorLogger.logError("Error5 = ", exception, 1, "NV-NRCA", 0);
        }
        try {
            ResourceHelper resourceHelper = this.resourceHelper;
            String string2 = this.items.get(pos).buttonResourceTwo;
            int resourceId3 = resourceHelper.context.getResources().getIdentifier(string2, "drawable", resourceHelper.context.getPackageName());
            if (resourceId3 != 0) {
                holder.btnIcon2.setImageResource(resourceId3);
                holder.btnIcon2.setVisibility(View.VISIBLE);
            }
        } catch (Exception exception) {
            ErrorLogger.logError("Error6 = ", exception, 1, "NV-NRCA", 0);
        }
        // A button target of "5" sets that button's visibility to 8, View.GONE, on the item
        // itself, so the change persists for later binds.
        if (holder.item.buttonTargetOne.equals("5")) {
            holder.item.buttonOneVisibility = 8;
        }
        if (holder.item.buttonTargetTwo.equals("5")) {
            holder.item.buttonTwoVisibility = 8;
        }
        // The action row and the line above it start from the item's overall button visibility;
        // the two checks below can still collapse both.
        holder.actionLayout.setVisibility(holder.item.buttonsVisibility);
        holder.lineView.setVisibility(holder.item.buttonsVisibility);
        // When the second target is "5" and the first button is also hidden, the whole action row
        // and its line are collapsed to zero size. The next block covers the same case from the
        // first button's side; for example, targets "5" and "5" collapse the row.
        if (holder.item.buttonTargetTwo.equals("5")) {
            if (holder.item.buttonOneVisibility == 8) {
                holder.item.buttonTwoVisibility = 8;
                holder.lineView.setVisibility(View.GONE);
                holder.actionLayout.setVisibility(View.GONE);
                holder.actionLayout.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            }
        }
        if (holder.item.buttonTargetOne.equals("5")) {
            if (holder.item.buttonTwoVisibility == 8) {
                holder.item.buttonOneVisibility = 8;
                holder.lineView.setVisibility(View.GONE);
                holder.actionLayout.setVisibility(View.GONE);
                holder.actionLayout.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            }
        }
        // Corner radius in dp for the single-button backgrounds below: 9 unless the app defines a
        // non-negative nv_center_cardview_radius integer.
        int identifier2 = this.context.getResources().getIdentifier("nv_center_cardview_radius", "integer", this.context.getPackageName());
        int integer = 9;
        if (identifier2 != 0) {
            int integer2 = this.context.getResources().getInteger(identifier2);
            if (integer2 < 0) {
                integer2 = 9;
            }
            integer = integer2;
        }
        // Only the first button shows. It takes weight 2.0, the full weightSum of the action row,
        // and the second button is removed. Its background is rebuilt so the single button gets
        // the card's bottom rounding.
        if (holder.item.buttonOneVisibility == 0 && holder.item.buttonTwoVisibility == 8) {
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, -2);
            layoutParams2.weight = 2.0f;
            holder.btnLayout1.setLayoutParams(layoutParams2);
            holder.btnLayout1.setVisibility(View.VISIBLE);
            holder.btnLayout2.setVisibility(View.GONE);
            holder.btnLayout2.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            GradientDrawable gradientDrawable = new GradientDrawable();
            // setCornerRadii takes x/y pairs for top-left, top-right, bottom-right and
            // bottom-left. The four zeros keep the top corners square, and the remaining values
            // round only the bottom ones.
            gradientDrawable.setCornerRadii(new float[]{0.0f, 0.0f, 0.0f, 0.0f, this.resourceHelper.dipToPx(integer), this.resourceHelper.dipToPx(integer), this.resourceHelper.dipToPx(integer), this.resourceHelper.dipToPx(integer)});
            int identifier3 = this.context.getResources().getIdentifier("nv_center_cta_firstBgColor", "color", this.context.getPackageName());
            if (identifier3 != 0) {
                gradientDrawable.setColor(this.context.getResources().getColor(identifier3));
            } else {
                gradientDrawable.setColor(Color.parseColor("#ffffff"));
            }
            holder.btnLayout1.setBackground(gradientDrawable);
        }
        // Mirror case: only the second button shows, so the divider is hidden and the second
        // button takes the full width.
        if (holder.item.buttonTwoVisibility == 0 && holder.item.buttonOneVisibility == 8) {
            holder.actionDivider.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(0, -2);
            layoutParams3.weight = 2.0f;
            holder.btnLayout2.setLayoutParams(layoutParams3);
            holder.btnLayout2.setVisibility(View.VISIBLE);
            holder.btnLayout1.setVisibility(View.GONE);
            holder.btnLayout1.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            GradientDrawable gradientDrawable2 = new GradientDrawable();
            gradientDrawable2.setCornerRadii(new float[]{0.0f, 0.0f, 0.0f, 0.0f, this.resourceHelper.dipToPx(integer), this.resourceHelper.dipToPx(integer), this.resourceHelper.dipToPx(integer), this.resourceHelper.dipToPx(integer)});
            Integer valueOf = Integer.valueOf(this.context.getResources().getIdentifier("nv_center_cta_secondBgColor", "color", this.context.getPackageName()));
            if (valueOf.intValue() != 0) {
                gradientDrawable2.setColor(this.context.getResources().getColor(valueOf.intValue()));
            } else {
                gradientDrawable2.setColor(Color.parseColor("#ffffff"));
            }
            holder.btnLayout2.setBackground(gradientDrawable2);
        }
        // Both buttons are visible: the divider and both buttons are shown with the weights set in
        // onCreateViewHolder.
        if (holder.item.buttonTwoVisibility == 0 && holder.item.buttonOneVisibility == 0) {
            holder.actionDivider.setVisibility(View.VISIBLE);
            holder.btnLayout2.setVisibility(View.VISIBLE);
            holder.btnLayout1.setVisibility(View.VISIBLE);
        }
        // Type "3" rows use the two action buttons as previous and next controls, so empty titles
        // fall back to those labels. Other types keep the empty text set at creation when no title
        // is given.
        if (holder.item.type.equals("3")) {
            if (holder.item.buttonTitleOne != null && !holder.item.buttonTitleOne.isEmpty()) {
                holder.actionText1.setText(holder.item.buttonTitleOne);
            } else {
                holder.actionText1.setText("Previous");
            }
        } else if (holder.item.buttonTitleOne != null && !holder.item.buttonTitleOne.isEmpty()) {
            holder.actionText1.setText(holder.item.buttonTitleOne);
        }
        // Listeners are attached whether or not the button is visible; for type "3" rows with
        // cached bitmaps they are replaced further down.
        holder.btnLayout1.setOnClickListener(new FirstActionClickListener(this, holder));
        if (holder.item.type.equals("3")) {
            if (holder.item.buttonTitleTwo != null && !holder.item.buttonTitleTwo.isEmpty()) {
                holder.actionText2.setText(holder.item.buttonTitleTwo);
            } else {
                holder.actionText2.setText("Next");
            }
        } else if (holder.item.buttonTitleTwo != null && !holder.item.buttonTitleTwo.isEmpty()) {
            holder.actionText2.setText(holder.item.buttonTitleTwo);
        }
        holder.btnLayout2.setOnClickListener(new SecondActionClickListener(this, holder));
        // A cached icon bitmap skips every lookup and is only cropped; otherwise the icon string
        // decides between a download and the app icon.
        Bitmap bitmap = holder.item.iconBitmap;
        if (bitmap == null) {
            // Only an icon value ending in .jpg, .jpeg or .png starts a download; any other
            // non-empty value gets the app icon at once.
            if (holder.item.icon != null && !holder.item.icon.equals("null") && !holder.item.icon.isEmpty()) {
                if (holder.item.icon.endsWith(".jpg") || holder.item.icon.endsWith(".jpeg") || holder.item.icon.endsWith(".png")) {
                    new RichImageLoadTask(holder.iconView, holder.item, holder.progressBar).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{holder.item.icon});
                } else {
                    this.iconbm = this.resourceHelper.getAppIcon(this.context.getPackageManager(), this.context.getPackageName());
                    holder.iconView.setImageBitmap(toCircleBitmap(this.iconbm, this.iconWidth, this.iconHeight));
                    holder.item.iconBitmap = this.iconbm;
                }
            } else {
                // With no icon value the spinner is hidden and shrunk to zero size, so it takes no
                // space beside the app icon.
                holder.progressBar.setVisibility(View.INVISIBLE);
                holder.progressBar.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
                this.iconbm = this.resourceHelper.getAppIcon(this.context.getPackageManager(), this.context.getPackageName());
                holder.iconView.setImageBitmap(toCircleBitmap(this.iconbm, this.iconWidth, this.iconHeight));
                holder.item.iconBitmap = this.iconbm;
            }
            // This extension test runs after the branch above in every case where no bitmap was
            // cached. A matching icon starts a RichImageLoadTask; anything else, including null,
            // sets the app icon and caches it on the item.
            if (holder.item.icon != null && (holder.item.icon.endsWith(".jpg") || holder.item.icon.endsWith(".jpeg") || holder.item.icon.endsWith(".png"))) {
                new RichImageLoadTask(holder.iconView, holder.item, holder.progressBar).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{holder.item.icon});
            } else {
                this.iconbm = this.resourceHelper.getAppIcon(this.context.getPackageManager(), this.context.getPackageName());
                holder.iconView.setImageBitmap(toCircleBitmap(this.iconbm, this.iconWidth, this.iconHeight));
                holder.item.iconBitmap = this.iconbm;
            }
        } else {
            // Cached bitmaps are stored uncropped, so the circle crop is redone on each bind.
            holder.iconView.setImageBitmap(toCircleBitmap(bitmap, this.iconWidth, this.iconHeight));
        }
        // Type "2" shows a single large image in richImageView and hides the arrows and the
        // animation views.
        if (holder.item != null && !holder.item.type.isEmpty() && holder.item.type.equals("2")) {
            holder.buttonNext.setVisibility(View.GONE);
            holder.buttonPrev.setVisibility(View.GONE);
            holder.gifView.setVisibility(View.GONE);
            holder.gifLayout.setVisibility(View.GONE);
            holder.thumbnailView.setVisibility(View.GONE);
            Bitmap bigBitmap = holder.item.bigBitmap;
            // Without a cached bigBitmap, the image at bigUrl is fetched and ImageSetListener
            // receives it. Otherwise the cached bitmap goes through BitmapProcessor before it is
            // displayed.
            if (bigBitmap == null) {
                new CallbackImageTask(new ImageSetListener(this, holder), holder.richProgress).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{holder.item.bigUrl});
            } else {
                holder.richImageView.setImageBitmap(new BitmapProcessor(this.context).process(bigBitmap));
            }
        } else {
            // Type "5" plays an animation in gifView inside the media area, with richImageView and
            // the arrows hidden.
            if (holder.item != null && !holder.item.type.isEmpty() && holder.item.type.equals("5")) {
                holder.richImageView.setVisibility(View.GONE);
                holder.buttonNext.setVisibility(View.GONE);
                holder.buttonPrev.setVisibility(View.GONE);
                holder.richLayout.setVisibility(View.VISIBLE);
                holder.gifLayout.setVisibility(View.VISIBLE);
                holder.gifView.setVisibility(View.VISIBLE);
                // With no loaded animation, an AnimationLoadTask fetches it for this item;
                // otherwise the stored drawable becomes gifView's background and is started.
                if (holder.item.animation == null) {
                    new AnimationLoadTask(holder.gifView, holder.richProgress, holder.item).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                } else {
                    holder.gifView.setBackgroundDrawable(this.items.get(pos).animation);
                    this.items.get(pos).animation.start();
                    // iconView here is the thumbnail set on the item at the top of this method, so
                    // its overlay is hidden while the animation runs.
                    this.items.get(pos).iconView.setVisibility(View.INVISIBLE);
                    // Tapping the animation goes to AnimationToggleListener with this position.
                    holder.gifView.setOnClickListener(new AnimationToggleListener(this, pos));
                }
            } else {
                // Type "3" shows one image at a time from carouselBitmaps, with the two action
                // buttons forced visible to act as previous and next.
                if (holder.item != null && !holder.item.type.isEmpty() && holder.item.type.equals("3")) {
                    holder.buttonNext.setVisibility(View.GONE);
                    holder.buttonPrev.setVisibility(View.GONE);
                    holder.gifLayout.setVisibility(View.GONE);
                    holder.gifView.setVisibility(View.GONE);
                    holder.thumbnailView.setVisibility(View.GONE);
                    holder.btnLayout1.setVisibility(View.VISIBLE);
                    holder.btnLayout2.setVisibility(View.VISIBLE);
                    holder.richImageView.setVisibility(View.VISIBLE);
                    holder.richLayout.setVisibility(View.VISIBLE);
                    // A null list means the bitmaps are not loaded yet; SliderImageTask receives
                    // the views and the whole item list to load them.
                    if (holder.item.carouselBitmaps == null) {
                        new SliderImageTask(holder.richImageView, pos, holder.btnLayout1, holder.btnLayout2, holder.richProgress, holder.richLayout, this.items).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    } else {
                        try {
                            // The count is saved in sliderImageCount, and sliderIndex is pulled
                            // back one step when it equals the count: with 3 bitmaps, an index of
                            // 3 becomes 2. Only equality is checked; an index that still falls
                            // outside the list throws and is logged by the outer catch.
                            int count = this.sliderImageCount = this.items.get(pos).carouselBitmaps.size();
                            int index = this.sliderIndex;
                            if (index == count) {
                                index--;
                                this.sliderIndex = index;
                            }
                            Bitmap bitmap2 = this.items.get(pos).carouselBitmaps.get(this.sliderIndex);
                            holder.richImageView.setImageBitmap(bitmap2);
                            // The action-button listeners set above are replaced with page
                            // listeners that receive the position, the holder and this adapter.
                            holder.btnLayout2.setOnClickListener(new NextPageClickListener(pos, holder, this));
                            holder.btnLayout1.setOnClickListener(new CarouselPrevClick(pos, holder, this));
                            try {
                                // Image taps open the action only when the app's
                                // nv_NC_stopSliderImagesClick integer is 0. If that resource
                                // cannot be read, getInteger throws, the error is logged and no
                                // tap listener is set.
                                if (Integer.valueOf(this.context.getResources().getInteger(R.integer.nv_NC_stopSliderImagesClick)).intValue() == 0) {
                                    holder.richImageView.setOnClickListener(new ButtonActionClick(this, pos));
                                }
                            } catch (Exception exception2) {
                                LogDispatcher.log(1, "NV-NRCA", "Error12 = " + exception2, 0);
                            }
                        } catch (Exception exception3) {
                            ErrorLogger.logError("Error13 = ", exception3, 1, "NV-NRCA", 0);
                        }
                    }
                } else {
                    // Type "6" pages through carouselThumbs with the round previous and next arrow
                    // buttons on top of the image.
                    if (holder.item != null && !holder.item.type.isEmpty() && holder.item.type.equals("6")) {
                        holder.richImageView.setVisibility(View.VISIBLE);
                        holder.richLayout.setVisibility(View.VISIBLE);
                        holder.buttonPrev.setVisibility(View.VISIBLE);
                        holder.buttonNext.setVisibility(View.VISIBLE);
                        holder.gifView.setVisibility(View.GONE);
                        holder.gifLayout.setVisibility(View.GONE);
                        holder.thumbnailView.setVisibility(View.GONE);
                        // Null thumbnails mean nothing is loaded yet, so CarouselImageTask
                        // receives the views and the list to load them.
                        if (holder.item.carouselThumbs == null) {
                            new CarouselImageTask(holder.richImageView, pos, holder.buttonNext, holder.buttonPrev, holder.richProgress, holder.richLayout, this.items).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        } else {
                            try {
                                // The previous arrow starts INVISIBLE, keeping its space, and the
                                // checks below show it only when the index is past the first
                                // image.
                                holder.buttonPrev.setVisibility(View.INVISIBLE);
                                int size = this.items.get(pos).carouselThumbs.size();
                                this.buttonSliderCount = size;
                                int index = this.buttonSliderIndex;
                                // Same clamp as for type "3": with 2 thumbnails, an index of 2
                                // becomes 1.
                                if (index == size) {
                                    this.buttonSliderIndex = index - 1;
                                }
                                // With two images, index 1 shows only the previous arrow and any
                                // other index only the next arrow. Counts other than 2 or 3 keep
                                // next visible and previous invisible whatever the index.
                                if (size == 2) {
                                    if (this.buttonSliderIndex == 1) {
                                        holder.buttonPrev.setVisibility(View.VISIBLE);
                                        holder.buttonNext.setVisibility(View.INVISIBLE);
                                    } else {
                                        holder.buttonPrev.setVisibility(View.INVISIBLE);
                                        holder.buttonNext.setVisibility(View.VISIBLE);
                                    }
                                }
                                // With three images, index 1 shows both arrows, index 2 only the
                                // previous arrow, and index 0 only the next arrow.
                                if (this.buttonSliderCount == 3) {
                                    if (this.buttonSliderIndex == 1) {
                                        holder.buttonPrev.setVisibility(View.VISIBLE);
                                    }
                                    if (this.buttonSliderIndex == 2) {
                                        holder.buttonPrev.setVisibility(View.VISIBLE);
                                        holder.buttonNext.setVisibility(View.INVISIBLE);
                                    }
                                }
                                // Shows the thumbnail at the clamped index; an out-of-range index
                                // throws and is logged by the outer catch.
                                Bitmap bitmap3 = this.items.get(pos).carouselThumbs.get(this.buttonSliderIndex);
                                holder.richImageView.setImageBitmap(bitmap3);
                                // The arrow listeners receive the position, the holder and this
                                // adapter, and are set again on every bind.
                                holder.buttonNext.setOnClickListener(new NextImageClickListener(pos, holder, this));
                                holder.buttonPrev.setOnClickListener(new PrevImageClickListener(pos, holder, this));
                                try {
                                    // Same resource switch as for type "3", but taps go to
                                    // ActionButtonListener.
                                    if (Integer.valueOf(this.context.getResources().getInteger(R.integer.nv_NC_stopSliderImagesClick)).intValue() == 0) {
                                        holder.richImageView.setOnClickListener(new ActionButtonListener(this, pos));
                                    }
                                } catch (Exception exception4) {
                                    LogDispatcher.log(1, "NV-NRCA", "Error17 = " + exception4, 0);
                                }
                            } catch (Exception exception5) {
                                ErrorLogger.logError("Error18 = ", exception5, 1, "NV-NRCA", 0);
                            }
                        }
                    } else {
                        // Every other type, including an empty one, hides the whole media area.
                        holder.buttonNext.setVisibility(View.GONE);
                        holder.buttonPrev.setVisibility(View.GONE);
                        holder.richImageView.setVisibility(View.GONE);
                        holder.gifView.setVisibility(View.GONE);
                        holder.gifLayout.setVisibility(View.GONE);
                        holder.thumbnailView.setVisibility(View.GONE);
                        holder.richLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Builds the row view tree in code around the inflated notification_row_layout root and
     * returns a RowViewHolder over it. Each style value is an optional app resource found by name
     * with getIdentifier; a 0 id means it is absent, and a hard-coded fallback is used instead.
     * The ids set here are the ones RowViewHolder looks up, and the order in which children are
     * added matters where views overlap.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View rowView = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_row_layout, parent, false);
        // Screen density, used only for the arrow button size below.
        float density = this.context.getResources().getDisplayMetrics().density;
        // The font is reloaded on every holder creation, and this writes the shared mFont field
        // used by the later setTypeface calls in this method.
        int identifier = this.context.getResources().getIdentifier("nv_fontAsset", "string", this.context.getPackageName());
        if (identifier != 0) {
            String string = this.context.getString(identifier);
            if (string != null && !string.equals("null") && !string.isEmpty()) {
                try {
                    this.mFont = Typeface.createFromAsset(this.context.getAssets(), string);
                } catch (Exception e) {
                    this.mFont = Typeface.DEFAULT;
                    ErrorLogger.logError("Error2 = ", e, 1, "NV-NRCA", 0);
                }
            } else {
                this.mFont = Typeface.DEFAULT;
            }
        } else {
            this.mFont = Typeface.DEFAULT;
        }
        // Root layout from the inflated file; everything built below is added under it.
        LinearLayout linearLayout = (LinearLayout) rowView.findViewById(R.id.row_mainLayout);
        // Horizontal: the icon column sits to the left of the content column.
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Colour 0 is fully transparent.
        linearLayout.setBackgroundColor(0);
        int dipToPxInt = this.resourceHelper.dipToPxInt(10);
        // 10dp padding left and right, 1dp on top, none at the bottom.
        linearLayout.setPadding(dipToPxInt, this.resourceHelper.dipToPxInt(1), dipToPxInt, 0);
        // Icon column: a wrap-content RelativeLayout holding the round icon with its spinner
        // centred on top.
        RelativeLayout relativeLayout = new RelativeLayout(this.context);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
        relativeLayout.setId(R.id.nv_row_iconRL);
        linearLayout.addView(relativeLayout);
        // Small indeterminate spinner; it starts INVISIBLE and RichImageLoadTask shows it during a
        // download.
        ProgressBar progressBar = new ProgressBar(this.context, null, android.R.attr.progressBarStyleSmall);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setIndeterminate(true);
        progressBar.setLayoutParams(layoutParams2);
        progressBar.setId(R.id.nv_progressBar);
        progressBar.setVisibility(View.INVISIBLE);
        progressBar.setMax(100);
        // The icon box is iconWidth by iconHeight, the same size toCircleBitmap draws, so FIT_XY
        // does not rescale the crop.
        ImageView imageView = new ImageView(this.context);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(this.iconWidth, this.iconHeight));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setId(R.id.nv_row_iconIV);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Background is a shape with a 25dp corner radius and a transparent 1dp stroke, drawn
        // behind the circular icon.
        gradientDrawable.setCornerRadius(this.resourceHelper.dipToPxInt(25));
        gradientDrawable.setStroke(this.resourceHelper.dipToPxInt(1), 0);
        // A defined nv_center_iconBgColor that resolves to 0 is treated as unset, so the grey
        // fallback applies then too.
        int identifier2 = this.context.getResources().getIdentifier("nv_center_iconBgColor", "color", this.context.getPackageName());
        if (identifier2 != 0) {
            int color = this.context.getResources().getColor(identifier2);
            if (color != 0) {
                gradientDrawable.setColor(color);
            } else {
                gradientDrawable.setColor(Color.parseColor("#EBEBEB"));
            }
        } else {
            gradientDrawable.setColor(Color.parseColor("#EBEBEB"));
        }
        imageView.setBackground(gradientDrawable);
        relativeLayout.addView(imageView);
        // Added after the image, so the spinner draws over it.
        relativeLayout.addView(progressBar);
        // Content column: a vertical layout filling the rest of the row, 10dp from the icon.
        LinearLayout linearLayout2 = new LinearLayout(this.context);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams3.leftMargin = this.resourceHelper.dipToPxInt(10);
        linearLayout2.setLayoutParams(layoutParams3);
        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        linearLayout2.setId(R.id.nv_row_subMainLL);
        linearLayout.addView(linearLayout2);
        // Bordered box whose padding equals the border width, so the card sits inside the stroke.
        LinearLayout linearLayout3 = new LinearLayout(this.context);
        linearLayout3.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        linearLayout3.setId(R.id.nv_row_descriptionLL);
        // Border width in dp is nv_center_cardview_borderWidth, or 3 when that resource is missing
        // or negative. A value of 0 is allowed and removes both the padding and the stroke.
        int identifier3 = this.context.getResources().getIdentifier("nv_center_cardview_borderWidth", "integer", this.context.getPackageName());
        int borderWidth = 3;
        if (identifier3 != 0) {
            int integer = this.context.getResources().getInteger(identifier3);
            if (integer < 0) {
                integer = 3;
            }
            borderWidth = integer;
        }
        int dipToPxInt3 = this.resourceHelper.dipToPxInt(borderWidth);
        linearLayout3.setPadding(dipToPxInt3, dipToPxInt3, dipToPxInt3, dipToPxInt3);
        linearLayout3.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setColor(0);
        int identifier4 = this.context.getResources().getIdentifier("nv_center_cardview_borderColor", "color", this.context.getPackageName());
        // The border colour falls back to a fixed grey when the app has no
        // nv_center_cardview_borderColor.
        int color2 = identifier4 != 0 ? this.context.getResources().getColor(identifier4) : Color.parseColor("#94989F");
        gradientDrawable2.setStroke(this.resourceHelper.dipToPxInt(borderWidth), color2);
        // Border radius: a missing resource gives 10, a negative value also becomes 10dp, and any
        // other value is taken in dp, so 6 gives dipToPxInt(6) pixels. The result is reused for
        // the content background below.
        int identifier5 = this.context.getResources().getIdentifier("nv_center_cardview_borderRadius", "integer", this.context.getPackageName());
        int dipToPxInt4 = identifier5 != 0 ? this.context.getResources().getInteger(identifier5) : 10;
        if (dipToPxInt4 < 0) {
            dipToPxInt4 = this.resourceHelper.dipToPxInt(10);
        } else {
            dipToPxInt4 = this.resourceHelper.dipToPxInt(dipToPxInt4);
        }
        // All eight values are equal, so every corner gets the same radius.
        gradientDrawable2.setCornerRadii(new float[]{dipToPxInt4, dipToPxInt4, dipToPxInt4, dipToPxInt4, dipToPxInt4, dipToPxInt4, dipToPxInt4, dipToPxInt4});
        linearLayout3.setBackgroundDrawable(gradientDrawable2);
        linearLayout2.addView(linearLayout3);
        // A CardView sits between the border and the content. Its corner radius comes from
        // nv_center_cardview_radius (default 9, negatives become 9), and integer2 is reused for
        // the action-button corners further down.
        CardView cardView = new CardView(this.context, null);
        cardView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        this.resourceHelper.dipToPxInt(25);
        cardView.setId(R.id.nv_row_cardView);
        cardView.setBackgroundColor(0);
        int identifier6 = this.context.getResources().getIdentifier("nv_center_cardview_radius", "integer", this.context.getPackageName());
        int integer2 = 9;
        if (identifier6 != 0) {
            int integer3 = this.context.getResources().getInteger(identifier6);
            if (integer3 < 0) {
                integer3 = 9;
            }
            integer2 = integer3;
        }
        cardView.setRadius(this.resourceHelper.dipToPxInt(integer2));
        linearLayout3.addView(cardView);
        // Vertical stack inside the card, from top to bottom: media area, title, message, summary,
        // coupon, line, action buttons.
        LinearLayout linearLayout4 = new LinearLayout(this.context);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-1, -2);
        linearLayout4.setOrientation(LinearLayout.VERTICAL);
        linearLayout4.setId(R.id.nv_row_cardViewLL);
        linearLayout4.setLayoutParams(layoutParams4);
        cardView.addView(linearLayout4);
        // The content background uses the same radius as the border; without
        // nv_center_contentBgColor it gets -1, opaque white.
        GradientDrawable gradientDrawable3 = new GradientDrawable();
        gradientDrawable3.setCornerRadii(new float[]{dipToPxInt4, dipToPxInt4, dipToPxInt4, dipToPxInt4, dipToPxInt4, dipToPxInt4, dipToPxInt4, dipToPxInt4});
        int identifier7 = this.context.getResources().getIdentifier("nv_center_contentBgColor", "color", this.context.getPackageName());
        if (identifier7 != 0) {
            gradientDrawable3.setColor(this.context.getResources().getColor(identifier7));
        } else {
            gradientDrawable3.setColor(-1);
        }
        linearLayout4.setBackgroundDrawable(gradientDrawable3);
        // Media height is half the screen width in pixels, for example 540 on a 1080-pixel-wide
        // screen.
        int richHeight = this.context.getResources().getDisplayMetrics().widthPixels / 2;
        LinearLayout linearLayout5 = new LinearLayout(this.context);
        linearLayout5.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        linearLayout5.setBackgroundColor(-1);
        // Media area: a RelativeLayout stacking the large image, its spinner, the arrow buttons
        // and the animation frame in the order they are added, later children on top.
        RelativeLayout relativeLayout2 = new RelativeLayout(this.context);
        relativeLayout2.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
        relativeLayout2.setId(R.id.nv_row_richRL);
        linearLayout4.addView(relativeLayout2);
        // Spinner for large-image and carousel loads, centred over the image and INVISIBLE until a
        // task shows it.
        ProgressBar progressBar2 = new ProgressBar(this.context, null, android.R.attr.progressBarStyleSmall);
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams5.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar2.setLayoutParams(layoutParams5);
        progressBar2.setId(R.id.nv_richImagePB);
        progressBar2.setVisibility(View.INVISIBLE);
        progressBar2.setMax(100);
        // Full-width image of height richHeight, stretched with FIT_XY.
        ImageView imageView2 = new ImageView(this.context);
        imageView2.setLayoutParams(new LinearLayout.LayoutParams(-1, richHeight));
        imageView2.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView2.setId(R.id.nv_row_richIV);
        relativeLayout2.addView(imageView2);
        relativeLayout2.addView(progressBar2);
        // 40dp arrow buttons
        int buttonSize = (int) (density * 40.0f + 0.5f);
        // Previous arrow. buttonSize rounds density times 40 to the nearest pixel: 2.75 × 40 + 0.5
        // = 110.5, truncated to 110.
        Button button = new Button(this.context);
        button.setId(R.id.nv_prevBtn);
        RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        // Rule 15 is CENTER_VERTICAL and rule 9 is ALIGN_PARENT_LEFT; the next button uses 11,
        // ALIGN_PARENT_RIGHT.
        layoutParams6.addRule(15);
        layoutParams6.addRule(9);
        button.setLayoutParams(layoutParams6);
        button.setBackgroundResource(R.drawable.nv_previous_btn);
        // Both arrows start GONE; only the type "6" branch of onBindViewHolder shows them.
        button.setVisibility(View.GONE);
        Button button2 = new Button(this.context);
        button2.setId(R.id.nv_nextBtn);
        RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        layoutParams7.addRule(15);
        layoutParams7.addRule(11);
        button2.setLayoutParams(layoutParams7);
        button2.setBackgroundResource(R.drawable.nv_next_btn);
        button2.setVisibility(View.GONE);
        // Added after the image, so the arrows sit above it.
        relativeLayout2.addView(button);
        relativeLayout2.addView(button2);
        // Animation view, the same size as the large image and hidden until a type "5" row shows
        // it.
        ImageView imageView3 = new ImageView(this.context);
        imageView3.setId(R.id.nv_gifIv);
        imageView3.setLayoutParams(new ViewGroup.LayoutParams(-1, richHeight));
        imageView3.setVisibility(View.GONE);
        // Frame holding the animation view with a fixed-size thumbnail on top of it; gravity 17 is
        // CENTER.
        FrameLayout frameLayout = new FrameLayout(this.context);
        frameLayout.setId(R.id.nv_gifLL);
        FrameLayout.LayoutParams layoutParams8 = new FrameLayout.LayoutParams(-1, richHeight);
        layoutParams8.gravity = 17;
        frameLayout.setLayoutParams(layoutParams8);
        frameLayout.setVisibility(View.GONE);
        // Thumbnail with the playgificon background, sized 150 by 150 in pixels rather than dp.
        ImageView imageView4 = new ImageView(this.context);
        imageView4.setId(R.id.nv_thumbnail);
        FrameLayout.LayoutParams layoutParams9 = new FrameLayout.LayoutParams(150, 150);
        layoutParams9.gravity = 17;
        imageView4.setLayoutParams(layoutParams9);
        imageView4.setBackgroundResource(R.drawable.playgificon);
        // INVISIBLE rather than GONE. onBindViewHolder stores this view as the item's iconView,
        // and the type "5" branch hides it once the animation starts.
        imageView4.setVisibility(View.INVISIBLE);
        frameLayout.addView(imageView3);
        frameLayout.addView(imageView4);
        relativeLayout2.addView(frameLayout);
        // Title text, 5dp below the media area. Its colour, style and size come from optional
        // resources, and the size defaults to 18 sp when nvCenterTitleFontSize is missing.
        TextView textView = new TextView(this.context);
        LinearLayout.LayoutParams layoutParams10 = new LinearLayout.LayoutParams(-2, -2);
        layoutParams10.topMargin = this.resourceHelper.dipToPxInt(5);
        textView.setLayoutParams(layoutParams10);
        textView.setId(R.id.nv_row_titleTV);
        // 15dp padding on both sides and 5dp below, shared by the title, message, summary and
        // coupon views.
        textView.setPadding(this.resourceHelper.dipToPxInt(15), 0, this.resourceHelper.dipToPxInt(15), this.resourceHelper.dipToPxInt(5));
        Integer valueOf = Integer.valueOf(this.context.getResources().getIdentifier("nv_center_push_titleColor", "color", this.context.getPackageName()));
        if (valueOf.intValue() != 0) {
            textView.setTextColor(this.context.getResources().getColor(valueOf.intValue()));
        } else {
            textView.setTextColor(Color.parseColor("#696E79"));
        }
        textView.setTypeface(this.mFont, this.resourceHelper.getFontStyle(1, "nv_center_TitleTextStyle"));
        Integer valueOf2 = Integer.valueOf(this.context.getResources().getIdentifier("nvCenterTitleFontSize", "integer", this.context.getPackageName()));
        if (valueOf2.intValue() != 0) {
            textView.setTextSize(this.context.getResources().getInteger(valueOf2.intValue()));
        } else {
            textView.setTextSize(18.0f);
        }
        linearLayout4.addView(textView);
        // Message text; onBindViewHolder collapses it when the item's message is empty or "null".
        TextView textView2 = new TextView(this.context);
        textView2.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        textView2.setId(R.id.nv_row_msgTV);
        textView2.setText("");
        textView2.setPadding(this.resourceHelper.dipToPxInt(15), 0, this.resourceHelper.dipToPxInt(15), this.resourceHelper.dipToPxInt(5));
        Integer valueOf3 = Integer.valueOf(this.context.getResources().getIdentifier("nv_center_push_messageColor", "color", this.context.getPackageName()));
        if (valueOf3.intValue() != 0) {
            textView2.setTextColor(this.context.getResources().getColor(valueOf3.intValue()));
        } else {
            textView2.setTextColor(Color.parseColor("#B4B4B4"));
        }
        Integer valueOf4 = Integer.valueOf(this.context.getResources().getIdentifier("nvCenter_push_Message_fontSize", "integer", this.context.getPackageName()));
        if (valueOf4.intValue() != 0) {
            textView2.setTextSize(this.context.getResources().getInteger(valueOf4.intValue()));
        } else {
            textView2.setTextSize(18.0f);
        }
        textView2.setTypeface(this.mFont, this.resourceHelper.getFontStyle(0, "nv_center_push_MsgStyle"));
        linearLayout4.addView(textView2);
        // Summary text, 14 sp by default; its visibility comes from the item when the row is
        // bound.
        TextView textView3 = new TextView(this.context);
        textView3.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        textView3.setId(R.id.nv_row_summaryTV);
        textView3.setText("");
        textView3.setPadding(this.resourceHelper.dipToPxInt(15), 0, this.resourceHelper.dipToPxInt(15), this.resourceHelper.dipToPxInt(5));
        textView3.setTypeface(this.mFont, this.resourceHelper.getFontStyle(0, "nv_center_push_SummaryStyle"));
        Integer valueOf5 = Integer.valueOf(this.context.getResources().getIdentifier("nv_center_pushSummaryColor", "color", this.context.getPackageName()));
        if (valueOf5.intValue() != 0) {
            textView3.setTextColor(this.context.getResources().getColor(valueOf5.intValue()));
        } else {
            textView3.setTextColor(Color.parseColor("#B4B4B4"));
        }
        Integer valueOf6 = Integer.valueOf(this.context.getResources().getIdentifier("nvCenterSummaryFontSize", "integer", this.context.getPackageName()));
        if (valueOf6.intValue() != 0) {
            textView3.setTextSize(this.context.getResources().getInteger(valueOf6.intValue()));
        } else {
            textView3.setTextSize(14.0f);
        }
        linearLayout4.addView(textView3);
        // Coupon line, drawn in a fixed colour unless nv_center_coupon_codeColor is defined.
        TextView textView4 = new TextView(this.context);
        textView4.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        textView4.setId(R.id.nv_row_couponTV);
        textView4.setText("");
        textView4.setPadding(this.resourceHelper.dipToPxInt(15), 0, this.resourceHelper.dipToPxInt(15), this.resourceHelper.dipToPxInt(5));
        int identifier8 = this.context.getResources().getIdentifier("nv_center_coupon_codeColor", "color", this.context.getPackageName());
        if (identifier8 != 0) {
            textView4.setTextColor(this.context.getResources().getColor(identifier8));
        } else {
            textView4.setTextColor(Color.parseColor("#000000"));
        }
        // Style 1 is Typeface.BOLD with the default family, so mFont is not applied to the coupon.
        textView4.setTypeface(null, 1);
        linearLayout4.addView(textView4);
        // 1dp separator above the action buttons; without nv_center_lineAboveCTAColor it gets the
        // colour int -7829368.
        View view = new View(this.context);
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, this.resourceHelper.dipToPxInt(1)));
        view.setId(R.id.nv_row_line);
        int identifier9 = this.context.getResources().getIdentifier("nv_center_lineAboveCTAColor", "color", this.context.getPackageName());
        if (identifier9 != 0) {
            view.setBackgroundColor(this.context.getResources().getColor(identifier9));
        } else {
            view.setBackgroundColor(-7829368);
        }
        linearLayout4.addView(view);
        // Action row with weightSum 2: button 0.9975 + divider 0.005 + button 0.9975 = 2.0.
        // onBindViewHolder gives a lone button weight 2.0 so it fills the row.
        LinearLayout linearLayout6 = new LinearLayout(this.context);
        linearLayout6.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        linearLayout6.setId(R.id.nv_row_actionBtnMainLL);
        linearLayout6.setGravity(17);
        linearLayout6.setWeightSum(2.0f);
        linearLayout4.addView(linearLayout6);
        LinearLayout linearLayout7 = new LinearLayout(this.context);
        LinearLayout.LayoutParams layoutParams11 = new LinearLayout.LayoutParams(0, -2);
        layoutParams11.weight = 0.9975f;
        linearLayout7.setId(R.id.nv_row_btnLL1);
        linearLayout7.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout7.setGravity(17);
        int dipToPxInt5 = this.resourceHelper.dipToPxInt(8);
        linearLayout7.setPadding(dipToPxInt5, dipToPxInt5, dipToPxInt5, dipToPxInt5);
        GradientDrawable gradientDrawable4 = new GradientDrawable();
        // First button background: square top corners and bottom corners rounded with the card
        // radius integer2.
        gradientDrawable4.setCornerRadii(new float[]{0.0f, 0.0f, 0.0f, 0.0f, this.resourceHelper.dipToPxInt(integer2), this.resourceHelper.dipToPxInt(integer2), this.resourceHelper.dipToPxInt(integer2), this.resourceHelper.dipToPxInt(integer2)});
        int identifier10 = this.context.getResources().getIdentifier("nv_center_cta_firstBgColor", "color", this.context.getPackageName());
        if (identifier10 != 0) {
            gradientDrawable4.setColor(this.context.getResources().getColor(identifier10));
        } else {
            gradientDrawable4.setColor(Color.parseColor("#ffffff"));
        }
        linearLayout7.setBackground(gradientDrawable4);
        linearLayout7.setLayoutParams(layoutParams11);
        linearLayout6.addView(linearLayout7);
        // Button icon size is a pixel value from nv_center_cta_BtnIconSize. Values under 45,
        // including 0, become 50, so 40 gives 50 and 60 stays 60.
        int identifier11 = this.context.getResources().getIdentifier("nv_center_cta_BtnIconSize", "integer", this.context.getPackageName());
        int integer4 = 50;
        if (identifier11 != 0) {
            integer4 = this.context.getResources().getInteger(identifier11);
            if (integer4 == 0 || integer4 < 45) {
                integer4 = 50;
            }
        }
        ImageView imageView5 = new ImageView(this.context);
        imageView5.setLayoutParams(new LinearLayout.LayoutParams(integer4, integer4));
        imageView5.setId(R.id.nv_row_btnIV1);
        // Padding here is in pixels, not dp.
        imageView5.setPadding(10, 2, 10, 5);
        // Icons start GONE; onBindViewHolder shows one only when the item names a drawable that
        // exists.
        imageView5.setVisibility(View.GONE);
        int identifier12 = this.context.getResources().getIdentifier("nv_center_cta_first_IconTintColor", "color", this.context.getPackageName());
        if (identifier12 != 0) {
            imageView5.setColorFilter(this.context.getResources().getColor(identifier12));
        }
        linearLayout7.addView(imageView5);
        TextView textView5 = new TextView(this.context);
        textView5.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        textView5.setText("");
        textView5.setId(R.id.nv_row_abTV1);
        textView5.setTypeface(this.mFont, this.resourceHelper.getFontStyle(0, "nv_center_push_ctaStyle"));
        // CTA text size is 12 sp unless nv_center_cta_TextFontSize is defined and non-zero. Only
        // the first button's text gets this size; the second keeps the TextView default.
        Integer valueOf7 = Integer.valueOf(this.context.getResources().getIdentifier("nv_center_cta_TextFontSize", "integer", this.context.getPackageName()));
        int intValue = 12;
        if (valueOf7.intValue() != 0) {
            Integer valueOf8 = Integer.valueOf(this.context.getResources().getInteger(valueOf7.intValue()));
            if (valueOf8.intValue() == 0) {
                valueOf8 = 12;
            }
            intValue = valueOf8.intValue();
        }
        textView5.setTextSize(intValue);
        Integer valueOf9 = Integer.valueOf(this.context.getResources().getIdentifier("nv_center_cta_first", "color", this.context.getPackageName()));
        if (valueOf9.intValue() != 0) {
            textView5.setTextColor(this.context.getResources().getColor(valueOf9.intValue()));
        } else {
            textView5.setTextColor(Color.parseColor("#696E79"));
        }
        textView5.setPadding(0, 2, 10, 5);
        linearLayout7.addView(textView5);
        // Divider with weight 0.005 and full height; onBindViewHolder hides it when only the
        // second button shows.
        View linearLayout8 = new LinearLayout(this.context);
        linearLayout8.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 0.005f));
        linearLayout8.setId(R.id.nv_row_actionBtnDivider);
        int identifier13 = this.context.getResources().getIdentifier("nv_center_cta_BtnDividerColor", "color", this.context.getPackageName());
        if (identifier13 != 0) {
            linearLayout8.setBackgroundColor(this.context.getResources().getColor(identifier13));
        } else {
            linearLayout8.setBackgroundColor(Color.parseColor("#696E79"));
        }
        linearLayout6.addView(linearLayout8);
        // Second button, built like the first but with its own colour resources.
        LinearLayout linearLayout9 = new LinearLayout(this.context);
        LinearLayout.LayoutParams layoutParams12 = new LinearLayout.LayoutParams(0, -2);
        layoutParams12.weight = 0.9975f;
        linearLayout9.setId(R.id.nv_row_btnLL2);
        linearLayout9.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout9.setGravity(17);
        int dipToPxInt6 = this.resourceHelper.dipToPxInt(8);
        linearLayout9.setPadding(dipToPxInt6, dipToPxInt6, dipToPxInt6, dipToPxInt6);
        linearLayout9.setLayoutParams(layoutParams12);
        linearLayout6.addView(linearLayout9);
        GradientDrawable gradientDrawable5 = new GradientDrawable();
        gradientDrawable5.setCornerRadii(new float[]{0.0f, 0.0f, 0.0f, 0.0f, this.resourceHelper.dipToPxInt(integer2), this.resourceHelper.dipToPxInt(integer2), this.resourceHelper.dipToPxInt(integer2), this.resourceHelper.dipToPxInt(integer2)});
        int identifier14 = this.context.getResources().getIdentifier("nv_center_cta_secondBgColor", "color", this.context.getPackageName());
        if (identifier14 != 0) {
            gradientDrawable5.setColor(this.context.getResources().getColor(identifier14));
        } else {
            gradientDrawable5.setColor(Color.parseColor("#ffffff"));
        }
        linearLayout9.setBackground(gradientDrawable5);
        ImageView imageView6 = new ImageView(this.context);
        imageView6.setLayoutParams(new LinearLayout.LayoutParams(integer4, integer4));
        imageView6.setId(R.id.nv_row_btnIV2);
        imageView6.setPadding(10, 2, 10, 5);
        imageView6.setVisibility(View.GONE);
        int identifier15 = this.context.getResources().getIdentifier("nv_center_cta_second_IconTintColor", "color", this.context.getPackageName());
        if (identifier15 != 0) {
            imageView6.setColorFilter(this.context.getResources().getColor(identifier15));
        }
        linearLayout9.addView(imageView6);
        TextView textView6 = new TextView(this.context);
        textView6.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        textView6.setText("");
        textView6.setTypeface(this.mFont, this.resourceHelper.getFontStyle(0, "nv_center_push_ctaStyle"));
        Integer valueOf10 = Integer.valueOf(this.context.getResources().getIdentifier("nv_center_cta_second", "color", this.context.getPackageName()));
        if (valueOf10.intValue() != 0) {
            textView6.setTextColor(this.context.getResources().getColor(valueOf10.intValue()));
        } else {
            textView6.setTextColor(Color.parseColor("#696E79"));
        }
        textView6.setId(R.id.nv_row_abTV2);
        // 131072 is InputType.TYPE_TEXT_FLAG_MULTI_LINE.
        textView6.setInputType(131072);
        textView6.setPadding(0, 2, 10, 5);
        linearLayout9.addView(textView6);
        // Time row below the card, 5dp down, with gravity 5 (RIGHT) so the time sits at the right
        // edge.
        RelativeLayout relativeLayout3 = new RelativeLayout(this.context);
        RelativeLayout.LayoutParams layoutParams13 = new RelativeLayout.LayoutParams(-1, -2);
        layoutParams13.topMargin = this.resourceHelper.dipToPxInt(5);
        relativeLayout3.setLayoutParams(layoutParams13);
        relativeLayout3.setGravity(5);
        relativeLayout3.setId(R.id.nv_row_timeRL);
        linearLayout2.addView(relativeLayout3);
        TextView textView7 = new TextView(this.context);
        textView7.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
        textView7.setText("");
        // The time colour comes from ResourceHelper.getColorRes, given nvCenterTimeColor and a
        // grey hex fallback.
        textView7.setTextColor(this.resourceHelper.getColorRes("nvCenterTimeColor", "#94989F"));
        Integer valueOf11 = Integer.valueOf(this.context.getResources().getIdentifier("nvCenterTimeFontSize", "integer", this.context.getPackageName()));
        if (valueOf11.intValue() != 0) {
            textView7.setTextSize(this.context.getResources().getInteger(valueOf11.intValue()));
        } else {
            textView7.setTextSize(14.0f);
        }
        textView7.setTypeface(this.mFont, this.resourceHelper.getFontStyle(0, "nv_center_push_DateStyle"));
        textView7.setId(R.id.nv_row_timeTV);
        int dipToPxInt7 = this.resourceHelper.dipToPxInt(15);
        textView7.setPadding(dipToPxInt7, 0, dipToPxInt7, this.resourceHelper.dipToPxInt(9));
        relativeLayout3.addView(textView7);
        // The holder looks up its views by the ids assigned above.
        return new RowViewHolder(rowView);
    }

    /**
     * Handles a tap on a row's main layout, the only view this adapter registers itself on. The
     * holder comes from the tag set in onBindViewHolder, and the item's fields go into an
     * NVClickHandler intent as in launchClickIntent, except that clickType and callToAction are
     * "0" and tag carries extraData.
     */
    @Override
    public final void onClick(View v) {
        // The tag is the holder, since only mainLayout gets this listener and it receives its
        // holder as tag at bind time.
        RowViewHolder holder = (RowViewHolder) v.getTag();
        try {
            Intent intent = new Intent(this.context, NVClickHandler.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("activityToLaunch", holder.item.url);
            intent.putExtra("actionParamsArray", holder.item.actionParams.toString());
            intent.putExtra("type", holder.item.type);
            intent.putExtra("actionExtra", holder.item.copy);
            intent.putExtra("nid", holder.item.notificationId);
            intent.putExtra("sid", holder.item.notificationId);
            intent.putExtra("isFromNC", true);
            intent.putExtra("sourceOfClick", "source-center");
            intent.putExtra("clickType", "0");
            intent.putExtra("callToAction", "0");
            intent.putExtra("tag", holder.item.extraData);
            intent.putExtra("target", holder.item.target);
            intent.putExtra("url", holder.item.url);
            intent.putExtra("statsType", "inbox_click");
            // A failed launch is only logged, so the closing step below still runs.
            try {
                this.context.startActivity(intent);
            } catch (Exception e2) {
                LogDispatcher.log(1, "NV-NRCA", "Error01 = " + e2, 1);
            }
            // After a tap whose target is "0", the list activity closes itself, but only when its
            // closeOnClick field is 1.
            if (holder.item.target.equals("0")) {
                NotificationsListActivity activity = this.mainView;
                if (activity.closeOnClick == 1) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            // Any other failure, such as a null field on the item, is logged and the tap is
            // ignored.
            ErrorLogger.logError("Error1 = ", e, 1, "NV-NRCA", 1);
        }
    }
}
