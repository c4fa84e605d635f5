/*
 * Shows featured videos as ViewPager cards, one per VideosModel, each with a title and a thumbnail
 * loaded from its image URL. Tapping the thumbnail calls VideoClickListener.onPlay with the page
 * position; nothing else on the card is wired. Each card root is a CardView that instantiateItem
 * adds and destroyItem removes, and isViewFromObject matches it by identity.
 */
package zalberen.com.zalberen.DCP.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import androidx.viewpager.widget.PagerAdapter;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import base.util.FontUtil;

import com.koushikdutta.urlimageviewhelper.UrlImageViewCallback;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;

import zalberen.com.zalberen.DCP.Listeners.VideoClickListener;
import zalberen.com.zalberen.DCP.Model.VideosModel;
import zalberen.com.zalberen.R;

public class ViewPagerVideosAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * Reassigned for every page built, so these fields refer only to the last one.
     */
    TextView tv_title;
    ImageView iv_thumbnail;
    ProgressBar progressBar;
    VideoClickListener videoClickListener;
    ArrayList<VideosModel> videosModels;

    public ViewPagerVideosAdapter(Context context,ArrayList<VideosModel> videosModels,
    VideoClickListener videoClickListener){
        this.mContext = context;
        this.videosModels=videosModels;
        this.videoClickListener=videoClickListener;
    }
    @Override
    public int getCount() {
        return videosModels.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {

        return view == ((CardView)o);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View layout = inflater.inflate(R.layout.layout_featured_videos, container, false);
        tv_title=(TextView)layout.findViewById(R.id.tv_video_title);
        iv_thumbnail=(ImageView)layout.findViewById(R.id.iv_thumbnail);
        progressBar=(ProgressBar)layout.findViewById(R.id.progressBar);
        Typeface tf= FontUtil.getFontStyle(mContext);
        tv_title.setTypeface(tf);
        try {
            // The title is set before the thumbnail request, so it still shows if the image call
            // throws.
            tv_title.setText(videosModels.get(position).title);
            // The no_blog_image placeholder shows until the download finishes; onLoaded relies on
            // the thumbnail's parent being a FrameLayout whose child at index 1 is the indicator.
            UrlImageViewHelper.setUrlDrawable(iv_thumbnail,videosModels.get(position).getImage(),R.drawable.no_blog_image, new UrlImageViewCallback() {
                @Override
                public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                    // Hide the loading indicator that sits next to the thumbnail
                    View frameLayout1=((FrameLayout)imageView.getParent()).getChildAt(1);
                    frameLayout1.setVisibility(View.INVISIBLE);
                }
            });
            iv_thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    videoClickListener.onPlay(position);
                }
            });
        }catch (Exception e){
            // Failures are printed and the card is still added, possibly without its tap listener.
            e.printStackTrace();
        }


        container.addView(layout);
        return layout;

    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // The cast assumes layout_featured_videos has a CardView root, matching isViewFromObject.
        container.removeView((CardView) object);
    }
}
