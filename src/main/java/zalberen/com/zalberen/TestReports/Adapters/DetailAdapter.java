/*
 * Binds DetailModel items to list rows showing the test element, the display name with its
 * reference interval, and the value. Views are found once per inflated row and reused through a
 * holder. The value turns red when isred is "true". When istends is "true", a trends button opens
 * TrendssFragment with the element's history packed into parallel string lists.
 */
package zalberen.com.zalberen.TestReports.Adapters;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestReports.Fragment.TrendssFragment;
import zalberen.com.zalberen.TestReports.Model.DetailModel;

public class DetailAdapter extends ArrayAdapter<DetailModel>{
        Context context; 
        int layoutResourceId;
        ArrayList<DetailModel> data = new ArrayList<DetailModel>();
	 View view;
        
        /**
         * Keeps the same list it passes to ArrayAdapter, so getView reads the items the adapter
         * counts.
         */
        public DetailAdapter(Context context, int layoutResourceId, ArrayList<DetailModel> data) {
            super(context, layoutResourceId, data);
            this.layoutResourceId = layoutResourceId;
            this.context = context;
            this.data = data;
        }
        
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View row = convertView;
            UserHolder holder = null;
            
            // Views are looked up only when a row is first inflated; recycled rows get them back
            // from their tag.
            if(row == null)
            {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = inflater.inflate(layoutResourceId, null);
                
                holder = new UserHolder();
                holder.tvDiseaseReference = (TextView)row.findViewById(R.id.tv_diseaseReference);
                holder.tvDiseaseName = (TextView)row.findViewById(R.id.tv_diseaseName);
                holder.tvDiseaseReport = (TextView)row.findViewById(R.id.tv_diseaseReport);
		       holder.trends = (TextView)row.findViewById(R.id.button_trends);

                row.setTag(holder);
            }
            else
            {
                holder = (UserHolder)row.getTag();
            }
            
            final DetailModel user = data.get(position);
            holder.tvDiseaseName.setText(user.getTestelem());
		  
            // For example, a display name X with range 1-5 shows as X, then on a new line "Ref
            // Interval : 1-5".
            holder.tvDiseaseReport.setText(user.getDisplayname()+"\nRef Interval : "+user.getRefrange());
            holder.tvDiseaseReference.setText(user.getTestvalue());
		  if(user.getIsred().equalsIgnoreCase("true"))
		  {
			  holder.tvDiseaseReference.setTextColor(context.getResources().getColor(R.color.red));
		  }
		  else
		  {
			  holder.tvDiseaseReference.setTextColor(context.getResources().getColor(R.color.black));
		  }
		  // INVISIBLE rather than GONE keeps the button's space, so rows line up whether or not
		  // they have trends.
		  if(user.getIstends().equalsIgnoreCase("true"))
		  {
			  holder.trends.setVisibility(View.VISIBLE);
		  }
		  else
		  {
			  holder.trends.setVisibility(View.INVISIBLE);
		  }
		  
		  // The listener is attached only for trend rows; in other rows the button is invisible
		  // and receives no clicks.
		  if(user.getIstends().equalsIgnoreCase("true"))
		  holder.trends.setOnClickListener(new View.OnClickListener()
		  {
			  @Override
			  public void onClick(View v)
			  {
				  TrendssFragment fragment = new TrendssFragment();
				  Bundle bundle = new Bundle();
				ArrayList<String> datee= new ArrayList<String>();
				ArrayList<String> score= new ArrayList<String>();
				ArrayList<String> red= new ArrayList<String>();

				// date, score and red are filled in one loop, so index i in each list refers to
				// the same history point.
				for(int i=0;i<user.getTendslist().size();i++)
				{
					datee.add(user.getTendslist().get(i).getDate());
					score.add(user.getTendslist().get(i).getTestscore());
					red.add(user.getTendslist().get(i).getIsred());
				}

				bundle.putString("patient_name",user.getPatientname());
				bundle.putString("name",user.getDisplayname());
				   bundle.putStringArrayList("date",datee);
				   bundle.putStringArrayList("score",score);
				   bundle.putStringArrayList("red",red);
				   fragment.setArguments(bundle);
				   // The context must be a FragmentActivity whose layout holds container_id,
				   // because the fragment is added there.
				   FragmentManager fm = ((FragmentActivity) getContext()).getSupportFragmentManager();
				   FragmentTransaction transaction = fm.beginTransaction();
				   transaction.setCustomAnimations(R.anim.right_in, R.anim.left_out,
				   R.anim.left_in, R.anim.right_out);
				   // add rather than replace keeps the list underneath it, and addToBackStack lets
				   // the back key remove the trends screen.
				   transaction.add(R.id.container_id, fragment,
				   "trends");
				   transaction.addToBackStack("trends");
				   transaction.commit();
			  }
		  });
            
            return row;
        
        }

	/**
	 * Caches the four child views of a row so that getView does not search for them again.
	 */
	static class UserHolder
        {
		        TextView trends;
            TextView tvDiseaseReference;
		    TextView tvDiseaseName;
		    TextView tvDiseaseReport;
        }
}
