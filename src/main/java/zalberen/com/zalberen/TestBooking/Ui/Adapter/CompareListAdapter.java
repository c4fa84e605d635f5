/*
 * Lists the tests picked for comparison in a ListView; each row shows the test name and a delete
 * icon. getView reuses a recycled row through the UserHolder kept in its tag, then rebinds the
 * name and the click listener. Tapping the icon hands that row's model to
 * CompareTestListener.onDelete; the adapter itself does not remove anything from data.
 */
package zalberen.com.zalberen.TestBooking.Ui.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import base.util.FontUtil;

import java.util.ArrayList;

import zalberen.com.zalberen.LabLocations.Ui.Model.TestListModel;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Listeners.CompareTestListener;

public class CompareListAdapter extends ArrayAdapter<TestListModel> {

    Context context;
    int layoutResourceId;
    ArrayList<TestListModel> data = new ArrayList<TestListModel>();
    CompareTestListener compareTestListener;

    public CompareListAdapter(Context context, int layoutResourceId,
                              ArrayList<TestListModel> data, CompareTestListener compareTestListener) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        this.compareTestListener = compareTestListener;
    }

    View view;

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final UserHolder holder;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService("layout_inflater");
            view = inflater.inflate(layoutResourceId, null);
            holder = new UserHolder();
            holder.tv_testname = (TextView) view
                    .findViewById(R.id.tv_testname);

            holder.iv_delete = (ImageView) view
                    .findViewById(R.id.iv_delete);



            // Storing the holder in the tag lets a recycled row skip the findViewById lookups on
            // later calls.
            view.setTag(holder);
        } else {
            holder = (UserHolder) view.getTag();
        }
        final TestListModel user = data.get(position);


        holder.tv_testname.setText(user.getTestName());
        // The listener is replaced on every bind, so a recycled row deletes the model now at this
        // position rather than the one it first showed.
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                compareTestListener.onDelete(user);
            }
        });

        // The typeface is looked up and applied on every bind, recycled rows included.
        Typeface face = FontUtil.getFontStyle(context);
        holder.tv_testname.setTypeface(face);
        return view;

    }

    static class UserHolder {

        TextView tv_testname;
        ImageView iv_delete;
    }


}
