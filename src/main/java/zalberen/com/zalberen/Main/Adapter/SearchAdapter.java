/*
 * Shows mixed search results, each drawn as either a test card or a lab card depending on its
 * type, and reports card taps to a SearchListListener. Results carry four generic string slots,
 * SP1 to SP4, whose meaning depends on the type. For tests, the slots hold a name and three
 * optional lines rendered as HTML; for labs, they hold a name, an address and a comma-separated
 * phone list. Lab phone numbers become TextViews created at bind time. One click listener class
 * serves cards and phone views alike and tells them apart by view id.
 */
package zalberen.com.zalberen.Main.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.StringTokenizer;

import zalberen.com.zalberen.Main.Listeners.SearchListListener;
import zalberen.com.zalberen.Main.Model.SearchResult;
import zalberen.com.zalberen.R;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    SearchListListener searchListListener;
    ArrayList<SearchResult>searchResults;

    Context context;

    /**
     * The list reference is kept, not copied; phone taps call startActivity on the stored context.
     */
    public SearchAdapter(Context context, ArrayList<SearchResult> searchResults, SearchListListener searchListListener) {
        this.searchResults = searchResults;
        this.searchListListener=searchListListener;
        this.context=context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_result_row, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        SearchResult searchResult= searchResults.get(position);
        // Type "test" in any letter case selects the test card; every other type falls to the lab
        // card, and a null type throws.
        if (searchResults.get(position).getType().equalsIgnoreCase("test")){
            holder.cardTest.setVisibility(View.VISIBLE);

            holder.cardLab.setVisibility(View.GONE);
            holder.tvTestName.setText(searchResult.getSP1());
            String strConditionName=searchResult.getSP2();
            // Each optional line is hidden when its slot is null or empty; otherwise any HTML
            // markup in the text is rendered through Html.fromHtml.
            if (!TextUtils.isEmpty(strConditionName)) {
                holder.tvConditionName.setText(Html.fromHtml(strConditionName));
            }else {
                holder.tvConditionName.setVisibility(View.GONE);
            }
            String strTestCollection=searchResult.getSP3();
            if (!TextUtils.isEmpty(strTestCollection)){
                holder.tvSampleCollection.setText(Html.fromHtml(strTestCollection));
            }else {
                holder.tvSampleCollection.setVisibility(View.GONE);
            }
            String strTestReport=searchResult.getSP4();
            if (!TextUtils.isEmpty(strTestReport)){
                holder.tvReportTat.setText(Html.fromHtml(strTestReport));
            }else {
                holder.tvReportTat.setVisibility(View.GONE);
            }
            // The phone string is empty here because card clicks use only the position.
            holder.cardTest.setOnClickListener(new BookOnAddressListener(position,""));
        } else {
            holder.cardTest.setVisibility(View.GONE);
            holder.cardLab.setVisibility(View.VISIBLE);
            holder.tvLabName.setText(searchResult.getSP1());
            holder.tvAddress.setText(searchResult.getSP2());

            holder.tvConditionName.setText(searchResult.getSP2());

            // Clearing first stops a rebind from stacking a second copy of the phone views onto
            // the same row.
            holder.labPhoneParent.removeAllViews();
            if (searchResult.getSP3()!=null){
                // A null slot leaves the phone row empty; otherwise each comma-separated entry
                // gets its own view, in order.
                String phneNumbers[]= parseContects(searchResult.getSP3());
                for (int i=0;i<phneNumbers.length;i++){
                    addContectView(phneNumbers[i],holder);
                }
            }
            holder.cardLab.setOnClickListener(new BookOnAddressListener(position,""));
        }
    }
    /**
     * Splits on commas with StringTokenizer, which drops empty tokens and keeps surrounding
     * spaces: "111, 222,,333" yields "111", " 222" and "333". The array is sized by countTokens
     * first, so it is filled exactly, and an empty string yields a zero-length array.
     */
    private  String[] parseContects(String strContects){
        StringTokenizer st = new StringTokenizer(strContects,",");

        String strParts[] = new String[st.countTokens()];
        int counter = 0;
        while(st.hasMoreTokens())
        {
            strParts[counter] = st.nextToken();
            counter++;
        }
        return strParts;
    }
    private  void addContectView(String newContect,ViewHolder holder){
        TextView textView=new TextView(context);
        // Converts 95 dp to pixels with rounding: at density 2.0, 95 * 2.0 + 0.5 = 190.5,
        // truncated to 190 px.
        final float scale =context.getResources().getDisplayMetrics().density;
        int width=(int) (95 * scale + 0.5f);

        textView.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));

        textView.setText(newContect);
        // Every phone view shares the tv_phone id, which is what routes its clicks to the dial
        // case in BookOnAddressListener.
        textView.setId(R.id.tv_phone);
        // API 23 and up use the theme-aware getColor; older levels use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setTextColor(context.getResources().getColor(R.color.dark_blue,context.getTheme()));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.dark_blue));
        }
        // The dial path never reads the position; only the number passed here matters.
        textView.setOnClickListener(new BookOnAddressListener(0,newContect));
        textView.setEms(5);

        holder.labPhoneParent.addView(textView);
    }


    @Override
    public int getItemCount() {
        return searchResults.size();
    }

    /**
     * Each position is its own view type, so a recycled holder only returns to the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Caches both card variants and their child views; each bind shows one card and hides the
     * other.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTestName;

        TextView tvConditionName;

        TextView tvSampleCollection;

        TextView tvReportTat;

        TextView tvLabName;

        TextView tvAddress;

        TextView tvPreTest;

        LinearLayout lvRowParent;

        LinearLayout lvLabRowParent;

        LinearLayout labPhoneParent;

        CardView cardLab;

        CardView cardTest;
        public ViewHolder(View itemView) {
            super(itemView);
            tvTestName = (TextView) itemView.findViewById(R.id.tv_testName);
            tvConditionName = (TextView) itemView.findViewById(R.id.tv_conditionName);
            tvSampleCollection = (TextView) itemView.findViewById(R.id.tv_sampleCollection);
            tvReportTat = (TextView) itemView.findViewById(R.id.tv_reportTat);
            tvLabName = (TextView) itemView.findViewById(R.id.tv_labName);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            lvRowParent = (LinearLayout) itemView.findViewById(R.id.linlay_test_Parent);
            lvLabRowParent = (LinearLayout) itemView.findViewById(R.id.linlay_labRowParent);
            labPhoneParent = (LinearLayout) itemView.findViewById(R.id.linlay_lab_phoneParent);
            cardLab=(CardView)itemView.findViewById(R.id.card_lab);
            cardTest=(CardView)itemView.findViewById(R.id.card_test_detail);

        }
    }

    /**
     * Cards and phone views share this listener; the clicked view's id picks the action, and views
     * with any other id do nothing.
     */
    public class BookOnAddressListener implements View.OnClickListener{

        int position = 0;

        String phoneStr="";
        public BookOnAddressListener(int position,String phoneStr) {
            this.position = position;
            this.phoneStr=phoneStr;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                // Both card ids report the result at the position captured when the row was bound.
                case R.id.card_lab:
                    searchListListener.onClickSearchItem(searchResults.get(position));
                    break;
                case R.id.card_test_detail:
                    searchListListener.onClickSearchItem(searchResults.get(position));
                    break;
                case R.id.tv_phone:
                    // Trimming removes the space StringTokenizer leaves after a comma, so " 222"
                    // becomes "tel:222"; ACTION_DIAL opens the dialer with the number filled in
                    // and does not place the call.
                    String newURI = "tel:"+phoneStr.trim();
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(newURI));
                    context.startActivity(intent);
                    break;

            }
        }
    }
}
