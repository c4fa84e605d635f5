/*
 * Holds one status entry of an order as fifteen string fields: ids, dates, a visit slot, a status
 * code and name, phone numbers, a name, a map link and a report value. Each field is read and
 * written only through its paired getter and setter, with no parsing, trimming or validation.
 * Dates, the slot and the report value stay raw text, so callers that compare or sort them must
 * parse them first. Entries of this type fill the order_status array of the order-detail Data
 * class.
 */
package zalberen.com.zalberen.TestBooking.Ui.Models.OrderDetail;

public class Orderstatus {
    private String patient_mobile_number;

    /**
     * status_code and status_name are stored side by side with no mapping between them here, so
     * setting one does not update the other.
     */
    private String status_code;

    private String lab_no;

    /**
     * booking_date, created_at and visit_date are separate strings with no enforced format. Any
     * one of them may be set while the others stay null.
     */
    private String booking_date;

    private String status_name;

    private String created_at;

    private String visit_slot;

    /**
     * Kept as a string rather than a boolean, so checks against it must compare text, and a null
     * means it was never set.
     */
    private String report_generated;

    private String phlebo_mobile_number;

    /**
     * Stored exactly as given, and nothing here checks that it is a well-formed link.
     */
    private String map_link;

    private String phlebo_name;

    /**
     * id, order_id and display_order_id are three independent values, and this entry repeats order
     * ids that the parent Data object also holds. Nothing here keeps those copies in step.
     */
    private String id;

    private String order_id;

    private String display_order_id;

    private String visit_date;

    public String getPatient_mobile_number ()
    {
        return patient_mobile_number;
    }

    public void setPatient_mobile_number (String patient_mobile_number)
    {
        this.patient_mobile_number = patient_mobile_number;
    }

    public String getStatus_code ()
    {
        return status_code;
    }

    public void setStatus_code (String status_code)
    {
        this.status_code = status_code;
    }

    public String getLab_no ()
    {
        return lab_no;
    }

    public void setLab_no (String lab_no)
    {
        this.lab_no = lab_no;
    }

    public String getBooking_date ()
    {
        return booking_date;
    }

    public void setBooking_date (String booking_date)
    {
        this.booking_date = booking_date;
    }

    public String getStatus_name ()
    {
        return status_name;
    }

    public void setStatus_name (String status_name)
    {
        this.status_name = status_name;
    }

    public String getCreated_at ()
    {
        return created_at;
    }

    public void setCreated_at (String created_at)
    {
        this.created_at = created_at;
    }

    public String getVisit_slot ()
    {
        return visit_slot;
    }

    public void setVisit_slot (String visit_slot)
    {
        this.visit_slot = visit_slot;
    }

    public String getReport_generated ()
    {
        return report_generated;
    }

    public void setReport_generated (String report_generated)
    {
        this.report_generated = report_generated;
    }

    public String getPhlebo_mobile_number ()
    {
        return phlebo_mobile_number;
    }

    public void setPhlebo_mobile_number (String phlebo_mobile_number)
    {
        this.phlebo_mobile_number = phlebo_mobile_number;
    }

    public String getMap_link ()
    {
        return map_link;
    }

    public void setMap_link (String map_link)
    {
        this.map_link = map_link;
    }

    public String getPhlebo_name ()
    {
        return phlebo_name;
    }

    public void setPhlebo_name (String phlebo_name)
    {
        this.phlebo_name = phlebo_name;
    }

    public String getId ()
    {
        return id;
    }

    public void setId (String id)
    {
        this.id = id;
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

    public String getVisit_date ()
    {
        return visit_date;
    }

    public void setVisit_date (String visit_date)
    {
        this.visit_date = visit_date;
    }

    /**
     * Lists all fifteen fields under the label "ClassPojo", including both phone numbers, with
     * unset fields shown as "null".
     */
    @Override
    public String toString()
    {
        return "ClassPojo [patient_mobile_number = "+patient_mobile_number+", status_code = "+status_code+", lab_no = "+lab_no+", booking_date = "+booking_date+", status_name = "+status_name+", created_at = "+created_at+", visit_slot = "+visit_slot+", report_generated = "+report_generated+", phlebo_mobile_number = "+phlebo_mobile_number+", map_link = "+map_link+", phlebo_name = "+phlebo_name+", id = "+id+", order_id = "+order_id+", display_order_id = "+display_order_id+", visit_date = "+visit_date+"]";
    }
}
