/*
 * Supplies a ViewPager with one centred TextView per string in the given list; instantiateItem
 * builds each page and destroyItem removes it.
 */
package zalberen.com.zalberen.UserAuthentication.Controler.Adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import base.util.FontUtil;

import java.util.ArrayList;

/** One page per message: the message centred as text. */
public class ViewPagerAdapter extends PagerAdapter {
    private final Context context;
    /**
     * The caller's list is kept, not copied, so after changing it the pager must be told through
     * notifyDataSetChanged.
     */
    private final ArrayList<String> messages;

    public ViewPagerAdapter(Context context, ArrayList<String> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    /**
     * instantiateItem returns the page view itself as its key, so a view matches only its own key.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView page = new TextView(context);
        page.setGravity(Gravity.CENTER);
        page.setTypeface(FontUtil.getFontStyle(context));
        page.setText(messages.get(position));
        // The page fills the pager. It has to be added to the container before it is returned, or
        // the pager has nothing to show.
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
