/*
 * Supplies risk-factor pages to a ViewPager. Each call to instantiateItem inflates
 * layout_riskfactor, fills its title, text and image from the model at that position, and adds it
 * to the container. The view itself serves as the page key, which isViewFromObject and destroyItem
 * use, and both cast it to CardView. getPageWidth makes each page 60% of the pager's width.
 */
package zalberen.com.zalberen.OncoPro;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.viewpager.widget.PagerAdapter;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewCallback;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;

import zalberen.com.zalberen.R;

public class ViewPagerFactorsAdapter extends PagerAdapter {
    /**
     * These fields are overwritten on every instantiateItem call, so they always point at the most
     * recently inflated page.
     */
    TextView tv_text,tv_title;
    ImageView iv_image;
    private Context mContext;
    ArrayList<RiskFactorModel> factor_list;

    public ViewPagerFactorsAdapter(Context mContext,ArrayList<RiskFactorModel> list) {
        this.mContext = mContext;
        factor_list = list;
    }


    @Override
    public int getCount() {
        return factor_list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view as the page key, so the check is a plain
        // identity comparison.
        return view == ((CardView) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the view is added to the container explicitly below.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_riskfactor, container, false);
        tv_text = (TextView)itemView.findViewById(R.id.tv_text);
        tv_title = (TextView)itemView.findViewById(R.id.tv_title);
        iv_image = (ImageView)itemView.findViewById(R.id.iv_test);
        // If binding throws, the exception is only printed, and the partly filled page is still
        // added and returned.
        try{
            // An empty title hides the title view, but the text and image are still set.
            if(factor_list.get(position).getTitle().equalsIgnoreCase("")){
                tv_title.setVisibility(View.GONE);

            }
            tv_title.setText(factor_list.get(position).getTitle());
            tv_text.setText(factor_list.get(position).getText());
            UrlImageViewHelper.setUrlDrawable(iv_image, factor_list.get(position).getUrl(), R.drawable.icon_profile, new UrlImageViewCallback() {
                @Override
                public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

        container.addView(itemView);
        return itemView;
    }

    public float getPageWidth(int position) {
        // 0.60 is a fraction of the pager's width, so about 1.67 pages fit on screen and the next
        // page partly shows.
        return  0.60f;
    }



    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page that instantiateItem added to the container, using the same view as the
        // key.
        container.removeView((CardView) object);
    }
}
