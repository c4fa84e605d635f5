/*
 * Shows one row of a lab report as a LinearLayout that inflates the lab_report_row layout into
 * itself and fills its three text views. Every constructor ends in init, so the text view fields
 * are set before a caller can reach either setDataToLebReport overload. Callers build the row
 * first and then call one overload to fill it. The overload that takes a LabReportResponseModel
 * also colours the reference value red or black from the model's isRed flag.
 */
package zalberen.com.zalberen.TestReports.Ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestReports.Model.OrderedReportModel.LabReportResponseModel;

public class LebReportRow extends LinearLayout{
    /**
     * Children of the inflated layout, looked up by id in init; each must exist in lab_report_row
     * or findViewById returns null.
     */
    TextView tvDiseaseName,tvDiseaseReference,tvDiseaseReport;
    Context context;

    public LebReportRow(Context context) {
        super(context);
        init(context);
    }

    public LebReportRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LebReportRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    public LebReportRow(Context context, AttributeSet attrs, int defStyle, int defStyleres) {
        super(context, attrs, defStyle,defStyleres);
        init(context);
    }

    /**
     * The view is inflated with a null root, so the layout's own root parameters are dropped. That
     * is why the next step sets width MATCH_PARENT and height WRAP_CONTENT before the view is
     * added as this row's child.
     */
    private void init(final Context context){
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.lab_report_row,null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tvDiseaseReference = (TextView) view.findViewById(R.id.tv_diseaseReference);
        tvDiseaseName = (TextView) view.findViewById(R.id.tv_diseaseName);
        tvDiseaseReport = (TextView) view.findViewById(R.id.tv_diseaseReport);
        addView(view);
    }

    /**
     * The report text joins name, unit and interval. For example, "Glucose", "mg/dL" and "70-100"
     * give "Glucose (mg/dL)" on one line and "Ref Interval : 70-100" on the next. A null unit
     * prints as "null" through string concatenation.
     */
    public void setDataToLebReport(String diseaseName, String referenceInterval,String reference,
                                   String unit){
        tvDiseaseReference.setText(reference);
        tvDiseaseName.setText(diseaseName);
        tvDiseaseReport.setText(diseaseName+" ("+unit+")"+"\nRef Interval : "+referenceInterval);

    }

    public void setDataToLebReport(String diseaseName, String referenceInterval,String reference,
                                   String unit, LabReportResponseModel responseModel){
        tvDiseaseReference.setText(reference);
        tvDiseaseName.setText(diseaseName);
        tvDiseaseReport.setText(diseaseName+" ("+unit+")"+"\nRef Interval : "+referenceInterval);
        // responseModel is dereferenced here, so a null model throws a NullPointerException before
        // any colour is set.
        Log.e("responsemodel",responseModel.getDiagnosticOrderId());
        // Both branches set the colour, so calling again with another model always replaces the
        // earlier colour.
        if(responseModel.getIsRed()){
            tvDiseaseReference.setTextColor(getResources().getColor(R.color.red));
        }else

           tvDiseaseReference.setTextColor(getResources().getColor(R.color.black));
    }
}
