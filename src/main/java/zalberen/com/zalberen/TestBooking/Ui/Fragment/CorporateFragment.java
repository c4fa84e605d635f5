/*
 * Builds CorporateModel items from two parallel argument lists and shows them in a ListView that
 * the search box filters through the adapter. A tap reports the item's name and id to the host
 * activity, captured in onAttach, and then leaves with back.
 */
package zalberen.com.zalberen.TestBooking.Ui.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import base.BaseActivity;
import base.fragment.BaseFragment;
import base.util.FontUtil;

import java.util.ArrayList;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Adapter.CorporateAdapter;
import zalberen.com.zalberen.TestBooking.Ui.Models.CorporateModel;

/**
 * Searchable list of the companies with corporate rates. The caller passes the names under
 * "companies" and their ids, index for index, under "id"; the chosen company goes back through
 * the host's OnCompanySelectListener.
 */
public class CorporateFragment extends BaseFragment {
    EditText etSearch;
    ListView companyList;
    CorporateAdapter adapter;
    /**
     * Set in onAttach and used only in the item click listener.
     */
    private OnCompanySelectListener mListener;

    public interface OnCompanySelectListener {
        void onCompanySelect(String company, String id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.locality_popupfragment, container, false);
        etSearch = (EditText) view.findViewById(R.id.et_searchlocality);
        companyList = (ListView) view.findViewById(R.id.listview_locality);
        etSearch.setTypeface(FontUtil.getFontStyle(getContext()));

        // The two lists pair by index, so "id" must have at least as many entries as "companies".
        // For example, names ["A", "B"] and ids ["7", "9"] give A/7 and B/9; the domain is always
        // empty here.
        ArrayList<String> names = getArguments().getStringArrayList("companies");
        ArrayList<String> ids = getArguments().getStringArrayList("id");
        ArrayList<CorporateModel> companies = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            companies.add(new CorporateModel(ids.get(i), names.get(i), ""));
        }
        adapter = new CorporateAdapter(getContext(), R.layout.locality_rowlayout, companies);
        companyList.setAdapter(adapter);
        companyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The item is read from the adapter rather than from the companies list, so the
                // tapped position is taken as the adapter counts it.
                CorporateModel company = adapter.getItem(position);
                mListener.onCompanySelect(company.getCompanyname(), company.getCompanyid());
                // Going back closes this list after the host has been told the choice.
                getActivity().onBackPressed();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Filtering follows the finished edit.
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering follows the finished edit.
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each finished edit filters again with the full current text.
                adapter.filter(etSearch.getText().toString());
            }
        });
        return view;
    }

    @Override
    public void updateTilte() {
        // The base class's title handling runs first, then this screen sets its own title.
        super.updateTilte();
        ((BaseActivity) getActivity()).setTitle(getString(R.string.selectacompany));
    }

    /** The host activity must implement OnCompanySelectListener. */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the host does not implement the interface, this cast throws ClassCastException at
        // attach time.
        mListener = (OnCompanySelectListener) activity;
    }
}
