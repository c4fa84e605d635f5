/*
 * Shows a searchable list of locality names passed in through the fragment's arguments and reports
 * the chosen one to the host activity. initializeView wraps each name in a ResLocality for
 * LocalityAdapter, and every edit of the search box re-filters the adapter. A tap sends the item's
 * string form to the OnCompleteListener and then navigates back. onAttach requires the host to
 * implement that listener, which the tap handler depends on.
 */
package zalberen.com.zalberen.TestBooking.Ui.Fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Typeface;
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
import base.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.Locale;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Activity.BookATestActivity;
import zalberen.com.zalberen.TestBooking.Ui.Adapter.LocalityAdapter;
import zalberen.com.zalberen.TestBooking.Ui.Models.ResLocality;
import zalberen.com.zalberen.TestPackage.Activity.TestPackageActivity;

public class LocalityFragment extends BaseFragment{
    EditText et_searchlocality;
    LocalityAdapter listadapter;
    ListView localityList;
    /**
     * Rows handed to the adapter, built from locArray; initializeView appends to this list.
     */
    ArrayList<ResLocality> listArray=new ArrayList<>();
    ArrayList<String> locArray=new ArrayList<>();
    private LocalityFragment.OnCompleteListener mListener;

    public LocalityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        String language = PreferenceUtil.getLANGUAGE(getContext());
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getBaseContext().getResources().updateConfiguration(config,
                getActivity().getBaseContext().getResources().getDisplayMetrics());

        View view = inflater.inflate(R.layout.locality_popupfragment, container, false);
        initializeView(view);
        setCustomFont();
        return view;
    }

    /**
     * Sets the screen title, and hides the city spinner when the host is one of the two booking
     * activities; other hosts only get the title.
     */
    @Override
    public void updateTilte() {
        super.updateTilte();
        ((BaseActivity) getActivity()).setTitle(getString(R.string.selectlocality));
        if (getActivity() instanceof BookATestActivity)
            ((BookATestActivity) getActivity()).setVisiblityCitySpinner(false);
        else  if (getActivity() instanceof TestPackageActivity)
            ((TestPackageActivity) getActivity()).setVisiblityCitySpinner(false);
    }

    private void initializeView(View view) {

        et_searchlocality = (EditText) view.findViewById(R.id.et_searchlocality);
        localityList = (ListView) view.findViewById(R.id.listview_locality);

        Bundle bundle=getArguments();
        // The arguments must hold a string list under the localities key; without it
        // getStringArrayList returns null and the loop below fails.
        locArray=bundle.getStringArrayList("localities");

        localityList.setAdapter(null);
        for(int i=0; i<locArray.size();i++)
        {
            ResLocality locality=new ResLocality();
            locality.setLocality(locArray.get(i));
            listArray.add(locality);
        }

        listadapter = new LocalityAdapter(getContext(), R.layout.locality_rowlayout,
                listArray);

        localityList.setAdapter(listadapter);


        localityList.setOnItemClickListener(new AdapterView.OnItemClickListener()  {

            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id)
            {
                // Uses the string form of the adapter's item at the tapped position, which is
                // exactly what the host receives.
                String clicktext=parent.getItemAtPosition(position).toString();
                mListener.onComplete(clicktext);
                // After reporting the choice, triggers the activity's back handling to leave the
                // picker.
                getActivity().onBackPressed();
            }
        });

        et_searchlocality.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Filtering runs after every change using the full current text, so clearing the
                // box passes an empty string to the adapter.
                listadapter.filter(et_searchlocality.getText().toString());
            }
        });

    }

    public interface OnCompleteListener {
        public abstract void onComplete(String txt);
    }

    /**
     * Casts the host once at attach time. A host that doesn't implement OnCompleteListener fails
     * here with a ClassCastException naming it, rather than later on a tap.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (LocalityFragment.OnCompleteListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnCompleteListener");
        }
    }

    /**
     * Must run after initializeView, which assigns the search box.
     */
    public void setCustomFont() {
        Typeface fontStyle = FontUtil.getFontStyle(getContext());
        et_searchlocality.setTypeface(fontStyle);
    }



}
