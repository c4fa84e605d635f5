/*
 * Binds an array of Filedetails to list rows that show the lab name with the test name and a date,
 * and passes taps on to an OtherReportsListener. The adapter itself is the click listener for both
 * the whole row and its delete area. Each bind stores the row position as the tag of those two
 * views. onClick reads the tag back and calls onItemClick or onDelete depending on which view was
 * tapped.
 */
package zalberen.com.zalberen.TestReports.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.util.FontUtil;
import base.util.LogUtil;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestReports.Listeners.OtherReportsListener;
import zalberen.com.zalberen.TestReports.Model.OtherReports.Filedetails;

public class OtherReportsAdapter extends RecyclerView.Adapter<OtherReportsAdapter.ViewHolder>implements View.OnClickListener {

    Filedetails[] reportList;
    OtherReportsListener reportListListener;
    Context mContext;

    /**
     * The array is stored as given, so getItemCount and binding read whatever it holds at the
     * time.
     */
    public OtherReportsAdapter(Context mContext,Filedetails[] reportList, OtherReportsListener reportListListener) {
        this.reportList = reportList;
        this.reportListListener = reportListListener;
        this.mContext=mContext;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_date,tv_reportname;
        RelativeLayout rl_delete;
        LinearLayout ll_parent;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_date=(TextView)itemView.findViewById(R.id.tv_date);
            tv_reportname=(TextView)itemView.findViewById(R.id.tv_reportname);
            rl_delete=(RelativeLayout)itemView.findViewById(R.id.rl_delete);
            ll_parent=(LinearLayout) itemView.findViewById(R.id.ll_parent);
        }
    }

    @Override
    public void onClick(View view) {
        try{
            // The tag was set as an Integer in onBindViewHolder. The switch picks the callback by
            // view id, and any other id does nothing.
            int position=(int)view.getTag();
            switch (view.getId()){

                case R.id.ll_parent:
                    reportListListener.onItemClick(position);
                    break;
                case R.id.rl_delete:
                    reportListListener.onDelete(position);
                    break;
            }
        }catch (Exception e){
            // Any failure, including a view that has no tag, is only printed, so the tap is
            // silently dropped.
            e.printStackTrace();

        }
    }
    @Override
    public OtherReportsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_otherreports_row,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(OtherReportsAdapter.ViewHolder holder, final int position) {
        // Every row is bound each time; position is always inside the array (getItemCount).
        // The position is stored on both clickable views so onClick can recover it without holding
        // the holder.
        holder.ll_parent.setTag(position);
        holder.rl_delete.setTag(position);
        holder.ll_parent.setOnClickListener(OtherReportsAdapter.this);
        holder.rl_delete.setOnClickListener(OtherReportsAdapter.this);
        // Logs the new file name on every bind. The name is not shown in the row.
        LogUtil.showErrorLog("name",reportList[position].getNewFileName());
        // The row title is "<lab name> - <test name>", for example "City Lab - Lipid Profile".
        holder.tv_reportname.setText(reportList[position].getLabname()+" - "+reportList[position].getTestname());
        holder.tv_date.setText(reportList[position].getDate());
        // Both fonts are fetched again on each bind and applied to the date and the bold title.
        Typeface typeface=FontUtil.getFontStyle(mContext);
        Typeface bold_typeface=FontUtil.getBoldFontStyle(mContext);
        holder.tv_date.setTypeface(typeface);
        holder.tv_reportname.setTypeface(bold_typeface);
    }

    @Override
    public int getItemCount() {
        return reportList.length;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Each position is its own view type, so a holder is reused only for the same position.
        // onCreateViewHolder ignores the type.
        return position;
    }
}
