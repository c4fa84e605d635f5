/*
 * Searchable ListView adapter for stored DigiLockerModel files. Each row shows the file name with
 * any leading path removed, the date and size text, and a type icon chosen from newname. The
 * displayed list is the caller's own list, filtered in place from a copy of its items taken in the
 * constructor.
 */
package zalberen.com.zalberen.TestBooking.Ui.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import zalberen.com.zalberen.DigiLocker.Model.DigiLockerModel;
import zalberen.com.zalberen.R;

public class DigiLockerListAdapter extends BaseAdapter {
    Context context;
    int layoutResourceId;
    View view;
    private List<DigiLockerModel> list = null;
    ArrayList<DigiLockerModel> data;

    public DigiLockerListAdapter(Context context, int layoutResourceId,List<DigiLockerModel> list) {
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.list = list;
        data = new ArrayList<DigiLockerModel>();
        // The copy is separate so that filter can clear and refill the caller's list without
        // losing the full set; items added to the caller's list later are not in it.
        this.data.addAll(list);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public DigiLockerModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final UserHolder holder;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService("layout_inflater");
            view = inflater.inflate(layoutResourceId, null);
            holder = new UserHolder();
            holder.tv_imagename = (TextView) view
                    .findViewById(R.id.tv_imagename);
            holder.tv_imagedate= (TextView) view
                    .findViewById(R.id.tv_imagedate);
            holder.tv_imagesize = (TextView)view
                    .findViewById(R.id.tv_imagesize);
            holder.icon_image=(ImageView)view
                    .findViewById(R.id.icon_image);

            view.setTag(holder);
        } else {
            holder = (UserHolder) view.getTag();
        }

        // Read once here because the icon tests below use it several times.
        String newname = list.get(position).getNewname();

        // Keeps only the text after the last "/", so "docs/scan.pdf" shows as "scan.pdf". With no
        // "/", lastIndexOf gives -1 and the +1 makes it 0, so the whole name is kept.
        holder.tv_imagename.setText(list.get(position).getImagename().substring(list.get(position).getImagename().lastIndexOf("/") + 1));
        holder.tv_imagedate.setText(list.get(position).getImagedate());
        holder.tv_imagesize.setText(list.get(position).getImagesize());

        // The icon comes from newname, not from the displayed name. Matching is "contains" with
        // only all-lower or all-upper extensions. Image is checked first, so "x.pdf.jpg" gets the
        // jpg icon. If nothing matches, the ImageView is cleared.
        if (newname.contains(".jpg") || newname.contains(".JPG") ||
                newname.contains(".png") || newname.contains(".PNG")
                ||newname.contains(".jpeg") || newname.contains(".JPEG")) {
            holder.icon_image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_jpg));
        }else if (newname.contains(".pdf") || newname.contains(".PDF")){
            holder.icon_image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pdf));
        }else if (newname.contains(".doc") || newname.contains(".DOC") ||
                newname.contains(".docX") || newname.contains(".DOCX")) {
            holder.icon_image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc));
        }else {
            // This clearing matters because a recycled row would otherwise keep the icon of the
            // item it showed last.
            holder.icon_image.setImageDrawable(null);
        }
        return view;

    }
    /**
     * Filtering is case-insensitive in the default locale and tests the full imagename, path
     * included. Typing a folder name therefore keeps every file under it, even though each row
     * shows only the part after the last "/". An empty string restores all items; the caller's
     * list is refilled in place and the view is notified.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        list.clear();
        if (charText.length() == 0) {
            list.addAll(data);
        }
        else
        {
            for (DigiLockerModel model : data)
            {
                if (model.getImagename().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    Log.e("filter_data",model.getImagename());
                    list.add(model);
                }
            }
        }
        notifyDataSetChanged();
    }
    static class UserHolder {

        TextView tv_imagename,tv_imagedate,tv_imagesize;
        ImageView icon_image;
    }

}
