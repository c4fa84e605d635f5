/*
 * Binds each DigiLockerModel in a list to a row showing its name, date and size, with a delete
 * icon. Rows are inflated once and then recycled through a UserHolder stored as the view's tag.
 * Tapping delete passes the row's image id to the DigilockerClickListener supplied by the owner,
 * which decides what removal means.
 */
package zalberen.com.zalberen.DigiLocker.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import zalberen.com.zalberen.DigiLocker.Listener.DigilockerClickListener;
import zalberen.com.zalberen.DigiLocker.Model.DigiLockerModel;
import zalberen.com.zalberen.R;

public class DigiLockerListAdapter extends ArrayAdapter<DigiLockerModel> {
    View view;
    ArrayList<DigiLockerModel> data = new ArrayList<DigiLockerModel>();
    Context context;
    DigilockerClickListener digilockerClickListener;
    int layoutResourceId;


    /**
     * resource is the row layout id inflated for every new row, and objects is kept as data and
     * read by position in getView.
     */
    public DigiLockerListAdapter(Context context, int resource, ArrayList<DigiLockerModel> objects, DigilockerClickListener digilockerClickListener) {
        super(context, resource, objects);
        layoutResourceId = resource;
        this.context = context;
        this.data = objects;
        this.digilockerClickListener = digilockerClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserHolder holder = null;
        // Only a fresh row is inflated and searched for its child views; a recycled convertView
        // already carries its holder from an earlier call.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(layoutResourceId, null);
            holder = new UserHolder();
            holder.tv_imagename = (TextView) convertView.findViewById(R.id.tv_imagename);
            holder.tv_imagedate = (TextView) convertView.findViewById(R.id.tv_imagedate);
            holder.tv_imagesize = (TextView) convertView.findViewById(R.id.tv_imagesize);
            holder.img_delete = (ImageView) convertView.findViewById(R.id.img_delete);
            convertView.setTag(holder);
        } else {
            holder = (UserHolder) convertView.getTag();
        }

        final DigiLockerModel user = data.get(position);

        holder.tv_imagename.setText(user.getImagename());
        holder.tv_imagedate.setText(user.getImagedate());
        holder.tv_imagesize.setText(user.getImagesize());
        // A new listener is set on every bind, so a recycled row deletes the item it now shows,
        // not the one it first displayed.
        holder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                digilockerClickListener.remove(user.getImageid());
            }
        });
        return convertView;
    }

    /**
     * Caches a row's child views so findViewById runs once per inflated row instead of on every
     * bind.
     */
    static class UserHolder {

        TextView tv_imagename, tv_imagesize, tv_imagedate;
        ImageView img_edit, img_delete;
    }


}
