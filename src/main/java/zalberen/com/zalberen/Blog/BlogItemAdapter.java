/*
 * Array adapter that turns each post into a list row with thumbnail, title, date and
 * comma-separated category names, reusing rows through a ViewHolder kept in the row's tag.
 * Thumbnails load asynchronously through UrlImageViewHelper with a placeholder drawable; its
 * callback hides the thumbnail frame's second child once an image is loaded. The context must be
 * an Activity because the row inflater is taken from it.
 */
package zalberen.com.zalberen.Blog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import base.util.DateAndTimeUtil;
import base.util.FontUtil;

import com.koushikdutta.urlimageviewhelper.UrlImageViewCallback;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;

import zalberen.com.zalberen.R;

public class BlogItemAdapter extends ArrayAdapter<BlogListResponse.Posts> {

    /**
     * The same list is handed to the superclass, so getView reads by position from the list the
     * adapter counts.
     */
    private ArrayList<BlogListResponse.Posts> datas;
    private LayoutInflater inflater;
    Context context;

    public BlogItemAdapter(Context context,int resourceId , ArrayList<BlogListResponse.Posts> data) {
        super(context, resourceId, data);

        // The cast means a context that is not an Activity makes this constructor throw
        // ClassCastException.
        inflater = ((Activity) context).getLayoutInflater();
        this.datas = data;
        this.context=context;

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and its child views looked up only when there is no recycled row;
        // recycled rows get their holder back from the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.blog_itme, null);
            holder = new ViewHolder();
            holder.postThumbView = (ImageView) view.findViewById(R.id.postThumb);
            holder.postTitleView = (TextView) view.findViewById(R.id.postTitleLabel);
            holder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            holder.postThumbLayout = (FrameLayout) view.findViewById(R.id.postThumbLayout);
            holder.tv_blogcategory=(TextView)view.findViewById(R.id.tv_blogcategory);
            holder.tv_blogdate=(TextView)view.findViewById(R.id.tv_blogdate);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Loads the post's medium-large thumbnail, showing the placeholder drawable until the
        // image arrives.
        UrlImageViewHelper.setUrlDrawable(holder.postThumbView, datas.get(position).getThumbnail_images().getMedium_large().getUrl(), R.drawable.no_blog_image, new UrlImageViewCallback() {
            @Override
            public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                // Hide the loading indicator that sits next to the thumbnail
                ((FrameLayout)imageView.getParent()).getChildAt(1).setVisibility(View.INVISIBLE);
            }
        });

        holder.postTitleView.setText(Html.fromHtml(datas.get(position).getTitle()));
        holder.tv_blogdate.setText(DateAndTimeUtil.changefulldatetoDay(datas.get(position).getDate()));

        // Category titles are decoded from HTML and joined with ", " and nothing after the last,
        // so titles A, B and C give "A, B, C", and an empty list leaves an empty string.
        String categories="";
        int i=0;
        for(BlogCategoryResponse.Category category: datas.get(position).getCategories()){
            categories=categories+Html.fromHtml(category.getTitle());
            if(i<datas.get(position).getCategories().size()-1)
            {
                categories=categories+", ";
            }
            i++;
        }

        holder.tv_blogcategory.setText(categories);

        // Fonts are set on every bind so newly inflated and recycled rows look the same.
        Typeface tf = FontUtil.getFontStyle(context);
        holder.postTitleView.setTypeface(tf);
        holder.tv_blogdate.setTypeface(tf);
        holder.tv_blogcategory.setTypeface(tf);

        return view;
    }

    /**
     * Holds a row's child views so a recycled row skips findViewById; it is stored as the row's
     * tag.
     */
    static class ViewHolder {
        ImageView postThumbView;
        TextView postTitleView,tv_blogcategory,tv_blogdate;
        ProgressBar progressBar;
        FrameLayout postThumbLayout;
    }
}
