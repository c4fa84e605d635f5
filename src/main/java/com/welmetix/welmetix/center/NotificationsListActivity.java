/*
 * Builds the SDK's notification inbox in code: a white vertical layout with a title and close
 * button, then either a list or an empty-state text below them. onCreate records the instance in
 * current, reads the closeOnClick extra, assigns the static load and empty-list listeners and then
 * starts the fetch task with ids read from preferences. populateNotifications and createEmptyView
 * add what goes under the header, and onDestroy clears the shared static fields.
 */
package com.welmetix.welmetix.center;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.analytics.NotificationCenterLoader;
import app.callback.ListenerRegistry;
import app.center.CenterCallback;
import app.center.CloseActivityClick;
import app.center.NotificationCenterAdapter;
import app.center.NotificationItem2;
import app.center.NotificationsLoadListener;
import app.device.ResourceHelper;
import app.prefs.PrefsStore;

/**
 * The SDK's notification inbox: fetches the notification-center list and shows it, or an empty
 * view when there is none.
 */
public class NotificationsListActivity extends Activity {
    /**
     * The adapter is built from this list in populateNotifications, so it has to be filled before
     * that call; onDestroy leaves it set.
     */
    public static ArrayList<NotificationItem2> notifications;
    /**
     * onDestroy sets recyclerView, listAdapter, centerCallback and emptyListListener back to null.
     */
    public static RecyclerView recyclerView;
    public static NotificationCenterAdapter listAdapter;
    public static ListenerRegistry centerCallback;
    public static EmptyListListener emptyListListener;
    /** The inbox on screen; cleared when it closes or the SDK is reset. */
    public static NotificationsListActivity current;

    /**
     * Holds the header first and whatever list or empty view is added after it.
     */
    public LinearLayout rootLayout;
    public PrefsStore prefs;
    /** 1 when tapping a notification should also close the inbox (extra "closeOnClick"). */
    public int closeOnClick;

    /** Told when the last notification of the list has been swiped away. */
    public interface EmptyListListener {
        void onListEmpty();
    }

    public static final class Loader {
        /** Gets the ids of listed pushes not yet viewed in the center, or null. */
        public interface ViewedCallback extends ViewedPushTracker.ResultCallback {
            void onViewedIds(ArrayList<String> notViewedIds);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        prefs = new PrefsStore(this);
        // Falls back to 0 when the extra is absent.
        closeOnClick = getIntent().getIntExtra("closeOnClick", 0);

        rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(Color.WHITE);
        rootLayout.addView(createHeader());
        setContentView(rootLayout);

        centerCallback = new NotificationsLoadListener(this);
        // Replaces the list with the empty text; when no list was ever created it only adds the
        // text.
        emptyListListener = new EmptyListListener() {
            @Override
            public void onListEmpty() {
                if (recyclerView != null) {
                    rootLayout.removeView(recyclerView);
                }
                rootLayout.addView(createEmptyView());
            }
        };
        // FetchCenterTask is an inner class of the loader, hence the loader.new form. Absent keys
        // give 0 for bid, null for bid_e and empty strings for the rest.
        new NotificationCenterLoader(this, prefs.getPrefs().getInt("bid", 0), prefs.getPrefs().getString("bid_e", null),
                prefs.getPrefs().getString("GCM_Registration_ID", ""), prefs.getPrefs().getString("ANDROID_ID", ""),
                prefs.getPrefs().getString("userID", "")).new FetchCenterTask().execute();
    }

    @Override
    protected void onDestroy() {
        centerCallback = null;
        emptyListListener = null;
        recyclerView = null;
        listAdapter = null;
        // The adapter's static listener is dropped too, as it wraps this screen's adapter.
        NotificationCenterAdapter.listener = null;
        // A newer inbox may already have replaced current; only this instance's own entry is
        // cleared.
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    /** Shows the fetched notifications in a list under the header. */
    public void populateNotifications(ViewGroup root) {
        // A new list is made on each call and appended after root's existing children, so a second
        // call adds a second list.
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new NotificationCenterAdapter(this, notifications, recyclerView);
        NotificationCenterAdapter.listener = new CenterCallback(listAdapter);
        recyclerView.setAdapter(listAdapter);
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The text shown when there are no notifications. */
    public View createEmptyView() {
        TextView empty = new TextView(this);
        empty.setText("No notifications yet");
        empty.setTextColor(Color.DKGRAY);
        empty.setTextSize(16);
        empty.setGravity(Gravity.CENTER);
        empty.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return empty;
    }

    /**
     * The title gets weight 1 with zero width, so it takes the row's leftover space and keeps the
     * 32dp close button at the right edge; padding is 16dp on each side.
     */
    private View createHeader() {
        ResourceHelper sizes = new ResourceHelper(this);
        int padding = sizes.dipToPxInt(16);
        LinearLayout header = new LinearLayout(this);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(this);
        title.setText("Notifications");
        title.setTextColor(Color.BLACK);
        title.setTextSize(20);
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        ImageView close = new ImageView(this);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setContentDescription("Close");
        close.setOnClickListener(new CloseActivityClick(this));
        header.addView(close, new LinearLayout.LayoutParams(sizes.dipToPxInt(32), sizes.dipToPxInt(32)));
        return header;
    }
}
