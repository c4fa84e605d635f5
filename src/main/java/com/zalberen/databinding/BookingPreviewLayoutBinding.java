/*
 * Exposes every view of the booking_preview_layout resource as a typed, final field, so callers
 * reach each widget directly instead of searching the view tree. The abstract class holds the
 * fields and the static factories. A concrete subclass finds the views and hands them to the
 * protected constructor in a fixed order. Callers either inflate the layout through an inflate
 * overload or attach to a view that is already inflated through bind. Both routes go through the
 * androidx data-binding runtime with the same layout resource id. The fields are assigned once in
 * the constructor and never replaced, so they point at the same views for the life of the binding.
 */
package com.zalberen.databinding;

import android.view.View;

/**
 * Extends ViewDataBinding so the runtime's root tagging, rebind scheduling and lifecycle handling
 * apply. Because the class is abstract and the constructor protected, instances only come from a
 * subclass, reached through the static inflate and bind methods.
 */
public abstract class BookingPreviewLayoutBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Each view field is public final and set exactly once in the constructor. Nothing checks for
     * null there, so a field holds whatever the subclass passes for it.
     */
    public final android.widget.Button btnBookTest;
    public final android.widget.CheckBox chkRewards;
    public final androidx.cardview.widget.CardView cvDatetime;
    public final androidx.cardview.widget.CardView cvDiscount;
    /**
     * Typed as LinearLayout even though the name carries the same cv prefix as the CardView
     * fields. The subclass fills it from slot 71, the slot of R.id.cv_homecollection, so casting
     * it to CardView would fail.
     */
    public final android.widget.LinearLayout cvHomecollection;
    /**
     * Also a LinearLayout despite the cv prefix. It comes from slot 40, the slot of
     * R.id.cv_payment.
     */
    public final android.widget.LinearLayout cvPayment;
    public final androidx.cardview.widget.CardView cvRewards;
    /**
     * etDiscount (slot 19) and etDiscountcode (slot 28, just below) are two separate EditText
     * views. Code that reads or clears a code must pick the one whose layout id it means.
     */
    public final android.widget.EditText etDiscount;
    public final android.widget.EditText etDiscountcode;
    public final android.widget.LinearLayout footer;
    public final android.widget.ImageView imvAddress;
    public final android.widget.ImageView imvLocaton;
    public final android.widget.ImageView imvPatientMail;
    public final android.widget.ImageView imvPatientPhone;
    public final android.widget.ImageView imvPhone;
    public final android.widget.ImageView imvTiming;
    public final android.widget.ImageView imvUserInfo;
    public final android.widget.ImageView ivApply;
    public final android.widget.ImageView ivCloseslot;
    public final android.widget.ImageView ivRemovecoupon;
    public final android.widget.RelativeLayout layoutApplydiscount;
    public final android.widget.LinearLayout layoutDiscount;
    public final android.widget.LinearLayout llRewards;
    public final android.widget.LinearLayout llSelectdate;
    public final android.widget.LinearLayout llSlot;
    public final android.widget.LinearLayout llSlotdetails;
    public final android.widget.LinearLayout ltBookNow;
    public final android.widget.LinearLayout ltCollectionChargesParent;
    public final android.widget.LinearLayout ltDateParent;
    public final android.widget.LinearLayout ltEmailParent;
    public final android.widget.LinearLayout ltGender;
    public final android.widget.LinearLayout ltHomeCollectionParent;
    public final android.widget.LinearLayout ltPhoneParent;
    public final android.widget.LinearLayout ltTestDetail;
    public final android.widget.LinearLayout ltTestDetailParent;
    /**
     * A LinearLayout despite the lv prefix. It is filled from slot 1, the slot of R.id.lv_noItems,
     * and its text child is tvNoItems from slot 2.
     */
    public final android.widget.LinearLayout lvNoItems;
    public final android.widget.RadioButton rdCashPayment;
    public final android.widget.RadioButton rdDortarix;
    public final android.widget.RadioButton rdOnlinePayment;
    public final android.widget.RadioButton rdPaytm;
    /**
     * The group whose children include the four RadioButton fields above, which the subclass fills
     * from slots 36 to 39. The group itself comes from slot 35.
     */
    public final android.widget.RadioGroup rgPaymentMethod;
    public final android.widget.RelativeLayout rlCouponapplied;
    public final android.widget.RelativeLayout rlDiscount;
    public final android.widget.RelativeLayout rlPhlebotomy;
    public final android.widget.RelativeLayout rlRewards;
    public final android.widget.RelativeLayout rlSlots;
    /**
     * The ScrollView from slot 4, the slot of R.id.sv_mainParent.
     */
    public final android.widget.ScrollView svMainParent;
    public final android.widget.TextView tvAddress;
    public final android.widget.TextView tvAmtext;
    public final android.widget.TextView tvApplydiscount;
    public final android.widget.TextView tvAvailablepoints;
    public final android.widget.TextView tvBooknow;
    public final android.widget.TextView tvCarttext;
    public final android.widget.TextView tvCollectionCharges;
    public final android.widget.TextView tvCouponapplied;
    public final android.widget.TextView tvDate;
    public final android.widget.TextView tvDateLabel;
    public final android.widget.TextView tvDatetext;
    public final android.widget.TextView tvDiscount;
    public final android.widget.TextView tvDiscountAlert;
    public final android.widget.TextView tvDiscountapplied;
    public final android.widget.TextView tvDiscounttitle;
    public final android.widget.TextView tvEmail;
    public final android.widget.TextView tvGender;
    public final android.widget.TextView tvHcatext;
    public final android.widget.TextView tvHcc;
    public final android.widget.TextView tvHctext;
    public final android.widget.TextView tvHomeCollection;
    public final android.widget.TextView tvLabAddr1;
    public final android.widget.TextView tvLabAddr2;
    public final android.widget.TextView tvLabAddrPhone;
    public final android.widget.TextView tvLabtext;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvNoItems;
    public final android.widget.TextView tvPatienttext;
    public final android.widget.TextView tvPaymentext;
    public final android.widget.TextView tvPhone;
    public final android.widget.TextView tvPointsinfo;
    public final android.widget.TextView tvPricetext;
    public final android.widget.TextView tvReadtc;
    public final android.widget.TextView tvRemovediscount;
    public final android.widget.TextView tvRewardspaid;
    public final android.widget.TextView tvRewardtitle;
    public final android.widget.TextView tvScheduledate;
    public final android.widget.TextView tvSlot;
    public final android.widget.TextView tvSlotTitle;
    public final android.widget.TextView tvTotalAmount;
    /**
     * Last field. Fields are kept in name order, and the constructor parameters below follow that
     * same order.
     */
    public final android.widget.TextView tvViewalloffers;

/**
 * Takes one parameter per field, in field order. The subclass passes its casts in exactly this
 * order, so a new view has to be inserted at the same position in the field list, this parameter
 * list and the subclass's argument list. A swap between two parameters of the same type compiles
 * but wires the wrong view.
 */
protected BookingPreviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.Button btnBookTest, android.widget.CheckBox chkRewards
    , androidx.cardview.widget.CardView cvDatetime, androidx.cardview.widget.CardView cvDiscount
    , android.widget.LinearLayout cvHomecollection, android.widget.LinearLayout cvPayment
    , androidx.cardview.widget.CardView cvRewards, android.widget.EditText etDiscount
    , android.widget.EditText etDiscountcode, android.widget.LinearLayout footer
    , android.widget.ImageView imvAddress, android.widget.ImageView imvLocaton
    , android.widget.ImageView imvPatientMail, android.widget.ImageView imvPatientPhone
    , android.widget.ImageView imvPhone, android.widget.ImageView imvTiming, android.widget.ImageView imvUserInfo
    , android.widget.ImageView ivApply, android.widget.ImageView ivCloseslot
    , android.widget.ImageView ivRemovecoupon, android.widget.RelativeLayout layoutApplydiscount
    , android.widget.LinearLayout layoutDiscount, android.widget.LinearLayout llRewards
    , android.widget.LinearLayout llSelectdate, android.widget.LinearLayout llSlot
    , android.widget.LinearLayout llSlotdetails, android.widget.LinearLayout ltBookNow
    , android.widget.LinearLayout ltCollectionChargesParent, android.widget.LinearLayout ltDateParent
    , android.widget.LinearLayout ltEmailParent, android.widget.LinearLayout ltGender
    , android.widget.LinearLayout ltHomeCollectionParent, android.widget.LinearLayout ltPhoneParent
    , android.widget.LinearLayout ltTestDetail, android.widget.LinearLayout ltTestDetailParent
    , android.widget.LinearLayout lvNoItems, android.widget.RadioButton rdCashPayment
    , android.widget.RadioButton rdDortarix, android.widget.RadioButton rdOnlinePayment
    , android.widget.RadioButton rdPaytm, android.widget.RadioGroup rgPaymentMethod
    , android.widget.RelativeLayout rlCouponapplied, android.widget.RelativeLayout rlDiscount
    , android.widget.RelativeLayout rlPhlebotomy, android.widget.RelativeLayout rlRewards
    , android.widget.RelativeLayout rlSlots, android.widget.ScrollView svMainParent
    , android.widget.TextView tvAddress, android.widget.TextView tvAmtext
    , android.widget.TextView tvApplydiscount, android.widget.TextView tvAvailablepoints
    , android.widget.TextView tvBooknow, android.widget.TextView tvCarttext
    , android.widget.TextView tvCollectionCharges, android.widget.TextView tvCouponapplied
    , android.widget.TextView tvDate, android.widget.TextView tvDateLabel
    , android.widget.TextView tvDatetext, android.widget.TextView tvDiscount
    , android.widget.TextView tvDiscountAlert, android.widget.TextView tvDiscountapplied
    , android.widget.TextView tvDiscounttitle, android.widget.TextView tvEmail
    , android.widget.TextView tvGender, android.widget.TextView tvHcatext
    , android.widget.TextView tvHcc, android.widget.TextView tvHctext
    , android.widget.TextView tvHomeCollection, android.widget.TextView tvLabAddr1
    , android.widget.TextView tvLabAddr2, android.widget.TextView tvLabAddrPhone
    , android.widget.TextView tvLabtext, android.widget.TextView tvName
    , android.widget.TextView tvNoItems, android.widget.TextView tvPatienttext
    , android.widget.TextView tvPaymentext, android.widget.TextView tvPhone
    , android.widget.TextView tvPointsinfo, android.widget.TextView tvPricetext
    , android.widget.TextView tvReadtc, android.widget.TextView tvRemovediscount
    , android.widget.TextView tvRewardspaid, android.widget.TextView tvRewardtitle
    , android.widget.TextView tvScheduledate, android.widget.TextView tvSlot
    , android.widget.TextView tvSlotTitle, android.widget.TextView tvTotalAmount
    , android.widget.TextView tvViewalloffers) {
    // Hands the binding component, the root view and the count of observable local fields to
    // ViewDataBinding. The subclass passes 0 for that count.
    super(_bindingComponent, _root, _localFieldCount);
    // One plain assignment per parameter. The order of these lines does not matter, but each
    // right-hand name must match its field or that field ends up pointing at another view.
    this.btnBookTest = btnBookTest;
    this.chkRewards = chkRewards;
    this.cvDatetime = cvDatetime;
    this.cvDiscount = cvDiscount;
    this.cvHomecollection = cvHomecollection;
    this.cvPayment = cvPayment;
    this.cvRewards = cvRewards;
    this.etDiscount = etDiscount;
    this.etDiscountcode = etDiscountcode;
    this.footer = footer;
    this.imvAddress = imvAddress;
    this.imvLocaton = imvLocaton;
    this.imvPatientMail = imvPatientMail;
    this.imvPatientPhone = imvPatientPhone;
    this.imvPhone = imvPhone;
    this.imvTiming = imvTiming;
    this.imvUserInfo = imvUserInfo;
    this.ivApply = ivApply;
    this.ivCloseslot = ivCloseslot;
    this.ivRemovecoupon = ivRemovecoupon;
    this.layoutApplydiscount = layoutApplydiscount;
    this.layoutDiscount = layoutDiscount;
    this.llRewards = llRewards;
    this.llSelectdate = llSelectdate;
    this.llSlot = llSlot;
    this.llSlotdetails = llSlotdetails;
    this.ltBookNow = ltBookNow;
    this.ltCollectionChargesParent = ltCollectionChargesParent;
    this.ltDateParent = ltDateParent;
    this.ltEmailParent = ltEmailParent;
    this.ltGender = ltGender;
    this.ltHomeCollectionParent = ltHomeCollectionParent;
    this.ltPhoneParent = ltPhoneParent;
    this.ltTestDetail = ltTestDetail;
    this.ltTestDetailParent = ltTestDetailParent;
    this.lvNoItems = lvNoItems;
    this.rdCashPayment = rdCashPayment;
    this.rdDortarix = rdDortarix;
    this.rdOnlinePayment = rdOnlinePayment;
    this.rdPaytm = rdPaytm;
    this.rgPaymentMethod = rgPaymentMethod;
    this.rlCouponapplied = rlCouponapplied;
    this.rlDiscount = rlDiscount;
    this.rlPhlebotomy = rlPhlebotomy;
    this.rlRewards = rlRewards;
    this.rlSlots = rlSlots;
    this.svMainParent = svMainParent;
    this.tvAddress = tvAddress;
    this.tvAmtext = tvAmtext;
    this.tvApplydiscount = tvApplydiscount;
    this.tvAvailablepoints = tvAvailablepoints;
    this.tvBooknow = tvBooknow;
    this.tvCarttext = tvCarttext;
    this.tvCollectionCharges = tvCollectionCharges;
    this.tvCouponapplied = tvCouponapplied;
    this.tvDate = tvDate;
    this.tvDateLabel = tvDateLabel;
    this.tvDatetext = tvDatetext;
    this.tvDiscount = tvDiscount;
    this.tvDiscountAlert = tvDiscountAlert;
    this.tvDiscountapplied = tvDiscountapplied;
    this.tvDiscounttitle = tvDiscounttitle;
    this.tvEmail = tvEmail;
    this.tvGender = tvGender;
    this.tvHcatext = tvHcatext;
    this.tvHcc = tvHcc;
    this.tvHctext = tvHctext;
    this.tvHomeCollection = tvHomeCollection;
    this.tvLabAddr1 = tvLabAddr1;
    this.tvLabAddr2 = tvLabAddr2;
    this.tvLabAddrPhone = tvLabAddrPhone;
    this.tvLabtext = tvLabtext;
    this.tvName = tvName;
    this.tvNoItems = tvNoItems;
    this.tvPatienttext = tvPatienttext;
    this.tvPaymentext = tvPaymentext;
    this.tvPhone = tvPhone;
    this.tvPointsinfo = tvPointsinfo;
    this.tvPricetext = tvPricetext;
    this.tvReadtc = tvReadtc;
    this.tvRemovediscount = tvRemovediscount;
    this.tvRewardspaid = tvRewardspaid;
    this.tvRewardtitle = tvRewardtitle;
    this.tvScheduledate = tvScheduledate;
    this.tvSlot = tvSlot;
    this.tvSlotTitle = tvSlotTitle;
    this.tvTotalAmount = tvTotalAmount;
    this.tvViewalloffers = tvViewalloffers;
  }

  /**
   * Uses whatever component is registered as the default on DataBindingUtil, which is null when
   * none has been set. Passing a parent lets the inflater apply that parent's layout params, and
   * attachToRoot true also adds the new tree to it.
   */
  public static BookingPreviewLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static BookingPreviewLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // inflateInternal inflates R.layout.booking_preview_layout and returns the binding the runtime
    // builds for that id. The cast holds only while that binding is this type, and otherwise it
    // throws ClassCastException.
    return (BookingPreviewLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.zalberen.R.layout.booking_preview_layout, root, attachToRoot, bindingComponent);
  }
  /**
   * Inflates with no parent, so no container layout params are applied and the caller must add the
   * returned root to a view hierarchy itself.
   */
  public static BookingPreviewLayoutBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static BookingPreviewLayoutBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
    // A null root and attachToRoot false leave the inflated tree detached, with default layout
    // params.
    return (BookingPreviewLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.zalberen.R.layout.booking_preview_layout, null, false, bindingComponent);
  }
  /**
   * For a view that already holds this layout, such as one inflated elsewhere. The view passed
   * must be the layout's root, not a child of it.
   */
  public static BookingPreviewLayoutBinding bind(android.view.View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static BookingPreviewLayoutBinding bind(android.view.View view, Object bindingComponent) {
    // The inherited static bind(Object, View, int) resolves the binding through the runtime using
    // the booking_preview_layout id. The cast then requires that result to be this type.
    return (BookingPreviewLayoutBinding)bind(bindingComponent, view, com.zalberen.R.layout.booking_preview_layout);
  }
}
