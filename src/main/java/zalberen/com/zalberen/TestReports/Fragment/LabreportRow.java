/*
 * Compound LinearLayout that inflates lab_report_row into itself and fills it with one test
 * result. Each constructor runs init, which binds four text views. Both setDataToLebReport
 * overloads set the name, the range and a value colored red or black. They also show or hide the
 * trends button. The eight-argument overload also wires that button to open TrendssFragment,
 * passing the trend history as parallel string lists in its arguments.
 */
package zalberen.com.zalberen.TestReports.Fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestReports.Model.TendsModel;

public class LabreportRow extends LinearLayout {
    TextView tvDiseaseReference, tvDiseaseName, tvDiseaseReport, tvTends;
    Context context;

    /**
     * Each constructor calls init, so the inner views exist whichever way the view is created.
     */
    public LabreportRow(Context context) {
        super(context);
        init(context);
    }

    public LabreportRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LabreportRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public LabreportRow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the layout's own root params are dropped; explicit
        // full-width, wrap-height params are set instead.
        View view = inflater.inflate(R.layout.lab_report_row, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tvDiseaseReference = (TextView) view.findViewById(R.id.tv_diseaseReference);
        tvDiseaseName = (TextView) view.findViewById(R.id.tv_diseaseName);
        tvDiseaseReport = (TextView) view.findViewById(R.id.tv_diseaseReport);
        tvTends = (TextView) view.findViewById(R.id.button_trends);
        addView(view);
    }

    /**
     * Puts the score and normal range on two lines in the report view, with the pattern name in
     * the reference view.
     */
    public void setDataToLebReport(String testName, String shortName, String score, String normalRange, String patternName, String isred, String showTrends) {
        tvDiseaseName.setText(shortName);
        tvDiseaseReport.setText(score + "\nNormal Range : " + normalRange);
        tvDiseaseReference.setText(patternName);
        tvDiseaseName.setText(shortName);

        // isred and showTrends must be non-null, since equalsIgnoreCase is called on them; only
        // "true" in any case turns the text red, and anything else gives black.
        if (isred.equalsIgnoreCase("true")) {
            tvDiseaseReference.setTextColor(getResources().getColor(R.color.red));

        } else {

            tvDiseaseReference.setTextColor(getResources().getColor(R.color.black));
        }
        if (showTrends.equalsIgnoreCase("true")) {
            tvTends.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so rows without trends keep the
            // same layout.
            tvTends.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * In this overload the score goes in the reference view and the range alone goes in the report
     * view.
     */
    public void setDataToLebReport(final String patientName, String shortName, final String displayName, String score, String normalRange, String isred, String showTrends, final ArrayList<TendsModel> tends) {
        tvDiseaseName.setText(displayName);
        tvDiseaseReport.setText("Normal Range : " + normalRange);
        tvDiseaseReference.setText(score);

        if (isred.equalsIgnoreCase("true")) {
            tvDiseaseReference.setTextColor(getResources().getColor(R.color.red));
        } else {
            tvDiseaseReference.setTextColor(getResources().getColor(R.color.black));

        }

        if (showTrends.equalsIgnoreCase("true")) {
            tvTends.setVisibility(View.VISIBLE);
        } else {
            tvTends.setVisibility(View.INVISIBLE);
        }
        // The listener captures tends, so the lists are built from its contents at click time.
        tvTends.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TrendssFragment trendssFragment = new TrendssFragment();

                Bundle bundle = new Bundle();

                ArrayList<String> date = new ArrayList<>();
                ArrayList<String> score = new ArrayList<>();
                ArrayList<String> red = new ArrayList<>();
                ArrayList<String> range = new ArrayList<>();
                // Flattens tends into four parallel lists with matching indexes; with three
                // entries, each list has size 3 and index 1 of every list comes from the second
                // entry.
                for (int i = 0; i < tends.size(); i++) {
                    date.add(tends.get(i).getDate());
                    score.add(tends.get(i).getTestscore());
                    red.add(tends.get(i).getIsred());
                    range.add(tends.get(i).getReferenceRange());
                }
                bundle.putString("patient_name", patientName);
                bundle.putString("name", displayName);
                bundle.putStringArrayList("date", date);
                bundle.putStringArrayList("score", score);
                bundle.putStringArrayList("red", red);
                bundle.putStringArrayList("range", range);

                trendssFragment.setArguments(bundle);
                // Assumes the row's context is a FragmentActivity; any other context throws
                // ClassCastException on the click.
                FragmentManager fragmentManager = ((FragmentActivity) getContext())
                        .getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager
                        .beginTransaction();

                transaction.setCustomAnimations(R.anim.right_in,
                        R.anim.left_out, R.anim.left_in, R.anim.right_out);
                // Added over the current screen rather than replacing it, and put on the back
                // stack as "trends" so Back pops it.
                transaction.add(R.id.container_id, trendssFragment, "trends");
                transaction.addToBackStack("trends");
                transaction.commit();

            }
        });

    }

}
