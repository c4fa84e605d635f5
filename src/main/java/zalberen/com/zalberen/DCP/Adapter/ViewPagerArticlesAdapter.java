/*
 * Builds one swipeable blog-post card per PostsModel for a ViewPager. For each page,
 * instantiateItem inflates the card and applies the shared typeface. It loads the thumbnail from
 * its URL behind a placeholder and fills in the title, the day and a comma-joined category string.
 * A tap on the thumbnail sends the position and those categories to PostsClickListener.
 * destroyItem removes the same root view that isViewFromObject matches by identity.
 */
package zalberen.com.zalberen.DCP.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import androidx.viewpager.widget.PagerAdapter;
import androidx.cardview.widget.CardView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import base.util.DateAndTimeUtil;
import base.util.FontUtil;
import base.util.LogUtil;

import com.koushikdutta.urlimageviewhelper.UrlImageViewCallback;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;

import zalberen.com.zalberen.DCP.Listeners.PostsClickListener;
import zalberen.com.zalberen.DCP.Model.CategoriesModel;
import zalberen.com.zalberen.DCP.Model.PostsModel;
import zalberen.com.zalberen.R;

public class ViewPagerArticlesAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * These view fields are overwritten on every instantiateItem call, so after binding they refer
     * to the most recently built page, not to any particular position.
     */
    ImageView postThumbView;
    TextView postTitleView,tv_blogcategory,tv_blogdate;
    ProgressBar progressBar;
    FrameLayout postThumbLayout;
    /**
     * The caller's list is kept by reference and getCount reads its size live, so changes to it
     * must be followed by notifyDataSetChanged on this adapter.
     */
    ArrayList<PostsModel> postsModels;
    PostsClickListener postsClickListener;
    public ViewPagerArticlesAdapter(Context context,ArrayList<PostsModel> postsModels,PostsClickListener postsClickListener){
        this.mContext = context;
        this.postsClickListener=postsClickListener;
        this.postsModels=postsModels;
    }
    @Override
    public int getCount() {
        return postsModels.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page key is the inflated root itself, so this cast holds only while the root of
        // blog_itme is a CardView.
        return view == ((CardView)o);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View layout = inflater.inflate(R.layout.blog_itme, container, false);
        postThumbView = (ImageView)layout.findViewById(R.id.postThumb);
        postTitleView = (TextView)layout.findViewById(R.id.postTitleLabel);
        progressBar=(ProgressBar)layout.findViewById(R.id.progressBar);
        postThumbLayout =(FrameLayout)layout.findViewById(R.id.postThumbLayout);
        tv_blogcategory=(TextView)layout.findViewById(R.id.tv_blogcategory);
        tv_blogdate=(TextView)layout.findViewById(R.id.tv_blogdate);
        Typeface tf= FontUtil.getFontStyle(mContext);
        postTitleView.setTypeface(tf);
        tv_blogcategory.setTypeface(tf);
        tv_blogdate.setTypeface(tf);
        try {
            // The placeholder drawable shows until the download completes; onLoaded then hides the
            // indicator whether loadedFromCache is true or false.
            UrlImageViewHelper.setUrlDrawable(postThumbView,postsModels.get(position).getThumbnail(),R.drawable.no_blog_image, new UrlImageViewCallback() {
                @Override
                public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                    // Hide the loading indicator that sits next to the thumbnail
                    View frameLayout1=((FrameLayout)imageView.getParent()).getChildAt(1);
                    frameLayout1.setVisibility(View.INVISIBLE);
                }
            });
            postTitleView.setText(Html.fromHtml(postsModels.get(position).getTitle()));
            tv_blogdate.setText(DateAndTimeUtil.changefulldatetoDay(postsModels.get(position).getDate()));
            CategoriesModel[] categoriesModels=postsModels.get(position).getCategoriesModels();
            String categories="";
            int i=0;
            // Puts a comma only between entries: titles Diet and Tips give "Diet, Tips", a single
            // title stands alone, and an empty array leaves the string empty. Each title passes
            // through Html.fromHtml, so entities are decoded, but concatenation keeps only plain
            // text.
            for (CategoriesModel categoriesModel:categoriesModels){

                categories=categories+Html.fromHtml(categoriesModel.getTitle());
                if(i<postsModels.get(position).getCategoriesModels().length-1){

                    categories=categories+", ";
                }
                i++;
            }

            LogUtil.showErrorLog("categories",categories);
            tv_blogcategory.setText(categories);

            // A final copy is needed because categories is reassigned in the loop, and the
            // anonymous listener can capture only final values.
            final String pageCategories=categories;
            postThumbView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    postsClickListener.onClickBlog(position,pageCategories);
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
        container.removeView((CardView)object);
    }

}
