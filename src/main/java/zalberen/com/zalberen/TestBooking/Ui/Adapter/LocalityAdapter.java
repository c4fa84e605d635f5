/*
 * Searchable ListView of ResLocality names. The constructor keeps the caller's list for display
 * and copies its items as the full set. filter() refills the displayed list from that copy using a
 * case-insensitive substring match, then notifies the view. Rows are recycled through a UserHolder
 * stored in the view tag.
 */
package zalberen.com.zalberen.TestBooking.Ui.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import base.util.FontUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Models.ResLocality;

public class LocalityAdapter extends BaseAdapter {
    Context context;
    int layoutResourceId;
    View view;
    private List<ResLocality> list = null;
    ArrayList<ResLocality> data;

    public LocalityAdapter(Context context, int layoutResourceId,List<ResLocality> list) {
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.list = list;
        data = new ArrayList<ResLocality>();
        // The copy is separate so that clearing list in filter does not lose the full set; items
        // added to the caller's list later are not in it.
        this.data.addAll(list);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ResLocality getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final UserHolder holder;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService("layout_inflater");
            view = inflater.inflate(layoutResourceId, null);
            holder = new UserHolder();
            holder.name = (TextView) view
                    .findViewById(R.id.tv_name);

            // The typeface is set only once, when the row is created. A recycled row keeps it, so
            // each later bind only has to set the text.
            Typeface face = FontUtil.getFontStyle(context);
            holder.name.setTypeface(face);

            view.setTag(holder);
        } else {
            holder = (UserHolder) view.getTag();
        }

        holder.name.setText(list.get(position).getLocality());
        return view;

    }
    /**
     * Lowercasing uses the default locale, so "sec" matches "Sector 5", and an empty string
     * restores every locality. Because list is the caller's own object, the caller's collection
     * changes with each filter; a null argument throws at the first line.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        list.clear();
        if (charText.length() == 0) {
            list.addAll(data);
        }
        else
        {
            for (ResLocality model : data)
            {
                if (model.getLocality().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    Log.e("filter_data",model.getLocality());
                    list.add(model);
                }
            }
        }
        notifyDataSetChanged();
    }
    static class UserHolder {

        TextView name;
    }
}
