/*
 * Shows one expandable card per patient, taking each patient's reports from arrarngePatientList
 * and listing each report's date and description inside the card. Reports are numbered in one flat
 * index across all patients (detailIndex). A "view details" tap passes that index and the card
 * position to ReportListListener. The "continue report" link goes through the adapter's own
 * onClick with the view and position. Cards with two or more reports also show that link and an
 * info icon that opens PopupFragment. Expanding a card hides the other cards' panels by walking
 * details_list and list_images, which grow together on every bind.
 */
package zalberen.com.zalberen.TestReports.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.util.AnimationUtils;
import base.util.DateAndTimeUtil;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.Set;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestReports.Fragment.PopupFragment;
import zalberen.com.zalberen.TestReports.Listeners.ReportListListener;
import zalberen.com.zalberen.TestReports.Model.OrderedReportModel.List;
import zalberen.com.zalberen.TestReports.Model.OrderedReportModel.Value;

public class ReportListAdapter extends RecyclerView.Adapter<ReportListAdapter.ViewHolder> implements View.OnClickListener{

    /**
     * Flat array of reports. Its length bounds which cards get bound.
     */
    List[] reportList;
    ReportListListener reportListListener;
    Set<String>uniquePatientSet;
    Value[] valueArr;
    /**
     * Shared across binds. It is recomputed at the start of each onBindViewHolder and then
     * advanced per report row.
     */
    int detailIndex=0;
    /**
     * Replaced by the constructor argument. Each inner list holds one patient's reports, and its
     * first element supplies the card's patient name.
     */
    ArrayList<ArrayList<Value>>arrarngePatientList=new ArrayList<>();
    /**
     * details_list and list_images are appended in pairs on each bind, so index i in one matches
     * index i in the other. Neither list is ever cleared, so rebinding a card adds its views
     * again.
     */
    ArrayList<LinearLayout>details_list = new ArrayList<>();
    ArrayList<ImageView>list_images = new ArrayList<>();

    Context mContext;
    public ReportListAdapter(Context mContext,List[] reportList, Value[] valueArr, ReportListListener reportListListener, Set uniquePatientSet, ArrayList<ArrayList<Value>>arrarngePatientList) {
        this.reportList = reportList;
        this.reportListListener = reportListListener;
        this.valueArr=valueArr;
        this.uniquePatientSet=uniquePatientSet;
        this.arrarngePatientList=arrarngePatientList;
        this.mContext=mContext;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        TextView tvPatientName;
        LinearLayout llPatientDetail,ll_details,ll_cum_details,ll_report;
        TextView tvContinueReport;
        ImageView ivcum_report,iv_arrow;
        CardView cv_report;
        public ViewHolder(View itemView) {
            super(itemView);
            llPatientDetail=(LinearLayout)itemView.findViewById(R.id.ll_patient_detail);
            tvPatientName=(TextView)itemView.findViewById(R.id.patient_name_tv);
            tvContinueReport=(TextView)itemView.findViewById(R.id.continue_report_tv);
            ivcum_report=(ImageView)itemView.findViewById(R.id.imageview_creport);
            ll_cum_details=(LinearLayout)itemView.findViewById(R.id.ll_cum_details);
            ll_details=(LinearLayout)itemView.findViewById(R.id.ll_details);
            cv_report=(CardView)itemView.findViewById(R.id.cv_report);
            iv_arrow=(ImageView)itemView.findViewById(R.id.iv_arrow);
            ll_report=(LinearLayout)itemView.findViewById(R.id.ll_report);
        }
    }

    @Override
    public void onClick(View view) {
        try{
            // Only the continue link is handled here. Its tag is the card position set during
            // binding.
            int position=(int)view.getTag();
            switch (view.getId()){
                case R.id.continue_report_tv:
                    reportListListener.onItemClick(view,position);
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.new_my_report_list_row,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The detail counter restarts on every bind at this card's first report in the flat list of
        // all patients' reports. Binding runs only while that start lies inside reportList (earlier
        // cards can hold more reports than reportList when names differ only in case), while the
        // item count comes from arrarngePatientList.
        detailIndex=0;
        // Example: group sizes [2, 3, 1] and position 2 give detailIndex 2 + 3 = 5, the flat index
        // of that patient's first report.
        for(int k=0;k<position;k++) detailIndex+=arrarngePatientList.get(k).size();
        if(detailIndex<reportList.length){
            Typeface typeface=FontUtil.getFontStyle(mContext);
            holder.tvPatientName.setTypeface(typeface);
            holder.tvContinueReport.setTypeface(typeface);

            // The patient name comes before "'s" and the reports label, which is shown in grey
            // through Html.fromHtml.
            holder.tvPatientName.setText(Html.fromHtml(arrarngePatientList.get(position).get(0).getPatientName()+"'s <span style='color:#9a9a9a'>"+mContext.getResources().getString(R.string.lbl_oppostrophreports)+"</span>"));
            // When the stored user name matches the patient name, ignoring case, the header
            // becomes "My(<name>) Report(s)" instead.
            if(PreferenceUtil.getUserName(mContext).equalsIgnoreCase(arrarngePatientList.get(position).get(0).getPatientName())){
                holder.tvPatientName.setText(Html.fromHtml("My("+arrarngePatientList.get(position).get(0).getPatientName()+") <span style='color:#9a9a9a'>Report(s)</span>"));
            }

            // Clearing the report rows keeps a rebind of the same card from duplicating them.
            holder.llPatientDetail.removeAllViews();

              // The tag and listener are set even when the link is about to be hidden.
              holder.tvContinueReport.setTag(position);
              holder.tvContinueReport.setOnClickListener(ReportListAdapter.this);
            // A patient with zero or one report gets no continue link and no cumulative details
            // block.
            if(arrarngePatientList.get(position).size()<2){
                holder.tvContinueReport.setVisibility(View.GONE);
                holder.ll_cum_details.setVisibility(View.GONE);
            }
            else{
                holder.tvContinueReport.setVisibility(View.VISIBLE);
                holder.ll_cum_details.setVisibility(View.VISIBLE);
                holder.ivcum_report.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GoogleAnalytics.logEvent("Reports","Info icon","click");

                        // The context must be a FragmentActivity for this cast. A non-activity
                        // context throws, and nothing here catches it.
                        FragmentManager fragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();
                            PopupFragment newFragment = new PopupFragment();
                            // Not cancelable, so the back key and outside taps do not close the
                            // popup.
                            newFragment.setCancelable(false);
                            newFragment.show(fragmentManager, "popup");
                    }
                });

            }
            for(int i=0;i<arrarngePatientList.get(position).size();i++){
                View view= LayoutInflater.from(mContext).inflate(R.layout.report_row_layout,null);
                TextView tv_date=(TextView)view.findViewById(R.id.tv_date);
                TextView tv_description=(TextView)view.findViewById(R.id.tv_description);
                final  LinearLayout tv_detail=(LinearLayout)view.findViewById(R.id.ll_viewdetails);
                TextView buttonName=(TextView)view.findViewById(R.id.tv_detail);
                // The scheduled date is reformatted by DateAndTimeUtil before it is shown.
                String value=( DateAndTimeUtil.rchangeYyMmDdToDdMmYy(arrarngePatientList.get(position).get(i).getScheduledDate()));

                tv_date.setText(value);
                tv_description.setText(Html.fromHtml("<span style='color:#000000'><B>Description: </B></span>"+arrarngePatientList.get(position).get(i).getText()));
                // The tag holds the report's index in the flat list of all patients' reports. The
                // click passes it together with the patient position.
                tv_detail.setTag(detailIndex);
                tv_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the tag at click time, because the detailIndex field has moved on
                        // by then. position is the captured card position.
                        reportListListener.onItemClick((int)tv_detail.getTag(),position);
                    }
                });
                holder.llPatientDetail.addView(view);

                tv_description.setTypeface(typeface);
                tv_date.setTypeface(typeface);
                buttonName.setTypeface(typeface);
                // Increments once per report row of this card and restarts on the next bind.
                detailIndex++;
            }

            // The panel and arrow are recorded at matching indexes for the collapse-others loop
            // below.
            details_list.add(holder.ll_details);
            list_images.add(holder.iv_arrow);

            holder.ll_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Visibility decides the toggle: a visible panel collapses with animation and
                    // its arrow points down.
                    if(holder.ll_details.getVisibility()==View.VISIBLE){
                        AnimationUtils.collapse(holder.ll_details);
                        holder.iv_arrow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.drop_downn));
                    }
                    else {
                        AnimationUtils.expand(holder.ll_details);
                        holder.iv_arrow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.drop_upper));
                        // i keeps list_images in step with details_list. Other panels are hidden
                        // directly, without animation, and the card's own panel is skipped by the
                        // identity check.
                        int i=0;
                        for(LinearLayout ll_detail:details_list){
                            if(ll_detail!=holder.ll_details) {

                                ll_detail.setVisibility(View.GONE);
                                list_images.get(i).setImageDrawable(mContext.getResources().getDrawable(R.drawable.drop_downn));

                            }
                            i++;
                        }
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // One item per patient group, not per report.
        return arrarngePatientList.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // Each position is its own view type, so holders are reused only at the same position.
        return position;
    }
}
