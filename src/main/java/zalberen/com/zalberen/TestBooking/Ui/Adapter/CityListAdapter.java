/*
 * Spinner adapter over a list supplied by the caller. The closed spinner inflates the layout id
 * given to the constructor, and the open list inflates city_list_drop_down_view. Both write the
 * item's toString() into the item_name TextView, and rows are inflated fresh on every call rather
 * than reusing convertView.
 */
package zalberen.com.zalberen.TestBooking.Ui.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import zalberen.com.zalberen.R;

public class CityListAdapter<T> extends ArrayAdapter<T> {
    private List<T> values;
    private List<T> hint_value;
    private Context context;
    private boolean isError;
    int res_id;

    LayoutInflater inflater;

    public CityListAdapter(Context context, int res_id, List<T> values) {
        super(context, res_id, values);
        this.context = context;
        this.values = values;
        // hint_value refers to the same list object as values, not to a copy of it.
        hint_value = values;
        this.res_id = res_id;
        inflater = LayoutInflater.from(context);
    }

    public void setList(List<T> values){
        if(values!=null){
            // Appends to the list that was passed to the constructor and does not call
            // notifyDataSetChanged, so the caller must notify for the spinner to refresh.
            this.values.addAll(values);
        }
    }

    public void clearAllWithoutHint(){
        // Because hint_value is the same list, clearing values empties it as well. values then
        // points back at that same list, now empty, and getCount returns 0.
        values.clear();
        values = hint_value;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if(values==null){
            return  0;
        }
        return values.size();
    }

    @Override
    public T getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View root = inflater.inflate(res_id, parent, false);
        TextView tvSpinner = (TextView) root.findViewById(R.id.item_name);
        // Copies the list to an array and reads the entry at this position, which is the same
        // element values.get(position) would return.
        tvSpinner.setText(values.toArray(new Object[values.size()])[position].toString());
        return root;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View root = inflater.inflate(R.layout.city_list_drop_down_view, parent, false);
        TextView tvSpinner = (TextView) root.findViewById(R.id.item_name);
        tvSpinner.setText(values.toArray(new Object[values.size()])[position].toString());
        return root;


    }

    public void setError(){
        isError = true;
        notifyDataSetChanged();
    }

    public void setNormal(){
        isError = false;
        notifyDataSetChanged();
    }

}
