/*
 * Supplies a ViewPager with two feedback tabs: position 0 is the home-collection fragment and
 * position 1 is the test-center fragment. Their titles come from the home_collection and
 * visitcenter string resources, and each fragment gets a 1-based page number through newInstance.
 */
package zalberen.com.zalberen.TestBooking.Ui.Adapter;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Fragment.FeedbackHomeCollectionFragment;
import zalberen.com.zalberen.TestBooking.Ui.Fragment.FeedbackTestCenterFragment;

public class FeedbackViewPagerAdapter extends FragmentPagerAdapter {
     final int PAGE_COUNT = 2;
    Context mcontext;
    public FeedbackViewPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mcontext=context;

    }

    @Override
    public Fragment getItem(int position) {
        // This placeholder is always replaced inside the switch.
        Fragment fragment = new Fragment();
        switch (position) {
            case 0:
                fragment = FeedbackHomeCollectionFragment.newInstance(position + 1);
                break;
            case 1:
                fragment = FeedbackTestCenterFragment.newInstance(position + 1);
                break;
            // Positions beyond 1 fall back to the home-collection page; with PAGE_COUNT at 2, the
            // pager does not request them.
            default:
                fragment = FeedbackHomeCollectionFragment.newInstance(position + 1);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return mcontext.getResources().getString(R.string.home_collection);
            case 1:
                return mcontext.getResources().getString(R.string.visitcenter);
        }
        // Any position other than 0 or 1 gets no title.
        return null;
    }
}
