/*
 * Searchable ListView of CorporateModel company names. The constructor keeps the caller's list for
 * display and takes a separate copy of its items as the full set. filter() rebuilds the displayed
 * list from that copy and notifies the view, so getCount, getItem and getView read the most
 * recently filtered contents.
 */
package zalberen.com.zalberen.TestBooking.Ui.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Models.CorporateModel;

public class CorporateAdapter extends BaseAdapter {
    Context context;
    int layoutResourceId;
    View view;
    private List<CorporateModel> list = null;
    ArrayList<CorporateModel> data;

    public CorporateAdapter(Context context, int layoutResourceId,List<CorporateModel> list) {
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.list = list;
        // The copy has to be a separate object, because filter clears list; if data were the same
        // list, the full set would be lost with it. Items added to the caller's list after
        // construction are not in the copy, so they drop out on the next filter.
        data = new ArrayList<CorporateModel>();
        this.data.addAll(list);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CorporateModel getItem(int position) {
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


            view.setTag(holder);
        } else {
            holder = (UserHolder) view.getTag();
        }



        holder.name.setText(list.get(position).getCompanyname());

        return view;

    }
    /**
     * Matching is a case-insensitive substring test in the default locale, so "ind" keeps a name
     * like "Windmill" and an empty string restores every company. The caller's list is emptied and
     * refilled in place, and a null argument throws at the first line.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        list.clear();
        if (charText.length() == 0) {
            list.addAll(data);
        }
        else
        {
            for (CorporateModel model : data)
            {
                if (model.getCompanyname().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    Log.e("COMP_NAME",model.getCompanyname());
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
