/*
 * Supplies ViewPager pages, one per Images entry, each showing that entry's image loaded by Glide.
 * instantiateItem inflates a row, starts the load, attaches the page to the container and returns
 * the page view itself as the key. isViewFromObject compares against that key, and destroyItem
 * removes it. Tapping an image reports its position and entry to the HomeImageClickListener.
 */
package zalberen.com.zalberen.adapter;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;

import zalberen.com.zalberen.Main.Listeners.HomeImageClickListener;
import zalberen.com.zalberen.Main.Model.Images;
import zalberen.com.zalberen.R;

public class ViewPagerAdapter extends PagerAdapter {
    private FragmentActivity mContext;
    Images[] mResources;
    HomeImageClickListener listerner;

    public ViewPagerAdapter(FragmentActivity context, Images[] resources, HomeImageClickListener listerner) {
        this.mContext = context;
        this.mResources = resources;
        this.listerner = listerner;
    }

    @Override
    public int getCount() {
        return mResources.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key is the inflated row, so this is an identity check. The cast assumes the
        // row_pager root is a LinearLayout.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View itemView = inflater.inflate(R.layout.row_pager, container, false);
        String path = mResources[position].getImage();
        ImageView iv = (ImageView) itemView.findViewById(R.id.iv_pager);
        ProgressBar pb = (ProgressBar) itemView.findViewById(R.id.img_loader);
        // The loader is hidden at once, so nothing shows while Glide fetches the image.
        pb.setVisibility(View.GONE);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the array when the image is tapped, not when the page was built.
                Images image = mResources[position];
                listerner.onImageClick(position, image);
            }
        });
        Glide.with(mContext).load(path).into(iv);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
