/*
 * Dialog that shows two justified help answers and appends a red string resource to each, with a
 * close icon that dismisses it. It removes the title bar and applies the saved language before
 * inflating. colortext builds each styled answer by joining the layout text with the resource
 * string and coloring only the appended part.
 */
package zalberen.com.zalberen.TestReports.Fragment;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import base.util.PreferenceUtil;

import com.uncopt.android.widget.text.justify.JustifiedTextView;

import java.util.Locale;

import zalberen.com.zalberen.R;

public class PopupFragment extends DialogFragment {

    ImageView close;
    JustifiedTextView ans2, ans3;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String lang = PreferenceUtil.getLANGUAGE(getActivity());
        Locale locale = new Locale(lang);
        // Calls the static setDefault through the instance; the effect is the same as
        // Locale.setDefault.
        locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());
        View view = inflater.inflate(R.layout.creport_popup_fragment, container, false);
        // Removes the dialog's title bar so only the inflated layout shows.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        close = (ImageView) view.findViewById(R.id.close);
        ans2 = (JustifiedTextView) view.findViewById(R.id.ans2);
        ans3 = (JustifiedTextView) view.findViewById(R.id.ans3);

        // Keeps the text from the layout and appends the resource string after it in red.
        ans2.setText(colortext(ans2.getText().toString(),getString(R.string.firstnamelastname)));
        ans3.setText(colortext(ans3.getText().toString(),getString(R.string.trendsreportisgen)));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    /**
     * The red span runs from the end of fText to the end of the builder; with fText of 10
     * characters and sText of 5, characters 10 to 15 are red and 0 to 10 keep their default color.
     */
    public  SpannableStringBuilder colortext(String fText,String sText){
        SpannableStringBuilder builder = new SpannableStringBuilder();

        SpannableString blue = new SpannableString(fText);

        builder.append(blue);
        int start = builder.length();

        SpannableString red   = new SpannableString(sText);


        builder.append(red);
        int end = builder.length();

        // EXCLUSIVE_EXCLUSIVE means text later inserted at either edge of the span is not colored.
        builder.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return  builder;
    }
}
