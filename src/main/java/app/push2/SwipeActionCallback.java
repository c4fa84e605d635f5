/*
 * Shows action buttons behind a RecyclerView row swiped to the left, and a tap on any of those
 * buttons removes that row's notification. ItemTouchHelper drives onChildDraw, which builds each
 * position's buttons once through instantiateSwipeConfig, paints them to the right of the row and
 * records their rectangles. onSwiped then marks that row as open and makes its buttons the ones
 * that taps are tested against. The touch listener passes touches inside the open row to the
 * gesture detector, whose single-tap handler removes the item, and it closes the row on touches
 * elsewhere. Rows that must be redrawn are queued in pendingChanges and refreshed by flushPending.
 */
package app.push2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickCallback;
import app.center.CenterCallback;
import app.center.NotificationCenterAdapter;
import app.log.LogDispatcher;
import app.notifications.TabOneFragment;
import app.notifications.TabThreeFragment;
import app.notifications.TabTwoFragment;

import com.welmetix.welmetix.center.CenterEventListener;
import com.welmetix.welmetix.center.NotificationsListActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SwipeActionCallback extends ItemTouchHelper.Callback {

    /**
     * Adapter position of the row left open after a swipe, or negative when no row is open; the
     * touch listener does nothing while it is negative.
     */
    public int selectedPosition = -1;
    /**
     * Value returned by getSwipeThreshold; it starts at 0.5 and onSwiped resets it from the open
     * row's button count.
     */
    public float x = 0.5f;
    /**
     * Buttons of the open row that the tap handler tests against; onSwiped replaces it, and a
     * removal empties it.
     */
    public List items;
    public GestureDetector gestureDetector;
    /**
     * Maps an adapter position to the button list built for it, so instantiateSwipeConfig runs
     * once per position until onSwiped or a removal clears the map.
     */
    public HashMap actionsByPosition;
    /**
     * Static, so the context from the most recently constructed instance is used by every instance
     * when loading resources.
     */
    public static Context appContext;
    /**
     * Positions waiting for notifyItemChanged so their rows are redrawn without buttons; a
     * position that is already queued is not added again.
     */
    public UniqueIntQueue pendingChanges;

    /**
     * Only the first button whose last drawn rectangle contains the tap is acted on, and the tap
     * is reported as consumed even when no button is hit.
     */
    public GestureDetector.SimpleOnGestureListener tapListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public final boolean onSingleTapConfirmed(MotionEvent event) {

            boolean swipeTapped = false;

            for (SwipeButton button : (List<SwipeButton>) SwipeActionCallback.this.items) {
                float x = event.getX();
                float y = event.getY();

                // bounds and position come from the latest onChildDraw pass, which draws in the
                // RecyclerView's own coordinates, the same space as getX and getY here.
                if (button.bounds != null && button.bounds.contains(x, y)) {
                    int position = button.position;
                    ClickCallback clickCallback = NotificationCenterAdapter.listener;
                    // Without a registered adapter listener nothing is removed, but the hit still
                    // ends the loop.
                    if (clickCallback != null) {
                        CenterCallback callback = (CenterCallback) clickCallback;

                        // store the removed notification id with the time of removal
                        JSONArray removed = new JSONArray();
                        JSONObject entry = new JSONObject();
                        Calendar calendar = Calendar.getInstance();
                        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                                .format(calendar.getTime());
                        String nid = callback.adapter.items.get(position).notificationId;
                        try {
                            entry.put("nv_stored_nid", nid);
                            entry.put("nv_stored_time", time);
                            removed.put(entry);
                        } catch (JSONException e) {
                            LogDispatcher.log(1, "NV-NRCA", "Error3 = " + e, 0);
                        }
                        String stored = callback.adapter.context.getSharedPreferences("WelmeTix", Context.MODE_PRIVATE)
                                .getString("nv_removed_notifications", null);
                        // The new entry goes first and the earlier entries are appended after it,
                        // so the saved array runs newest first: removing B after A stores [B, A].
                        // If the stored text cannot be parsed, the error is logged and whatever
                        // was collected, at least the new entry, replaces the stored text.
                        if (stored != null && !stored.isEmpty()) {
                            try {
                                JSONArray previous = new JSONArray(stored);
                                for (int i = 0; i < previous.length(); i++) {
                                    removed.put(previous.getJSONObject(i));
                                }
                            } catch (JSONException e) {
                                LogDispatcher.log(1, "NV-NRCA", "Error4 = " + e, 0);
                            }
                        }
                        SharedPreferences.Editor editor = callback.adapter.context
                                .getSharedPreferences("WelmeTix", Context.MODE_PRIVATE).edit();
                        editor.putString("nv_removed_notifications", removed.toString());
                        editor.apply();

                        // Removes the item at the position recorded when its buttons were drawn.
                        // The selection, the open buttons and the cache are then reset because
                        // later positions have shifted.
                        callback.adapter.items.remove(position);
                        callback.adapter.recyclerView.getAdapter().notifyItemRemoved(position);
                        callback.adapter.recyclerView.getAdapter().notifyItemChanged(position);
                        callback.adapter.recyclerView.getAdapter().notifyDataSetChanged();
                        selectedPosition = -1;
                        SwipeActionCallback.this.items = new ArrayList<>();
                        actionsByPosition.clear();
                        LogDispatcher.log(2, "NV-NRCA", "NC-Adapter List Size = " + callback.adapter.items.size(), 2);

                        // show the empty state once the last notification is gone
                        if (callback.adapter.items.size() == 0) {
                            NotificationsListActivity.EmptyListListener activityListener =
                                    NotificationsListActivity.emptyListListener;
                            if (activityListener != null) {
                                activityListener.onListEmpty();
                            }
                        }
                        // Each tab fragment's static listener that is set is also told that the
                        // list is now empty.
                        if (callback.adapter.items.size() == 0) {
                            TabOneFragment.TabOneListener tabOneListener = TabOneFragment.listener;
                            if (tabOneListener != null) {
                                tabOneListener.onListEmpty();
                            }
                            TabTwoFragment.TabTwoListener tabTwoListener = TabTwoFragment.listener;
                            if (tabTwoListener != null) {
                                tabTwoListener.onListEmpty();
                            }
                            TabThreeFragment.TabThreeListener tabThreeListener = TabThreeFragment.listener;
                            if (tabThreeListener != null) {
                                tabThreeListener.onListEmpty();
                            }
                        }
                    }
                    swipeTapped = true;
                }

                if (swipeTapped) {
                    break;
                }
            }

            return true;
        }
    };

    /**
     * Returns false in every case, so the RecyclerView still scrolls and swipes normally while
     * this listener watches touches on an open row.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public final boolean onTouch(View view, MotionEvent event) {

            if (selectedPosition < 0) return false;

            // Raw screen coordinates are compared with the row's global visible rectangle. Only
            // the vertical range is checked, so a touch anywhere across the row's height counts as
            // inside.
            Point point = new Point((int) event.getRawX(), (int) event.getRawY());

            RecyclerView.ViewHolder swipeviewHolder = recyclerView.findViewHolderForAdapterPosition(selectedPosition);
            if (swipeviewHolder != null) {
                View swipedView = swipeviewHolder.itemView;
                if (swipedView != null) {

                    Rect rect = new Rect();
                    swipedView.getGlobalVisibleRect(rect);


                    if (event.getAction() == MotionEvent.ACTION_DOWN ||
                            event.getAction() == MotionEvent.ACTION_UP ||
                            event.getAction() == MotionEvent.ACTION_MOVE) {

                        if (rect.top < point.y && rect.bottom > point.y)
                            gestureDetector.onTouchEvent(event);
                        else {
                            // A touch above or below the open row closes it: the row is queued and
                            // flushed so that it is redrawn without buttons.
                            pendingChanges.add(selectedPosition);
                            selectedPosition = -1;
                            flushPending();
                        }
                    }
                }
            }

            return false;
        }
    };

    public RecyclerView recyclerView;

    /**
     * Registers this object on recyclerView twice: as its touch listener, replacing any listener
     * set earlier, and, through a new ItemTouchHelper, as the swipe callback.
     */
    public SwipeActionCallback(Context context, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.items = new ArrayList<>();

        this.appContext = context;

        gestureDetector = new GestureDetector(context, tapListener);
        this.recyclerView.setOnTouchListener(touchListener);

        actionsByPosition = new HashMap<>();
        pendingChanges = new UniqueIntQueue();

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(this);
        itemTouchHelper.attachToRecyclerView(this.recyclerView);
    }

    /**
     * After onSwiped the value is 0.5 × buttons × 200, for example 200 for two buttons and 0 when
     * the open row had none. ItemTouchHelper reads it as a fraction of the row width.
     */
    @Override
    public final float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        return x;
    }

    /**
     * A tenth of the default, so a slower fling than usual already counts as a swipe.
     */
    @Override
    public final float getSwipeEscapeVelocity(float defaultValue) {
        return defaultValue * 0.1f;
    }

    /**
     * Five times the default upper limit on the pointer velocity that ItemTouchHelper calculates.
     */
    @Override
    public final float getSwipeVelocityThreshold(float defaultValue) {
        return defaultValue * 5;
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Rows are only swiped, never dragged to another position.
        return false;
    }

    @Override
    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView,
                     RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        int position = viewHolder.getAdapterPosition();
        View swipedView = viewHolder.itemView;

        // A row that is no longer in the adapter reports a negative position. This clears the
        // selection and skips both the button painting and the default drawing.
        if (position < 0) {
            selectedPosition = position;
            return;
        }

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            if (dX < 0) {  //dx < 0 is for LEFT swipe

                List<SwipeButton> buffer = new ArrayList<>();

                // Buttons for a position are built on the first frame that draws it and reused on
                // later frames.
                if (!actionsByPosition.containsKey(position)) {
                    instantiateSwipeConfig(buffer);
                    actionsByPosition.put(position, buffer);
                } else {
                    buffer = (List<SwipeButton>) actionsByPosition.get(position);
                }

                // Scales finger travel so that a full-width swipe moves the row 200 px per button.
                // For example, with a width of 1000 and two buttons, a dX of -500 becomes -500 × 2
                // × 200 / 1000 = -200, and -1000 becomes -400. super.onChildDraw translates the
                // row by this scaled value.
                dX = dX * buffer.size() * 200 / swipedView.getWidth();

                List<SwipeButton> buffer1 = buffer;
                // The buttons share the uncovered strip equally and are laid out from the row's
                // right edge leftwards, so the first button in the list is rightmost. With dX -200
                // and two buttons, each is 100 px wide.
                float actionWidth = -1.0f * dX / buffer.size();
                float actionRight = swipedView.getRight();
                for (SwipeButton button : buffer1) {
                    float actionLeft = actionRight - actionWidth;
                    float actionTop = swipedView.getTop();
                    float actionBottom = swipedView.getBottom();

                    final RectF buttonRect = new RectF(actionLeft, actionTop, actionRight, actionBottom);

                    int remove_height, remove_width;

                    Bitmap icon;
                    icon = BitmapFactory.decodeResource(appContext.getResources(),
                            button.iconRes);
                    Paint p = new Paint();
                    p.setColor(button.color);

                    canvas.drawRect(buttonRect, p);
                    p.setColor(Color.BLACK);

                    // The icon size in dp comes from optional integer resources looked up by name;
                    // a missing resource or a value of zero or less falls back to 30.
                    int rem_width_id = appContext.getResources().
                            getIdentifier("nv_center_removeIcon_height", "integer",
                                    appContext.getPackageName());

                    if (rem_width_id != 0) {
                        remove_height = appContext.getResources().
                                getInteger(rem_width_id);
                        if (remove_height <= 0) {
                            remove_height = 30;
                        }
                    } else {
                        remove_height = 30;
                    }

                    int rem_id = appContext.getResources().
                            getIdentifier("nv_center_removeIcon_width", "integer",
                                    appContext.getPackageName());

                    if (rem_id != 0) {
                        remove_width = appContext.getResources().
                                getInteger(rem_id);
                        if (remove_width <= 0) {
                            remove_width = 30;
                        }
                    } else {
                        remove_width = 30;
                    }


                    float height = buttonRect.height(); // get the height
                    Rect bounds = new Rect();
                    // Converts dp to pixels with the display density and rounds to the nearest
                    // pixel: 30 dp at density 2.0 gives 60.5, which truncates to 60 px.
                    icon = Bitmap.createScaledBitmap(icon,
                            (int) ((remove_width * appContext.getResources().
                                    getDisplayMetrics().density) + 0.5f),
                            (int) ((remove_height * appContext.getResources().
                                    getDisplayMetrics().density) + 0.5f),
                            true);

// offsets that place the icon in the centre of the button
                    float xOffset = ((buttonRect.width() / 2) - (bounds.width() / 2.0f) -
                            bounds.left);

                    float yOffset = ((height / 2) +
                            (bounds.height() / 2.0f) - bounds.bottom);

                    // bounds is never filled, so xOffset is half the button width and yOffset half
                    // its height. Subtracting half the icon size therefore centres the bitmap.
                    canvas.drawBitmap(icon, buttonRect.left + xOffset - icon.getWidth() / 2,
                            buttonRect.top + yOffset - icon.getHeight() / 2, p);


                    // Saved for the tap handler, which tests the rectangle and removes the stored
                    // position.
                    button.bounds = buttonRect;
                    button.position = position;

                    // The next button is placed immediately to the left of this one.
                    actionRight = actionLeft;

                }

            }
        }

        // Runs for every state, so right swipes and non-swipe states draw with the unscaled dX.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int pos = viewHolder.getAdapterPosition();

        // A different row that was open before is queued so it is redrawn closed. A previous value
        // of -1 is also queued but flushPending skips it.
        if (selectedPosition != pos)
            pendingChanges.add(selectedPosition);

        selectedPosition = pos;

        if (actionsByPosition.containsKey(selectedPosition)) {
            // The swiped row's cached buttons become the ones that taps are tested against; if
            // none are cached, the current list is emptied.
            items = (List) actionsByPosition.get(selectedPosition);
        } else {
            items.clear();
        }

        // Each row rebuilds its buttons the next time it is drawn.
        actionsByPosition.clear();

        //the swipe threshold grows with the number of buttons
        x = 0.5f * items.size() * 200;
        // Redraws the previously open row so its buttons disappear.
        flushPending();
    }

    /**
     * Drains the queue in order and calls notifyItemChanged for each non-negative position. It is
     * synchronized so that two callers cannot interleave their polls.
     */
    public final synchronized void flushPending() {
        while (!pendingChanges.isEmpty()) {
            int pos = (Integer) pendingChanges.poll();
            if (pos > -1)
                recyclerView.getAdapter().notifyItemChanged(pos);
        }
    }

    // adds the buttons shown behind a row swiped to the left
    protected abstract void instantiateSwipeConfig(List<SwipeButton> buffer);

    /**
     * One action button. iconRes and color are fixed at construction, and onChildDraw overwrites
     * bounds and position on every frame.
     */
    public static final class SwipeButton {
        public int iconRes;
        public int color;
        public RectF bounds;
        public int position;

        public ActionTarget target;

        public SwipeButton(int iconRes, int color, CenterEventListener target) {
            this.iconRes = iconRes;
            this.color = color;
            this.target = target;
        }

    }

    /**
     * Has no methods; SwipeButton keeps its target under this type.
     */
    public interface ActionTarget {
    }

}
