package base.ui;

import android.content.Context;

import android.widget.ArrayAdapter;

import java.util.List;

/** Spinner rows of the legacy screens: each item's text in the given row layout, also in the drop-down. */
public class SpinAdapter<T> extends ArrayAdapter<T> {

    public SpinAdapter(Context context, int resource, List<T> items) {
        super(context, resource, items);
        setDropDownViewResource(resource);
    }
}
