/*
 * Lists the tests chosen for comparison, taken from the "comparelist" argument, and lets the user
 * remove entries or continue to CompareTestDetailFragment. The list is shown through
 * CompareListAdapter, which calls back into onDelete. Each deletion is also forwarded to the host
 * activity, which must implement CompareTestListener. Removing the last entry closes the screen.
 */
package zalberen.com.zalberen.TestBooking.Ui.Fragment;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;
import base.fragment.BaseFragment;
import base.util.FontUtil;
import base.util.GoogleAnalytics;
import base.util.PreferenceUtil;
import base.util.ToastUtil;

import java.util.ArrayList;
import java.util.Locale;

import zalberen.com.zalberen.LabLocations.Ui.Model.TestListModel;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Adapter.CompareListAdapter;
import zalberen.com.zalberen.TestBooking.Ui.Listeners.CompareTestListener;

public class CompareTestFragment extends BaseFragment implements CompareTestListener {

    /**
     * The host activity; it receives each deletion so it can update its own selection.
     */
    CompareTestListener compareTestListener;
    ListView listview_test;
    RelativeLayout layout_submit;
    TextView tv_comparetext;
    CompareListAdapter compareListAdapter;
    ArrayList<TestListModel> listarray = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GoogleAnalytics.logScreen("compare_test");
        GoogleAnalytics.logEvent("Package Comparison", "Compare Now", "click");

        String language = PreferenceUtil.getLANGUAGE(getContext());
        Locale myLocale = new Locale(language);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());

        View view = inflater.inflate(R.layout.comparelist_fragment, container, false);
        ((BaseActivity) getActivity()).setTitle("");
        // Throws ClassCastException if the host activity does not implement CompareTestListener.
        compareTestListener = (CompareTestListener) getActivity();
        initializeView(view);
        return view;
    }


    private void initializeView(View view) {
        listview_test = (ListView) view.findViewById(R.id.listview_comparelist);
        layout_submit = (RelativeLayout) view.findViewById(R.id.layout_submit);
        tv_comparetext = (TextView) view.findViewById(R.id.tv_comparetext);

        final Bundle b = getArguments();
        // This fragment removes items from this list, and the same list is passed on to the detail
        // screen.
        listarray = b.getParcelableArrayList("comparelist");

        setData();

        layout_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No entries shows one prompt and a single entry shows another. Two or more open
                // the detail screen, which compares only the first two: with three selected, the
                // entries at index 0 and 1 are compared.
                if (listarray.size() < 1) {
                    ToastUtil.showToastShort(getContext(), getString(R.string.addmorepackages));
                } else {
                    if (listarray.size() < 2) {
                        ToastUtil.showToastShort(getContext(), getString(R.string.addmorepackage));
                    } else {
                        CompareTestDetailFragment compareTestDetailFragment = new CompareTestDetailFragment();

                        Bundle args = new Bundle();
                        args.putParcelableArrayList("comparelist", listarray);
                        compareTestDetailFragment.setArguments(args);
                        setFragment(compareTestDetailFragment, "compare_test_detail");
                    }
                }
            }
        });
        Typeface boldFont = FontUtil.getFontStyle(getContext());
        tv_comparetext.setTypeface(boldFont);
    }

    @Override
    public void onDelete(TestListModel model) {
        // remove relies on TestListModel.equals to find the entry, and does nothing if no entry
        // matches.
        listarray.remove(model);
        // The adapter is rebuilt from the current list instead of updating the old one in place.
        listview_test.setAdapter(null);
        setData();
        compareTestListener.onDelete(model);
        // An empty list has nothing left to compare, so the screen is closed.
        if (listarray.size() < 1) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Selection events from the adapter are ignored on this screen.
     */
    @Override
    public void onSelect(int pos, boolean isChecked, CheckBox compareCheck, CheckBox buyCheck) {
    }

    public void setData() {
        // Passing this fragment as the listener routes row deletions to onDelete.
        compareListAdapter = new CompareListAdapter(getContext(), R.layout.layout_comparetest_row, listarray,this);
        listview_test.setAdapter(compareListAdapter);
    }

    /**
     * onCreateView clears the title; it is set to the comparison title here.
     */
    @Override
    public void updateTilte() {
        super.updateTilte();
        ((BaseActivity) getActivity()).setTitle(getString(R.string.packagecomparison));
    }
}
