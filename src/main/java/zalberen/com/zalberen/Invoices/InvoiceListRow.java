/*
 * Builds one row of the invoice list. Each constructor inflates the row layout into this
 * LinearLayout, looks up its labels, button and image, and applies the regular or bold typeface.
 * After construction, setDataToLebReport fills the labels from an InvoiceModel. It then wires the
 * button, image, download label and the whole inflated view to the same DownloadInvoiceListener
 * callback, so a tap anywhere on the row reports that invoice.
 */
package zalberen.com.zalberen.Invoices;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.util.FontUtil;

import zalberen.com.zalberen.Invoices.Listener.DownloadInvoiceListener;
import zalberen.com.zalberen.R;

public class InvoiceListRow extends LinearLayout {

    TextView tv_labno,tv_name,tv_date,tv_downloadInvoice;
    Button btn_download;
    ImageView iv_invoice;
    Context context;
    View view;
    public InvoiceListRow(Context context) {
        super(context);
        this.context=context;
        init(context);
    }

    public InvoiceListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InvoiceListRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public InvoiceListRow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Inflates with a null parent, so the layout root's own layout params are dropped; the
     * explicit MATCH_PARENT width and WRAP_CONTENT height set below replace them before addView
     * attaches the view to this row.
     */
    private void init(Context context){
        view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.layout_invoice_row, null);
        view.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        tv_labno= (TextView) view.findViewById(R.id.tv_invoicelabno);
        tv_name= (TextView) view.findViewById(R.id.tv_invoicename);
        tv_date= (TextView) view.findViewById(R.id.tv_invoicedate);
        btn_download= (Button) view.findViewById(R.id.btn_downloadinvoice);
        iv_invoice= (ImageView) view.findViewById(R.id.iv_invoice);
        tv_downloadInvoice= (TextView) view.findViewById(R.id.tv_downloadinvoice);

        // Lab number, date, button and download label get the regular face and the name gets the
        // bold face; both come from FontUtil using the context passed in as a parameter.
        Typeface tf=FontUtil.getFontStyle(context);
        Typeface bold_tf=FontUtil.getBoldFontStyle(context);

        tv_labno.setTypeface(tf);
        tv_name.setTypeface(bold_tf);
        tv_date.setTypeface(tf);
        btn_download.setTypeface(tf);
        tv_downloadInvoice.setTypeface(tf);

        addView(view);
    }

    /**
     * Must be called after construction, since it relies on the views found in init. Each call
     * replaces the earlier click listeners, so a reused row reports only the last invoice given.
     * The lab number is shown with a prefix, e.g. a LabNo of 1234 displays as Lab No: 1234.
     */
    public void setDataToLebReport(final InvoiceModel invoice, final DownloadInvoiceListener listener){
        tv_labno.setText("Lab No: "+invoice.getLabNo());
        tv_name.setText(invoice.getName());
        tv_date.setText(invoice.getInvoiceDate());
        btn_download.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDownlaodClick(invoice);
            }
        });

        iv_invoice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDownlaodClick(invoice);
            }
        });

        tv_downloadInvoice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDownlaodClick(invoice);
            }
        });

        // The inflated root also forwards taps, so clicking empty space in the row acts like
        // pressing download.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDownlaodClick(invoice);
            }
        });
    }
}
