/*
 * Binds a list of NotificationModel entries to card rows in a RecyclerView, showing each message
 * and a reformatted timestamp in the app font. A tap on a row's card is passed on as a list
 * position to the NotificationListener given to the constructor. The adapter keeps the caller's
 * list reference, so the item count and row content follow whatever that list holds when rows are
 * bound.
 */
package zalberen.com.zalberen.Notifications.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import base.util.DateAndTimeUtil;
import base.util.FontUtil;

import java.util.ArrayList;

import zalberen.com.zalberen.Notifications.Listener.NotificationListener;
import zalberen.com.zalberen.Notifications.Models.NotificationModel;
import zalberen.com.zalberen.R;

public class NotificationRecyclerViewAdapter extends RecyclerView.Adapter<NotificationRecyclerViewAdapter.ViewHolder> {
    private ArrayList<NotificationModel> notify_list;
    Context context;
    NotificationListener notificationListener;


    public NotificationRecyclerViewAdapter(Context context, ArrayList<NotificationModel> notify_list, NotificationListener notificationListener) {
        this.notify_list = notify_list;
        this.context = context;
        this.notificationListener = notificationListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_notification_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        holder.tv_notify_title.setText(notify_list.get(position).getMessage());
        // The T between date and time in msgdt is replaced with a space before DateAndTimeUtil
        // formats the value. A null msgdt throws NullPointerException here.
        holder.tv_date.setText(DateAndTimeUtil.changeDatetoDateTime(notify_list.get(position).getMsgdt().replace("T", " ")));
        Typeface typeFace = FontUtil.getFontStyle(context);
        holder.tv_notify_title.setTypeface(typeFace);
        holder.tv_date.setTypeface(typeFace);

        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound, not the holder's current
                // adapter position.
                notificationListener.onClick(position);
            }
        });

    }


    @Override
    public int getItemCount() {
        return notify_list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same position.
        // onCreateViewHolder ignores viewType, so every type inflates the same layout.
        return position;
    }

    /**
     * Looks up the row's views once per inflated row so that binding does not search the view tree
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tv_notify_title;
        public final TextView tv_date;
        public final ImageView iv_next;
        public final CardView ll_parent;


        public ViewHolder(View view) {
            super(view);
            mView = view;
            tv_notify_title = (TextView) view.findViewById(R.id.tv_notify_title);
            tv_date = (TextView) view.findViewById(R.id.tv_notify_time);
            iv_next = (ImageView) view.findViewById(R.id.iv_notification);
            ll_parent = (CardView) view.findViewById(R.id.ll_parent);

        }

    }

}
