/*
 * Radio-style single-choice list of conditions in a RecyclerView. Each row shows a disease name
 * and a radio image drawn from the model's isSelected flag. Tapping the row wrapper calls
 * deseaseClicked, which toggles that item, clears the others, redraws the list and reports the
 * change to DeseaseClickListener. The selection lives in the isSelected flags of the caller's
 * array, so the caller sees it directly.
 */
package zalberen.com.zalberen.TestBooking.Ui.Adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Listeners.DeseaseClickListener;
import zalberen.com.zalberen.TestBooking.Ui.Models.DiseaseListModel;

public class EcomDeseaseAdapter extends RecyclerView.Adapter<EcomDeseaseAdapter.ViewHolder> {

    Context context;
    DiseaseListModel deseaseList[];
    DeseaseClickListener deseaseClickListener;


    public EcomDeseaseAdapter(DiseaseListModel deseaseList[], DeseaseClickListener deseaseClickListener, Context context, int row_pos) {
        this.deseaseList = deseaseList;
        this.deseaseClickListener = deseaseClickListener;
        this.context = context;
    }


    @Override
    public EcomDeseaseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.condition_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so holders are never shared between positions.
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {

            // Only the wrapping layout takes clicks: the text and image are made non-clickable, so
            // a tap on them is handled by the listener on relayRadio.
            holder.tvDeseaseName.setClickable(false);
            holder.imgRadio.setClickable(false);
            holder.relayRadio.setClickable(true);

            // Drawing errors are caught on their own, so a failure while setting the radio image
            // still lets the name and the click listener be bound.
            try {
                if (deseaseList[position].isSelected) {
                    holder.imgRadio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.radio_checked));
                } else {
                    holder.imgRadio.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.radio_unchecked));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.tvDeseaseName.setText(deseaseList[position].getDiseaseName());

            holder.relayRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deseaseClicked(position);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public  void deseaseClicked(int position){
        try {
            DiseaseListModel mainmodel = deseaseList[position];
            // The new state is the opposite of the clicked item's current one, so tapping the
            // selected row deselects it and leaves nothing chosen.
            boolean selected = !mainmodel.isSelected;
            for(DiseaseListModel model:deseaseList){
                // Items are compared by name, ignoring case. On a name match, including the
                // clicked item itself, only the clicked item is updated, so another item with the
                // same name keeps its own flag; every other item is cleared. Example: A is
                // selected and B is not. Tapping B sets selected to true, clears A and sets B,
                // leaving only B selected.
                if(mainmodel.getDiseaseName().equalsIgnoreCase(model.getDiseaseName())){
                    deseaseList[position].isSelected = selected;
                }else{
                    model.isSelected = false;
                }
            }

            notifyDataSetChanged();
            // This runs after the flags are final, so the listener receives the updated item and
            // the whole array. If anything above throws, the catch skips this call.
            deseaseClickListener.deaseaseClicked(position,deseaseList[position],deseaseList);

        }catch (Exception e){ e.printStackTrace(); }
    }


    @Override
    public int getItemCount() {
        return deseaseList.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvDeseaseName;
        ImageView imgRadio;
        RelativeLayout relayRadio;

        public ViewHolder(final View itemView) {
            super(itemView);
            tvDeseaseName = (TextView) itemView.findViewById(R.id.txt_desease);
            imgRadio = (ImageView) itemView.findViewById(R.id.img_radio);
            relayRadio = (RelativeLayout) itemView.findViewById(R.id.relay_radio);
        }
    }


}
