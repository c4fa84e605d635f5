/*
 * Custom row view that inflates the offer row layout into itself, applies the app font, and passes
 * taps to a listener given by the caller. A tap on the offer area or on the know-more text both
 * call that listener with the bound OfferModel.
 */
package zalberen.com.zalberen.Offers;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.util.FontUtil;

import zalberen.com.zalberen.Offers.Listener.OfferClickListener;
import zalberen.com.zalberen.Offers.Model.OfferModel;
import zalberen.com.zalberen.R;

public class OfferListRow extends LinearLayout {
    Context context;
    TextView tv_offername, tv_knowmore;
    LinearLayout layout_offer;
    OfferClickListener offerClickListener;
    ImageView img_delete;


    /**
     * Each constructor calls init, so the row is built the same way from code or from XML.
     */
    public OfferListRow(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context);
    }

    public OfferListRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public OfferListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OfferListRow(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater li = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root drops the layout's root parameters, so full width and
        // wrap-content height are set explicitly below.
        View view = li.inflate(R.layout.layout_offers_row, null);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);

        tv_offername = (TextView) view.findViewById(R.id.tv_offername);
        layout_offer = (LinearLayout) view.findViewById(R.id.layout_offer);
        tv_knowmore = (TextView) view.findViewById(R.id.tv_knowmore);

        Typeface typeFace = FontUtil.getFontStyle(context);
        tv_knowmore.setTypeface(typeFace);
        tv_offername.setTypeface(typeFace);


        addView(view);
    }

    /**
     * Must be called before taps do anything. Calling it again replaces both click handlers with
     * ones for the new data and listener.
     */
    public void setDataToLebReport(OfferModel data, OfferClickListener listener) {
        tv_offername.setText(data.getOfferName());
        offerClickListener = listener;

        tv_knowmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.click(data);


            }
        });
        layout_offer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.click(data);
            }
        });
    }


}
