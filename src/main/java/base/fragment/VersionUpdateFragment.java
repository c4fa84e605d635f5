/*
 * Shows an update prompt as a dialog. The caller's arguments supply a version label, a target
 * address and a force flag. onCreateView inflates the layout, drops the window title and hands the
 * view to init, which reads the arguments, fills the label and wires two actions. Download opens
 * the address with an ACTION_VIEW intent. Ignore stores update_check as true in the private
 * lalpath preferences and closes the dialog.
 */
package base.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.zalberen.R;

public class VersionUpdateFragment extends DialogFragment {

    String version,path,forceflag;
    SharedPreferences mypref;
    SharedPreferences.Editor edit;
    TextView tvdownload,tvignore,tvfeatures;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.version_update_layout, container, false);
        // Removing the title must happen before the dialog's content is set, which is why it runs
        // here in onCreateView rather than later.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        init(view);
        return view;
    }

    /*This method is used for initialization of the views involved in this layout.*/
    public void init(View view){
        mypref=getActivity().getSharedPreferences("lalpath", getActivity().MODE_PRIVATE);
        edit=mypref.edit();
        tvdownload=view.findViewById(R.id.tv_download);
        tvignore=view.findViewById(R.id.tv_ignore);
        tvfeatures=view.findViewById(R.id.tv_feature_detail);
        Bundle bundle=getArguments();
        version=bundle.getString("version");
        path=bundle.getString("path");
        forceflag=bundle.getString("forceFlag");
        tvfeatures.setText("Version ("+version+")");

        // With forceFlag "true" in any letter case the Ignore action is hidden, so this dialog
        // gives no way to store the update_check flag.
        if(forceflag.equalsIgnoreCase("true"))
            tvignore.setVisibility(View.GONE);
        tvdownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(path));
                startActivity(intent);
            }
        });
        tvignore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit.putBoolean("update_check",true);
                edit.commit();
                dismiss();
            }
        });

    }

}
