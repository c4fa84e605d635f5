/*
 * Binds a list of food items to RecyclerView rows, each inflated from a row layout that shows the
 * item's name and unit next to an add icon. Tapping the icon passes that row's position to the
 * FoodItemListener given to the constructor, and the adapter itself keeps no selection state. The
 * adapter holds the caller's list by reference, so later edits to that list appear only after the
 * caller notifies the adapter.
 */
package zalberen.com.zalberen.Fitness.CalorieTracker.Adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import zalberen.com.zalberen.Fitness.CalorieTracker.Listeners.FoodItemListener;
import zalberen.com.zalberen.Fitness.CalorieTracker.Models.FoodItemModel;
import zalberen.com.zalberen.R;

public class FoodItemListAdapter extends RecyclerView.Adapter<FoodItemListAdapter.ViewHolder> {


    /**
     * This is the same list object the caller passed in, not a copy, and both binding and
     * getItemCount read it directly.
     */
    private ArrayList<FoodItemModel> item_list;
    Context context;
    FoodItemListener foodItemListener;

    public FoodItemListAdapter(Context context, ArrayList<FoodItemModel> item_list, FoodItemListener foodItemListener) {
        this.item_list = item_list;
        this.context = context;
        this.foodItemListener = foodItemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing false for attachToRoot lets the parent supply layout params while RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_fooditem_row, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.tv_name.setText( item_list.get(position).getItem_name());
        // The quantity view shows the unit string, not default_qty.
        holder.tv_quantity.setText( item_list.get(position).getItem_unit());



            // A new listener is set on each bind, so a recycled holder reports only the position
            // from its latest bind.
            holder.iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    foodItemListener.onClick(position);
                }
            });

    }

    @Override
    public int getItemCount() {
        return item_list.size();
    }


    /**
     * Looks up the row's views once per inflated row, so binding only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public final TextView tv_name ;
        public final TextView tv_quantity ;
        public final ImageView iv_add ;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tv_name = (TextView) view.findViewById(R.id.tv_itemname);
            tv_quantity = (TextView) view.findViewById(R.id.tv_quantity);
            iv_add = (ImageView) view.findViewById(R.id.iv_additem);


        }

    }




}
