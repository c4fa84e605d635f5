/*
 * Holds one booking row as plain text: identifiers, invoice date, reorder city, cancel time and
 * reason, amount, and the show and cancelled flags, each a String with no parsing or checks.
 * Getters and setters read and write the matching field unchanged, and toString lists every field.
 * Because every field is a String, the whole object can go through Java serialization as it
 * stands.
 */
package zalberen.com.zalberen.Main.Model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field changes it, and older serialized copies then fail to deserialize.
 */
public class BookingListResponseModel implements Serializable {
    /**
     * The show and cancelled flags stay text; how a caller reads them as yes or no is decided
     * outside this class.
     */
    private String showCancel;

    private String showReOrder;

    private String cancelReasion;

    /**
     * InvoiceID and InvId are separate fields; setting one never updates the other.
     */
    private String InvoiceID;

    private String OrderID;

    private String isCancelled;

    private String UID;

    private String InvoiceDate;

    private String reOrderCity;

    private String cancelDT;

    /**
     * The amount is kept as a String, so any arithmetic needs the caller to parse it, and a
     * non-numeric value is stored unchanged.
     */
    private String orderAmt;

    private String InvId;

    public String getShowCancel() {
        return showCancel;
    }

    public void setShowCancel(String showCancel) {
        this.showCancel = showCancel;
    }

    public String getShowReOrder() {
        return showReOrder;
    }

    public void setShowReOrder(String showReOrder) {
        this.showReOrder = showReOrder;
    }

    public String getCancelReasion ()
    {
        return cancelReasion;
    }

    public void setCancelReasion (String cancelReasion)
    {
        this.cancelReasion = cancelReasion;
    }

    public String getInvoiceID ()
    {
        return InvoiceID;
    }

    public void setInvoiceID (String InvoiceID)
    {
        this.InvoiceID = InvoiceID;
    }

    public String getOrderID ()
    {
        return OrderID;
    }

    public void setOrderID (String OrderID)
    {
        this.OrderID = OrderID;
    }

    public String getIsCancelled ()
    {
        return isCancelled;
    }

    public void setIsCancelled (String isCancelled)
    {
        this.isCancelled = isCancelled;
    }

    public String getUID ()
    {
        return UID;
    }

    public void setUID (String UID)
    {
        this.UID = UID;
    }

    public String getInvoiceDate ()
    {
        return InvoiceDate;
    }

    public void setInvoiceDate (String InvoiceDate)
    {
        this.InvoiceDate = InvoiceDate;
    }

    public String getReOrderCity ()
    {
        return reOrderCity;
    }

    public void setReOrderCity (String reOrderCity)
    {
        this.reOrderCity = reOrderCity;
    }

    public String getCancelDT ()
    {
        return cancelDT;
    }

    public void setCancelDT (String cancelDT)
    {
        this.cancelDT = cancelDT;
    }

    public String getOrderAmt ()
    {
        return orderAmt;
    }

    public void setOrderAmt (String orderAmt)
    {
        this.orderAmt = orderAmt;
    }

    public String getInvId ()
    {
        return InvId;
    }

    public void setInvId (String InvId)
    {
        this.InvId = InvId;
    }

    @Override
    public String toString() {
        return "ClassPojo [showCancel = " + showCancel + ", showReOrder = " + showReOrder + ", cancelReasion = " + cancelReasion + ", InvoiceID = " + InvoiceID + ", OrderID = " + OrderID + ", isCancelled = " + isCancelled + ", UID = " + UID + ", InvoiceDate = " + InvoiceDate + ", reOrderCity = " + reOrderCity + ", cancelDT = " + cancelDT + ", orderAmt = " + orderAmt + ", InvId = " + InvId + "]";
    }
}
