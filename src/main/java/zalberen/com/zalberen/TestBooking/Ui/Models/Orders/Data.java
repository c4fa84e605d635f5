/*
 * Describes one order as listed among several. It holds ids, a lab number, booking and
 * cancellation dates, a total, a cancel reason, a re-order city and several flag strings such as
 * show_cancel and show_re_order. All fifteen fields are strings passed straight through getters
 * and setters with no parsing or checks. The class implements Serializable, and that works for the
 * whole object because every field is a String.
 */
package zalberen.com.zalberen.TestBooking.Ui.Models.Orders;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a field changes that value, and copies serialized before the change then fail to
 * read back.
 */
public class Data implements Serializable {
    private String lab_no;

    /**
     * is_ecom, show_re_order, is_crm, show_cancel and is_cancelled are strings, not booleans, so
     * tests on them compare text and must allow null for unset values.
     */
    private String is_ecom;

    private String show_re_order;

    private String is_crm;

    private String show_cancel;

    private String origin_source;

    /**
     * cancel_reason and cancelled_date are independent of is_cancelled here, and nothing fills or
     * clears them when that flag changes.
     */
    private String cancel_reason;

    private String patient_type;

    /**
     * Text, not a number, so summing totals across orders needs each one parsed, and that parse
     * fails on null or non-numeric values.
     */
    private String total_amount;

    private String booked_date;

    private String cancelled_date;

    private String order_id;

    private String display_order_id;

    private String is_cancelled;
    /**
     * Declared last but with its accessors placed first; it otherwise behaves like the other
     * fields, and toString prints it last.
     */
    private String reordercity;

    public String getReordercity() {
        return reordercity;
    }

    public void setReordercity(String reordercity) {
        this.reordercity = reordercity;
    }

    public String getLab_no ()
    {
        return lab_no;
    }

    public void setLab_no (String lab_no)
    {
        this.lab_no = lab_no;
    }

    public String getIs_ecom ()
    {
        return is_ecom;
    }

    public void setIs_ecom (String is_ecom)
    {
        this.is_ecom = is_ecom;
    }

    public String getShow_re_order ()
    {
        return show_re_order;
    }

    public void setShow_re_order (String show_re_order)
    {
        this.show_re_order = show_re_order;
    }

    public String getIs_crm ()
    {
        return is_crm;
    }

    public void setIs_crm (String is_crm)
    {
        this.is_crm = is_crm;
    }

    public String getShow_cancel ()
    {
        return show_cancel;
    }

    public void setShow_cancel (String show_cancel)
    {
        this.show_cancel = show_cancel;
    }

    public String getOrigin_source ()
    {
        return origin_source;
    }

    public void setOrigin_source (String origin_source)
    {
        this.origin_source = origin_source;
    }

    public String getCancel_reason ()
    {
        return cancel_reason;
    }

    public void setCancel_reason (String cancel_reason)
    {
        this.cancel_reason = cancel_reason;
    }

    public String getPatient_type ()
    {
        return patient_type;
    }

    public void setPatient_type (String patient_type)
    {
        this.patient_type = patient_type;
    }

    public String getTotal_amount ()
    {
        return total_amount;
    }

    public void setTotal_amount (String total_amount)
    {
        this.total_amount = total_amount;
    }

    public String getBooked_date ()
    {
        return booked_date;
    }

    public void setBooked_date (String booked_date)
    {
        this.booked_date = booked_date;
    }

    public String getCancelled_date ()
    {
        return cancelled_date;
    }

    public void setCancelled_date (String cancelled_date)
    {
        this.cancelled_date = cancelled_date;
    }

    public String getOrder_id ()
    {
        return order_id;
    }

    public void setOrder_id (String order_id)
    {
        this.order_id = order_id;
    }

    public String getDisplay_order_id ()
    {
        return display_order_id;
    }

    public void setDisplay_order_id (String display_order_id)
    {
        this.display_order_id = display_order_id;
    }

    public String getIs_cancelled ()
    {
        return is_cancelled;
    }

    public void setIs_cancelled (String is_cancelled)
    {
        this.is_cancelled = is_cancelled;
    }

    /**
     * Prints all fifteen fields in declaration order under the label "ClassPojo", with unset
     * fields shown as "null".
     */
    @Override
    public String toString()
    {
        return "ClassPojo [lab_no = "+lab_no+", is_ecom = "+is_ecom+", show_re_order = "+show_re_order+", is_crm = "+is_crm+", show_cancel = "+show_cancel+", origin_source = "+origin_source+", cancel_reason = "+cancel_reason+", patient_type = "+patient_type+", total_amount = "+total_amount+", booked_date = "+booked_date+", cancelled_date = "+cancelled_date+", order_id = "+order_id+", display_order_id = "+display_order_id+", is_cancelled = "+is_cancelled+", reordercity = "+reordercity+"]";
    }
}
