/*
 * Shows the complete list of lab centers passed in through the fragment arguments, and opens a
 * detail screen for the center that is tapped. onCreateView inflates the layout and calls init.
 * init sets up the RecyclerView, applies the bold font, then calls getLabs, which copies the
 * "labs" array into centerloc_list and attaches a CenterLocationAdapter with this fragment as the
 * click listener. onClickCardView looks up the tapped row in the same array, so the list and the
 * array must stay in the same order.
 */
package zalberen.com.zalberen.LabLocations.Ui.Fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.fragment.BaseFragment;
import base.listeners.CenterListClickListener;
import base.util.FontUtil;

import java.util.ArrayList;

import zalberen.com.zalberen.LabLocations.Ui.Adapter.CenterLocationAdapter;
import zalberen.com.zalberen.LabLocations.Ui.Model.CentersLocationModel;
import zalberen.com.zalberen.R;

public class CenterLocListFragment extends BaseFragment implements CenterListClickListener {


    /**
     * newInstance stores its two strings under these keys, but getLabs reads only the "labs" key,
     * so a caller that wants centers shown must put that array into the arguments itself.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    RecyclerView rv_labs;

    CenterLocationAdapter appointmentListAdapter;
    TextView tv_labstitle;
    LinearLayoutManager llm;
    /**
     * Kept as passed in; onClickCardView indexes this array rather than the list, which works
     * because the list is filled from it in the same order.
     */
    CentersLocationModel[] centersLocationModels;
    ArrayList<CentersLocationModel> centerloc_list = new ArrayList<>();


    public CenterLocListFragment() {
        // Required empty public constructor
    }


    public static CenterLocListFragment newInstance(String param1, String param2) {
        CenterLocListFragment fragment = new CenterLocListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_center_byloc, container, false);


        init(view);

        return view;
    }

    public void init(View view) {

        rv_labs = (RecyclerView) view.findViewById(R.id.rv_labs);

        tv_labstitle = (TextView) view.findViewById(R.id.tv_labstitle);
        llm = new LinearLayoutManager(getActivity());
        rv_labs.setLayoutManager(llm);
        setCustomFont();

        getLabs();


    }

    private void getLabs() {


        Bundle args = getArguments();
        // The fragment must be created with arguments. If the "labs" key is missing, this is null
        // and the list stays empty with no adapter set.
        centersLocationModels = (CentersLocationModel[]) args.getSerializable("labs");


        if (centersLocationModels != null) {
            // The list field outlives each onCreateView, so clearing before the copy keeps entries
            // from doubling when the view is recreated.
            centerloc_list.clear();
            for (CentersLocationModel centersLocationModel : centersLocationModels) {
                centerloc_list.add(centersLocationModel);
            }

            appointmentListAdapter = new CenterLocationAdapter(getActivity(), centerloc_list, this);

            rv_labs.setAdapter(appointmentListAdapter);


        }

    }

    @Override
    public void onClickCardView(int position) {
        CenterDetailFragment centerListFragment = new CenterDetailFragment();

        Bundle bundle = new Bundle();

        // For example, tapping the third row gives position 2, so centersLocationModels[2]
        // supplies the store id for the detail screen.
        bundle.putString("location_id", centersLocationModels[position].getStore_id());


        centerListFragment.setArguments(bundle);
        setFragment(centerListFragment, "centers_location_detail_fragment");
    }

    public void setCustomFont() {

        Typeface boldFontStyle = FontUtil.getBoldFontStyle(getContext());

        tv_labstitle.setTypeface(boldFontStyle);


    }


}
