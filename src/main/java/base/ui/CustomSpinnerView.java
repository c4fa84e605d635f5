package base.ui;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

/**
 * Drives a layout's Spinner whose first row is a "Select ..." placeholder. selectedIndex is the
 * selected row (0 for the placeholder); the listener hears of real choices only, numbered from 0,
 * together with the spinner that reported them.
 */
public class CustomSpinnerView<T> implements AdapterView.OnItemSelectedListener {

    public interface ICustomSpinnerItemSelected {
        void onCustomSpinnerSelection(int position, View view);
    }

    public final Spinner my_spinner;
    public int selectedIndex;
    private final ICustomSpinnerItemSelected listener;

    public CustomSpinnerView(Context context, View spinner, ICustomSpinnerItemSelected listener) {
        this.my_spinner = (Spinner) spinner;
        this.listener = listener;
        my_spinner.setOnItemSelectedListener(this);
    }

    public void setAdapter(SpinAdapter<T> adapter) {
        my_spinner.setAdapter(adapter);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        selectedIndex = position;
        if (position > 0 && listener != null) {
            listener.onCustomSpinnerSelection(position - 1, my_spinner);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        selectedIndex = 0;
    }
}
