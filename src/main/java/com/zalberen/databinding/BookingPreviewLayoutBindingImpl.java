/*
 * Builds the binding for booking_preview_layout by finding all 88 views that carry ids in a single
 * pass over the inflated tree, then passing them to the parent's constructor cast to their widget
 * types. A static table maps each view id to a slot in the array that mapBindings fills, and slot
 * 0 is kept for the root. The class holds no bound variables and observes no fields, so the rebind
 * cycle runs without touching any view. invalidateAll marks the binding dirty and asks for a
 * rebind, executeBindings clears the mark, and hasPendingBindings reports whether that has
 * happened yet.
 */
package com.zalberen.databinding;

import android.view.View;

import com.zalberen.R;

public class BookingPreviewLayoutBindingImpl extends BookingPreviewLayoutBinding  {

    /**
     * Null because the layout has no included layouts with bindings of their own, so mapBindings
     * builds no nested bindings.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its index in the bindings array. mapBindings stores each view
     * it meets at the index given here.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run from 1 to 88 with no gaps, which is why 89 slots are requested below. For
        // example, R.id.tv_slotTitle is put at 87, and the constructor passes bindings[87] as
        // tvSlotTitle.
        sViewsWithIds.put(R.id.lv_noItems, 1);
        sViewsWithIds.put(R.id.tv_noItems, 2);
        sViewsWithIds.put(R.id.btn_bookTest, 3);
        sViewsWithIds.put(R.id.sv_mainParent, 4);
        sViewsWithIds.put(R.id.cv_datetime, 5);
        sViewsWithIds.put(R.id.ll_selectdate, 6);
        sViewsWithIds.put(R.id.tv_datetext, 7);
        sViewsWithIds.put(R.id.tv_scheduledate, 8);
        sViewsWithIds.put(R.id.ll_slot, 9);
        sViewsWithIds.put(R.id.tv_slot, 10);
        sViewsWithIds.put(R.id.cv_rewards, 11);
        sViewsWithIds.put(R.id.ll_rewards, 12);
        sViewsWithIds.put(R.id.chk_rewards, 13);
        sViewsWithIds.put(R.id.tv_availablepoints, 14);
        sViewsWithIds.put(R.id.tv_pointsinfo, 15);
        sViewsWithIds.put(R.id.tv_readtc, 16);
        sViewsWithIds.put(R.id.cv_discount, 17);
        sViewsWithIds.put(R.id.tv_discounttitle, 18);
        sViewsWithIds.put(R.id.et_discount, 19);
        sViewsWithIds.put(R.id.iv_apply, 20);
        sViewsWithIds.put(R.id.rl_couponapplied, 21);
        sViewsWithIds.put(R.id.tv_couponapplied, 22);
        sViewsWithIds.put(R.id.iv_removecoupon, 23);
        sViewsWithIds.put(R.id.tv_viewalloffers, 24);
        sViewsWithIds.put(R.id.rl_discount, 25);
        sViewsWithIds.put(R.id.tv_discount, 26);
        sViewsWithIds.put(R.id.layout_discount, 27);
        sViewsWithIds.put(R.id.et_discountcode, 28);
        sViewsWithIds.put(R.id.tv_applydiscount, 29);
        sViewsWithIds.put(R.id.tv_discount_alert, 30);
        sViewsWithIds.put(R.id.layout_applydiscount, 31);
        sViewsWithIds.put(R.id.tv_discountapplied, 32);
        sViewsWithIds.put(R.id.tv_removediscount, 33);
        sViewsWithIds.put(R.id.tv_paymentext, 34);
        sViewsWithIds.put(R.id.rg_paymentMethod, 35);
        sViewsWithIds.put(R.id.rd_paytm, 36);
        sViewsWithIds.put(R.id.rd_dortarix, 37);
        sViewsWithIds.put(R.id.rd_onlinePayment, 38);
        sViewsWithIds.put(R.id.rd_cashPayment, 39);
        sViewsWithIds.put(R.id.cv_payment, 40);
        sViewsWithIds.put(R.id.tv_pricetext, 41);
        sViewsWithIds.put(R.id.rl_phlebotomy, 42);
        sViewsWithIds.put(R.id.tv_hctext, 43);
        sViewsWithIds.put(R.id.tv_hcc, 44);
        sViewsWithIds.put(R.id.rl_rewards, 45);
        sViewsWithIds.put(R.id.tv_rewardtitle, 46);
        sViewsWithIds.put(R.id.tv_rewardspaid, 47);
        sViewsWithIds.put(R.id.tv_amtext, 48);
        sViewsWithIds.put(R.id.tv_totalAmount, 49);
        sViewsWithIds.put(R.id.lt_testDetailParent, 50);
        sViewsWithIds.put(R.id.tv_carttext, 51);
        sViewsWithIds.put(R.id.lt_testDetail, 52);
        sViewsWithIds.put(R.id.tv_patienttext, 53);
        sViewsWithIds.put(R.id.imv_userInfo, 54);
        sViewsWithIds.put(R.id.tv_name, 55);
        sViewsWithIds.put(R.id.lt_emailParent, 56);
        sViewsWithIds.put(R.id.imv_patientMail, 57);
        sViewsWithIds.put(R.id.tv_email, 58);
        sViewsWithIds.put(R.id.lt_phoneParent, 59);
        sViewsWithIds.put(R.id.imv_patientPhone, 60);
        sViewsWithIds.put(R.id.tv_phone, 61);
        sViewsWithIds.put(R.id.lt_gender, 62);
        sViewsWithIds.put(R.id.tv_gender, 63);
        sViewsWithIds.put(R.id.lt_dateParent, 64);
        sViewsWithIds.put(R.id.tv_dateLabel, 65);
        sViewsWithIds.put(R.id.tv_date, 66);
        sViewsWithIds.put(R.id.lt_homeCollectionParent, 67);
        sViewsWithIds.put(R.id.tv_homeCollection, 68);
        sViewsWithIds.put(R.id.lt_collectionChargesParent, 69);
        sViewsWithIds.put(R.id.tv_collectionCharges, 70);
        sViewsWithIds.put(R.id.cv_homecollection, 71);
        sViewsWithIds.put(R.id.tv_hcatext, 72);
        sViewsWithIds.put(R.id.imv_locaton, 73);
        sViewsWithIds.put(R.id.tv_address, 74);
        sViewsWithIds.put(R.id.tv_labtext, 75);
        sViewsWithIds.put(R.id.imv_address, 76);
        sViewsWithIds.put(R.id.tv_labAddr1, 77);
        sViewsWithIds.put(R.id.imv_phone, 78);
        sViewsWithIds.put(R.id.tv_labAddr2, 79);
        sViewsWithIds.put(R.id.imv_timing, 80);
        sViewsWithIds.put(R.id.tv_labAddrPhone, 81);
        sViewsWithIds.put(R.id.footer, 82);
        sViewsWithIds.put(R.id.lt_bookNow, 83);
        sViewsWithIds.put(R.id.tv_booknow, 84);
        sViewsWithIds.put(R.id.rl_slots, 85);
        sViewsWithIds.put(R.id.iv_closeslot, 86);
        sViewsWithIds.put(R.id.tv_slotTitle, 87);
        // Highest slot. A new view needs the next number here, a larger slot count in the call
        // below, and a matching cast in the private constructor.
        sViewsWithIds.put(R.id.ll_slotdetails, 88);
    }
    /**
     * The root RelativeLayout from slot 0. It is kept here rather than exposed as a field of the
     * parent class.
     */
    private final android.widget.RelativeLayout mboundView0;

    public BookingPreviewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's tree once and returns an array of 89 entries, each filled
        // from the table above. A view whose id is missing from the table is not stored.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 89, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast index must equal the slot the table gives that view's id. For example, the first
     * argument is bindings[3] because R.id.btn_bookTest is put at 3. A wrong index hands a field
     * another view or throws ClassCastException.
     */
    private BookingPreviewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the parent that no observable fields are tracked, which is why onFieldChange
        // is never needed.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.CheckBox) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (android.widget.LinearLayout) bindings[71]
            , (android.widget.LinearLayout) bindings[40]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[28]
            , (android.widget.LinearLayout) bindings[82]
            , (android.widget.ImageView) bindings[76]
            , (android.widget.ImageView) bindings[73]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.ImageView) bindings[78]
            , (android.widget.ImageView) bindings[80]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[86]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[88]
            , (android.widget.LinearLayout) bindings[83]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[64]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RadioButton) bindings[39]
            , (android.widget.RadioButton) bindings[37]
            , (android.widget.RadioButton) bindings[38]
            , (android.widget.RadioButton) bindings[36]
            , (android.widget.RadioGroup) bindings[35]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[85]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[87]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[24]
            );
        // Slot 0 is the root, and this layout's root element is a RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the root carried, which identified it as this layout's root during
        // mapping.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later runtime lookup for that view returns
        // this instance instead of creating another.
        setRootTag(root);
        // Marks the binding dirty and requests the first binding pass right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The dirty flags are read and written only under the instance lock, since a rebind can be
        // requested from one call path while executeBindings clears the flags on another.
        synchronized(this) {
                // Bit 0 is the only flag used. The field starts with every bit set, and this
                // narrows it to 1, which is still non-zero and so still counts as pending.
                mDirtyFlags = 0x1L;
        }
        // Asks the runtime to schedule executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value means a pass is still due. For example, the flags stay at 1 from
            // construction until the scheduled executeBindings runs. There are no child bindings
            // to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The class holds no variable fields, so the id and value are ignored and true is returned
        // for any call.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work is clearing the flags, which makes hasPendingBindings return false
            // afterwards. No view is written, because no binding expressions exist.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no change ever reports a need to
        // rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
