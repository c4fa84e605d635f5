/*
 * Wraps a Spinner from custom_spinner_layout in a LinearLayout and forwards selections to a
 * SpinnerListener. Every constructor inflates the layout and registers this class as the spinner's
 * selection listener, so adapters and the listener can be set in any order afterwards. Several
 * setters accept different adapter types and all hand them to the same spinner; only setAdapter
 * also keeps the adapter in the adapter field.
 */
package base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import base.listeners.SpinnerListener;

import com.zalberen.R;

import zalberen.com.zalberen.LabLocations.Ui.Adapter.StateListAdapter;

public class CustomSpinner<T> extends LinearLayout implements AdapterView.OnItemSelectedListener {
    Spinner spinner;
    SpinAdapter<T> adapter;
    SpinnerListener spinnerListener;

    /*initialization*/
    public CustomSpinner(Context context) {
        super(context);
        init(context);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_spinner_layout, null);
        spinner = view.findViewById(R.id.spin_itemsList);
        spinner.setOnItemSelectedListener(this);
        addView(view);
    }

    /*This method is used for setting adapter of spinner*/
    public void setStateAdapter(ArrayAdapter<String> adapter) {
        spinner.setAdapter(adapter);
    }


    public void setCityAdapter(StateListAdapter adapter) {
        spinner.setAdapter(adapter);
    }


    public void setReginAdapter(StateListAdapter adapter) {
        spinner.setAdapter(adapter);
    }

    public void setAdapter(SpinAdapter<T> adapter) {
        this.adapter = adapter;
        spinner.setAdapter(adapter);
    }

    /*This method is used for registering listener over spinner*/
    public void setListner(SpinnerListener listner) {
        this.spinnerListener = listner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is never forwarded, so the first entry acts as a placeholder, and the initial
        // selection the Spinner reports after layout does not reach the listener. The listener
        // gets the parent AdapterView, not the row view.
        if (spinnerListener != null && position != 0)
            spinnerListener.onItemSelected(position,parent);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        /*not in use*/
    }

    public void setSelection(int position) {
        spinner.setSelection(position);
    }

    public String getSelectedItem() {
        String selectedItem = "";
        try {
            // With nothing selected, getSelectedItem returns null and toString throws; the
            // exception is printed and the empty string is returned.
            selectedItem = spinner.getSelectedItem().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return selectedItem;
    }
}
