/*
 * Presents purchasable packages as ViewPager cards, each showing a title, a struck-through MRP,
 * the price, a discount label and one inflated row per description entry. instantiateItem builds
 * and adds each card, and addView appends description rows to that card's own ll_description. Taps
 * on the card or on its details icon report the position to PackageClickListener. getPageWidth
 * makes each page narrower than the pager so the neighbouring page shows.
 */
package zalberen.com.zalberen.DCP.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import androidx.viewpager.widget.PagerAdapter;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.util.FontUtil;

import java.util.ArrayList;

import zalberen.com.zalberen.DCP.Listeners.PackageClickListener;
import zalberen.com.zalberen.DCP.Model.DescriptionsModel;
import zalberen.com.zalberen.DCP.Model.PackagesModel;
import zalberen.com.zalberen.R;

public class ViewPagerPackageAdapter extends PagerAdapter {

    private Context mContext;
    ArrayList<PackagesModel> packagesModels;
    PackageClickListener packageClickListener;
    /**
     * Overwritten by each instantiateItem call, so they hold the views of the latest page built.
     */
    TextView tv_package_title,tv_price,tv_mrp,tv_discount;
    LinearLayout ll_description;
    ImageView iv_details;
    public ViewPagerPackageAdapter(Context context,ArrayList<PackagesModel> packagesModels,
    PackageClickListener packageClickListener){
        this.mContext = context;
        this.packageClickListener=packageClickListener;
        this.packagesModels=packagesModels;
    }
    @Override
    public int getCount() {
        return packagesModels.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == ((CardView)o);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View layout = inflater.inflate(R.layout.layout_sugar_package, container, false);

        tv_price=(TextView)layout.findViewById(R.id.tv_price);
        tv_mrp=(TextView)layout.findViewById(R.id.tv_mrp);
        tv_discount=(TextView)layout.findViewById(R.id.tv_discount);
        iv_details=(ImageView)layout.findViewById(R.id.iv_details);
        ll_description=(LinearLayout)layout.findViewById(R.id.ll_description);
        tv_package_title=(TextView)layout.findViewById(R.id.tv_package_title);

        Typeface tf= FontUtil.getFontStyle(mContext);
        tv_discount.setTypeface(tf);
        tv_mrp.setTypeface(tf);
        tv_package_title.setTypeface(tf);
        tv_price.setTypeface(tf);
        try {
            // Rows go into the freshly inflated card, so each page starts with an empty
            // description list; a null descriptionsModel array throws and skips the rest of the
            // binding.
            DescriptionsModel[] descriptionsModels=packagesModels.get(position).descriptionsModel;
            for (DescriptionsModel descriptionsModel:descriptionsModels){
                addView(descriptionsModel.title,descriptionsModel.text,ll_description);
            }
            tv_package_title.setText(packagesModels.get(position).title);
            tv_mrp.setText("₹ "+packagesModels.get(position).mrp);
            // OR-ing keeps the existing paint flags and adds strike-through. With mrp 500, price
            // 400 and discount 20, the card reads "₹ 500" struck out, then "₹ 400" and "20 off".
            tv_mrp.setPaintFlags(tv_mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv_price.setText("₹ "+packagesModels.get(position).price);
            tv_discount.setText(packagesModels.get(position).discount+" off");
            // The icon gets its own listener because once clickable it consumes its taps, which
            // would otherwise never reach the card's listener; both report the same position.
            iv_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    packageClickListener.onClick(position);
                }
            });
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    packageClickListener.onClick(position);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

        container.addView(layout);
        return layout;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((CardView) object);
    }

    public void addView(String ques,String ans,LinearLayout ll_description){

        LayoutInflater layoutInflater=
                (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent the row's root layout_ attributes are not applied, and ll_description
        // gives the row default LinearLayout params when it is added.
        View view=layoutInflater.inflate(R.layout.layout_package_description,null);
        TextView tv_ques = (TextView)view.findViewById(R.id.tv_ques);
        TextView tv_ans = (TextView)view.findViewById(R.id.tv_ans);
        tv_ques.setText(ques);
        tv_ans.setText(ans);
        Typeface tf= FontUtil.getFontStyle(mContext);
        tv_ans.setTypeface(tf);
        tv_ques.setTypeface(tf);
        ll_description.addView(view);

    }

    /**
     * Returning 0.8 makes every page 80% of the pager width, leaving 20% for the next page.
     */
    @Override
    public float getPageWidth(int position) {
        // Show part of the neighbouring page
        return 0.8f;
    }

}
