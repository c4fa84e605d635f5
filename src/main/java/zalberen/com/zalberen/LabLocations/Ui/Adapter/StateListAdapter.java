/*
 * Feeds state names to a spinner-style view from a list of StateModel. The base ArrayAdapter is
 * built without items, so the count and items come from the overrides reading stateModelList. Each
 * row is inflated fresh from custom_spinner_item and shows the state name.
 */
package zalberen.com.zalberen.LabLocations.Ui.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import zalberen.com.zalberen.LabLocations.Ui.Model.StateModel;
import zalberen.com.zalberen.R;

public class StateListAdapter extends ArrayAdapter<String> {
    List<StateModel> stateModelList;
    Context context;
    TextView statusName;

    public StateListAdapter(Context context, int layout, List<StateModel> stateModelList) {
        super(context, layout);
        this.stateModelList = stateModelList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so changes to it show up here. Nothing here notifies the
        // view of them.
        return stateModelList.size();
    }

    @Override
    public String getItem(int position) {
        return stateModelList.get(position).getStateName();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so a new row is inflated on every call. statusName only ever
        // points at the latest row.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.custom_spinner_item, parent, false);
        statusName = (TextView) itemView.findViewById(R.id.state_name);
        statusName.setText(stateModelList.get(position).getStateName());
        return itemView;
    }
}
