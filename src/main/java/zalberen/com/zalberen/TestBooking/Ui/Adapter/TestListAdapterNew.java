/*
 * Binds an array of test records to rows of a RecyclerView list, inflating one row layout per item
 * and filling in the name, HTML pre-test text, report, parameter count, prices and discount badge.
 * While binding, it checks the saved cart through PreferenceUtil so tests already added show a
 * disabled check icon. It also stores each row's cart icon, keyed by test name, in static maps on
 * MainActivity and BookATestActivity, where code outside the adapter can reach it. Taps on the
 * cart icon or the card, and changes to the compare checkbox, go out through the two listener
 * interfaces given to the constructor, along with the row position or test ID.
 */
package zalberen.com.zalberen.TestBooking.Ui.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.util.FontUtil;
import base.util.LogUtil;
import base.util.PreferenceUtil;

import java.util.List;

import zalberen.com.zalberen.LabLocations.Ui.Model.TestListModel;
import zalberen.com.zalberen.Main.MainActivity;
import zalberen.com.zalberen.R;
import zalberen.com.zalberen.TestBooking.Ui.Activity.BookATestActivity;
import zalberen.com.zalberen.TestBooking.Ui.Listeners.CompareTestListener;
import zalberen.com.zalberen.TestBooking.Ui.Listeners.TestListListener;

public class TestListAdapterNew extends RecyclerView.Adapter<TestListAdapterNew.ViewHolder> {
    TestListModel[] testList;
    TestListListener testListListener;
    CompareTestListener compareTestListener;
    Context context;

    public TestListAdapterNew(Context ctxt, TestListModel[] testList, TestListListener testListListener, CompareTestListener compareTestListener) {
        // Keeps a reference to the given array rather than a copy, so item count and binding
        // follow that array; the context is used for cart lookup, drawables and fonts.
        this.testList = testList;
        this.testListListener = testListListener;
        this.compareTestListener = compareTestListener;
        context = ctxt;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View viewTest = inflater.inflate(R.layout.layout_test_row, viewGroup, false);
        return new ViewHolder(viewTest);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.tvTestName.setText(testList[position].getTestName());
        // An empty pre-test string hides the view; otherwise the text is parsed as HTML so its
        // tags render as styling.
        if(!testList[position].getTest_pre_test_info().equalsIgnoreCase(""))
            viewHolder.tvPreTestInfo.setText(Html.fromHtml(testList[position].getTest_pre_test_info()));
        else
            viewHolder.tvPreTestInfo.setVisibility(View.GONE);
        viewHolder.tvSampleCollection.setText("Report: " + Html.fromHtml(testList[position].getReport()));
        // The parameter line shows only when the count is neither 0 nor 1: "5" gives "5
        // Parameter(s) Covered", while "1" hides the line.
        if (Integer.valueOf(testList[position].getNoOfParameters()) != 0 && Integer.valueOf(testList[position].getNoOfParameters()) != 1)
            viewHolder.tvParameters.setText(Html.fromHtml(testList[position].getNoOfParameters()) + " Parameter(s) Covered");
        else
            viewHolder.tvParameters.setVisibility(View.GONE);

        // A discount of exactly "0.00" hides the percentage, the off label and the struck-through
        // MRP; rl_offer becomes INVISIBLE, so it still takes up its space in the layout.
        if (testList[position].getDiscount().equalsIgnoreCase("0.00")) {
            viewHolder.tvOffer.setVisibility(View.GONE);
            viewHolder.tvOff.setVisibility(View.GONE);
            viewHolder.tvPriceBefore.setVisibility(View.GONE);
            viewHolder.rl_offer.setVisibility(View.INVISIBLE);
        }

        // The int cast truncates fractional discounts toward zero: "12.75" is shown as 12%.
        int dis = 0;
        try {
            dis = (int) Float.parseFloat(testList[position].getDiscount());
        } catch (Exception e) {
            // a non-numeric discount is shown as 0%
        }

        // Test names are compared, ignoring case, against every saved cart item; a match swaps the
        // cart icon for a check mark and disables it, so taps on it no longer reach its click
        // listener.
        List<TestListModel> ls = PreferenceUtil.getCartItems(context);
        for (int k = 0; k < ls.size(); k++) {
            if (ls.get(k).getTestName().equalsIgnoreCase(testList[position].getTestName())) {
                viewHolder.iv_addToCart.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_check));
                viewHolder.iv_addToCart.setEnabled(false);

                // Removing and then putting leaves PathologyTest mapping the name to this holder's
                // icon, replacing any icon stored by an earlier bind.
                if(MainActivity.PathologyTest.containsKey(testList[position].getTestName())) {
                    LogUtil.showErrorLog("removedfirst","removed");
                    MainActivity.PathologyTest.remove(testList[position].getTestName());
                }
                if(!MainActivity.PathologyTest.containsKey(testList[position].getTestName())) {
                    LogUtil.showErrorLog("inserted","inserted");
                    MainActivity.PathologyTest.put(testList[position].getTestName(), viewHolder.iv_addToCart);
                }

            }
        }
        viewHolder.tvOffer.setText(dis + "%");
        viewHolder.tvPricePresent.setText("₹ " + testList[position].getPrice() + "/-");
        viewHolder.tvPriceBefore.setText("₹ " + testList[position].getMrp() + "/-");
        // ORs the strike-through flag into the view's existing paint flags, so the other flags are
        // kept.
        viewHolder.tvPriceBefore.setPaintFlags(viewHolder.tvPriceBefore.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The icon and the card use the same listener class, which branches on the id of the
        // clicked view.
        viewHolder.iv_addToCart.setOnClickListener(new MyCardClickListener(position, viewHolder.iv_addToCart));
        viewHolder.cvTestParent.setOnClickListener(new MyCardClickListener(position, viewHolder.iv_addToCart));

        // The compare checkbox appears only for items whose isTest value is "false", ignoring
        // case.
        if (testList[position].getIsTest().equalsIgnoreCase("false"))
            viewHolder.chkCompare.setVisibility(View.VISIBLE);
        else
            viewHolder.chkCompare.setVisibility(View.GONE);
        viewHolder.chkCompare.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener captures this bind's position, and the checkbox is passed as both
                // view arguments of onSelect.
                compareTestListener.onSelect(position, isChecked, viewHolder.chkCompare, viewHolder.chkCompare);
            }
        });

        // Each bind registers the row's cart icon in items_list again under the test name, so the
        // entry points at the icon from the most recent bind for that name.
        if(BookATestActivity.items_list.containsKey(testList[position].getTestName())) {
            BookATestActivity.items_list.remove(testList[position].getTestName());
        }
        BookATestActivity.items_list.put(testList[position].getTestName(),viewHolder.iv_addToCart);

        Typeface fontStyle = FontUtil.getFontStyle(context);
        Typeface fontStyle_bold = FontUtil.getBoldFontStyle(context);

        viewHolder.tvOffer.setTypeface(fontStyle_bold);
        viewHolder.tvOff.setTypeface(fontStyle_bold);
        viewHolder.tvParameters.setTypeface(fontStyle);
        viewHolder.tvPreTestInfo.setTypeface(fontStyle);
        viewHolder.tvPricePresent.setTypeface(fontStyle_bold);
        viewHolder.tvPriceBefore.setTypeface(fontStyle);
        viewHolder.tvSampleCollection.setTypeface(fontStyle);
        viewHolder.tvTestName.setTypeface(fontStyle_bold);
        viewHolder.chkCompare.setTypeface(fontStyle);
    }

    @Override
    public int getItemCount() {
        return testList.length;
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView reuses a holder
     * only for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Looks up the row's child views once, when the row is inflated, so binding does not search
     * the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTestName;
        TextView tvPreTestInfo;
        TextView tvSampleCollection;
        TextView tvPricePresent;
        TextView tvPriceBefore;
        ImageView iv_addToCart;
        TextView tvOffer;
        TextView tvOff;
        TextView tvParameters;
        CheckBox chkCompare;
        CardView cvTestParent;
        RelativeLayout rl_offer;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTestName = itemView.findViewById(R.id.tv_testName);
            tvPreTestInfo = itemView.findViewById(R.id.tv_preTestInfo);
            tvSampleCollection = itemView.findViewById(R.id.tv_sampleCollection);
            tvPricePresent = itemView.findViewById(R.id.tv_pricePresent);
            tvPriceBefore = itemView.findViewById(R.id.tv_priceBefore);
            iv_addToCart = itemView.findViewById(R.id.iv_addToCart);
            tvOffer = itemView.findViewById(R.id.tv_offer);
            tvOff = itemView.findViewById(R.id.tvOff);
            tvParameters = itemView.findViewById(R.id.tv_parameters);
            chkCompare = itemView.findViewById(R.id.chk_compare);
            cvTestParent = itemView.findViewById(R.id.cv_testParent);
            rl_offer = itemView.findViewById(R.id.rl_offer);
        }
    }

    /**
     * Stores the row position and cart icon at bind time and passes them to TestListListener when
     * a click arrives.
     */
    public class MyCardClickListener implements View.OnClickListener {
        int position = 0;
        ImageView imageView;

        public MyCardClickListener(int position, ImageView imageView) {
            this.position = position;
            this.imageView = imageView;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_addToCart:
                    testListListener.onClickAdToCart(position, imageView);
                    break;
                case R.id.cv_testParent:
                    // A card click passes the test's TID instead of its position.
                    testListListener.onClickTestDetail(testList[position].getTID(), imageView);
                    break;
            }
        }
    }
}
