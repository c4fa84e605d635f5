/*
 * Shows a list of ExerciseModel items as rows, each with the activity name and an image found by
 * name in the app's drawable resources. onCreateViewHolder inflates a row and ViewHolder keeps its
 * child views. onBindViewHolder fills those views for one position and connects the row's click to
 * the listener passed to the constructor, which receives that position. The adapter stores the
 * caller's list itself rather than a copy, so the caller must notify the adapter after changing
 * it.
 */
package zalberen.com.zalberen.Fitness.ExercisePlan.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.util.LogUtil;

import java.util.ArrayList;

import zalberen.com.zalberen.Fitness.ExercisePlan.Listener.ActivityClickListener;
import zalberen.com.zalberen.Fitness.ExercisePlan.Models.ExerciseModel;
import zalberen.com.zalberen.R;

/**
 * {@link RecyclerView.Adapter} that displays {@link ExerciseModel} items and reports clicks to an
 * {@link ActivityClickListener}.
 */
public class ExerciseListRecyclerViewAdapter extends RecyclerView.Adapter<ExerciseListRecyclerViewAdapter.ViewHolder> {

    /**
     * Same list instance the caller passed in; its size is the item count and its indices are the
     * positions passed to the click listener.
     */
    private final ArrayList<ExerciseModel> list;
    Context context;
    ActivityClickListener activityClickListener;
    /**
     * context is used only to look up drawable resources by name; the listener must be non-null,
     * because every row click calls it.
     */
    public ExerciseListRecyclerViewAdapter(Context context,ArrayList<ExerciseModel> items,ActivityClickListener activityClickListener) {
        list = items;
        this.context=context;
        this.activityClickListener=activityClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the row the parent's layout
        // params and leaves attaching the row to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_exercise_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_exercisename.setText(list.get(position).getActivity_name());
        // Spaced separators are replaced before bare "-" and "/" so each becomes a single
        // underscore. For example, "Cycling - Moderate" becomes "cycling_moderate"; replacing "-"
        // first would give "cycling___moderate". A null name or an unknown drawable is caught
        // here, and the image view is cleared.
        try{
            // Drawable resource name derived from the activity name
            String drawableName=list.get(position).getActivity_name().toLowerCase().replace(" / ","_").replace(" - ","_").replace("-","_").replace("/","_").replace(", ","_").replace(" ","_");
            LogUtil.showErrorLog("name",drawableName);
            holder.iv_exercise.setImageDrawable(getDrawable(drawableName));
        }catch (Exception e){
            e.printStackTrace();
            holder.iv_exercise.setImageDrawable(null);
        }

        // The listener receives the position this row was bound with.
        holder.ll_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activityClickListener.onClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public Drawable getDrawable(String drawableName){
        // getIdentifier returns 0 when no drawable has this name, and getDrawable(0) then throws
        // Resources.NotFoundException, which onBindViewHolder catches.
        int imageResource = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
        return context.getResources().getDrawable(imageResource);
    }
    /**
     * Finds the row's views once, when the row is created, so that binding does not search the
     * view hierarchy again for every position.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tv_exercisename;
        public final ImageView iv_exercise;
        public final LinearLayout ll_activity;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            // The casts assume layout_exercise_row declares these ids with these view types; a
            // wrong type throws ClassCastException, and a missing id leaves the field null.
            tv_exercisename = (TextView) view.findViewById(R.id.tv_exercisename);
            iv_exercise = (ImageView) view.findViewById(R.id.iv_exercise);
            ll_activity=(LinearLayout)view.findViewById(R.id.ll_activity);
        }
    }
}
