/*
 * Shows customer feedback as ViewPager pages, one per FeedbackModel, each with the comment text
 * and customer name in the app's typeface. instantiateItem inflates and adds the page root, which
 * isViewFromObject and destroyItem both treat as a LinearLayout.
 */
package zalberen.com.zalberen.DCP.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.util.FontUtil;

import java.util.ArrayList;

import zalberen.com.zalberen.DCP.Model.FeedbackModel;
import zalberen.com.zalberen.R;

public class ViewPagerFeedbackAdapter extends PagerAdapter {


    private Context mContext;
    /**
     * Reassigned on each instantiateItem call, so these point at the last page built.
     */
    TextView tv_comment,tv_cust_name;
    ArrayList<FeedbackModel> feedbackModels;

    public ViewPagerFeedbackAdapter(Context context,ArrayList<FeedbackModel> feedbackModels){
        this.mContext = context;
        this.feedbackModels=feedbackModels;

    }
    @Override
    public int getCount() {
        return feedbackModels.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
       return view == ((LinearLayout)o);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View layout = inflater.inflate(R.layout.layout_feedback, container, false);

        tv_comment=(TextView)layout.findViewById(R.id.tv_feedback);
        tv_cust_name=(TextView)layout.findViewById(R.id.tv_cust_name);

        Typeface tf= FontUtil.getFontStyle(mContext);
        tv_comment.setTypeface(tf);
        tv_cust_name.setTypeface(tf);

        // If reading the entry throws, the error is printed and the page is still added, blank or
        // half filled.
        try {
           tv_comment.setText(feedbackModels.get(position).comment);
           tv_cust_name.setText(feedbackModels.get(position).customername);
        }catch (Exception e){
            e.printStackTrace();
        }

        container.addView(layout);
        return layout;

    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast matches the root inflated from layout_feedback; a root of a different type
        // would throw here.
        container.removeView((LinearLayout) object);
    }
}
