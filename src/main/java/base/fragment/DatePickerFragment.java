/*
 * Shows a Holo-styled date picker whose opening date and allowed range come from values set
 * through the setters before the dialog is created. onCreateDialog picks one of four modes,
 * checked in this order: a given default date, a next-date start, a birth-date start, or a plain
 * start on the first of January. Each mode then narrows the minimum and maximum according to the
 * active flags. All limits come from one Calendar set to now, and every adjustment moves that same
 * Calendar, so later limits build on earlier shifts. The chosen date goes to the DateTimeListeners
 * together with the View handed in with it.
 */
package base.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import base.listeners.DateTimeListeners;
import base.util.LogUtil;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    DateTimeListeners dateTimeListeners;
    View type;
    /**
     * Number of years subtracted from the current year to get the opening year.
     */
    int defaultYear;
    /**
     * Years before now used for the minimum date when minimumDateBoolean is set.
     */
    int minimumYearAgo;
    boolean minimumDateBoolean;
    /**
     * Default date; mmonth is 1-based and is converted when the dialog is built.
     */
    int yyear, mmonth, dday;
    boolean defaultdate = false;
    boolean appointMax = false;
    boolean dob = false;
    /**
     * Starts at 1; setting it to 0 makes the default-date mode use c's position as the minimum,
     * and makes the plain mode add the one-day shift.
     */
    int newmax = 1;

    DatePickerDialog dateDialog;

    boolean currentMax;
    boolean nextDate;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final Calendar c = Calendar.getInstance();

        int hyear = c.get(Calendar.YEAR);
        int hmonth = c.get(Calendar.MONTH);
        int hdate = c.get(Calendar.DATE);
        // For example, setDefaultYear(18, ...) opens on the current year minus 18.
        int minimumYear = hyear - defaultYear;
        if (defaultdate) {
            // Converts the stored 1-based month to Calendar's 0-based index, so 3 becomes 2, which
            // is March.
            dateDialog = new DatePickerDialog(getActivity(), android.R.style.Theme_Holo_Dialog, this, yyear, mmonth - 1, dday);
            if (currentMax) {
                LogUtil.showErrorLog("date", minimumYear + "," + hmonth + "," + hdate);
                DatePicker datePicker = dateDialog.getDatePicker();
                // Both adds are zero, so the maximum is c's current position, which is now.
                c.add(Calendar.DATE, 0);
                c.add(Calendar.MONTH, 0);
                long maxDate = c.getTimeInMillis();
                datePicker.setMaxDate(maxDate);

            }
            if (minimumDateBoolean) {
                DatePicker datePicker = dateDialog.getDatePicker();

                // For example, with minimumYearAgo 18 the minimum is now minus 18 years plus one
                // day, so the exact day 18 years back cannot be chosen.
                c.add(Calendar.YEAR, -minimumYearAgo);
                c.add(Calendar.DATE, 1/*non inclusive*/);
                long minDate = c.getTimeInMillis();
                datePicker.setMinDate(minDate);
            }
            // Uses c as it stands: now, or the shifted date if the minimum block above has already
            // moved it.
            if (newmax == 0) {
                DatePicker datePicker = dateDialog.getDatePicker();
                long minDate = c.getTimeInMillis();
                datePicker.setMinDate(minDate);
            }

            if (appointMax) {
                DatePicker datePicker = dateDialog.getDatePicker();
                // The maximum is one month after wherever c is at this point.
                c.add(Calendar.MONTH, 1);
                long maxDate = c.getTimeInMillis();
                datePicker.setMaxDate(maxDate);
            }


        }
        else if (nextDate) {
            // Opens on the day after today's day number, in the current month of the opening year.
            // This mode and the dob mode return early, while the default-date mode falls through
            // to the final return.
            dateDialog = new DatePickerDialog(getActivity(), android.R.style.Theme_Holo_Dialog, this, minimumYear, hmonth, hdate+1);
            if(minimumDateBoolean){
                DatePicker datePicker = dateDialog.getDatePicker();
                c.add(Calendar.YEAR, -minimumYearAgo);
                c.add(Calendar.DATE, 1/*non inclusive*/);
                long minDate = c.getTimeInMillis();
                datePicker.setMinDate(minDate);

            }

            if(currentMax){
                DatePicker datePicker = dateDialog.getDatePicker();
                c.add(Calendar.DATE, 0);
                // The maximum is three months after c's current position.
                c.add(Calendar.MONTH,3);
                long maxDate = c.getTimeInMillis();
                datePicker.setMaxDate(maxDate);

            }
            return  dateDialog;
        }else if (dob) {

            // Month 0 and day 1 open the picker on the first of January of the opening year.
            dateDialog = new DatePickerDialog(getActivity(), android.R.style.Theme_Holo_Dialog, this, minimumYear, 0, 1);
            if (currentMax) {
                DatePicker datePicker = dateDialog.getDatePicker();
                c.add(Calendar.DATE, 0);
                c.add(Calendar.MONTH, 0);
                long maxDate = c.getTimeInMillis();
                datePicker.setMaxDate(maxDate);

            }

            if (minimumDateBoolean) {
                DatePicker datePicker = dateDialog.getDatePicker();

                c.add(Calendar.YEAR, -minimumYearAgo);
                c.add(Calendar.DATE, 1/*non inclusive*/);
                long minDate = c.getTimeInMillis();
                datePicker.setMinDate(minDate);
            }

            return dateDialog;


        } else {
            dateDialog = new DatePickerDialog(getActivity(), android.R.style.Theme_Holo_Dialog, this, minimumYear, 0, 1);


            if (minimumDateBoolean) {
                DatePicker datePicker = dateDialog.getDatePicker();

                c.add(Calendar.YEAR, -minimumYearAgo);
                // In this mode the one-day shift applies only when newmax is 0, so by default the
                // exact day minimumYearAgo years back can be chosen.
                if (newmax == 0)
                    c.add(Calendar.DATE, 1/*non inclusive*/);
                long minDate = c.getTimeInMillis();
                datePicker.setMinDate(minDate);
            }
            if (currentMax) {
                DatePicker datePicker = dateDialog.getDatePicker();
                c.add(Calendar.DATE, 0);
                c.add(Calendar.MONTH, 3);
                long maxDate = c.getTimeInMillis();
                datePicker.setMaxDate(maxDate);

            }


        }


        return dateDialog;
    }

    /**
     * @param listeners receives the date chosen by the user.
     * @param type      this is the view from which the function is being called.
     */
    public void setDateTimeListeners(DateTimeListeners listeners, View type) {
        this.dateTimeListeners = listeners;
        this.type = type;
    }

    /**
     * month comes from the picker 0-based and is passed on unchanged, in year, month, day order.
     */
    public void onDateSet(DatePicker view, int year, int month, int day) {

        // Do something with the date chosen by the user
        dateTimeListeners.setDate(year, month, day, type);
    }

    /**
     * Also turns on the next-date mode, which applies only if no default date is set.
     */
    public void setDefaultYear(int defaultYear, boolean nextDate) {

        this.defaultYear = defaultYear;
        this.nextDate = nextDate;
    }

    /**
     * This overload sets the years-back minimum; the int-only overload below sets newmax instead.
     */
    public void setMinimumDateInDatePicker(int year, boolean min) {
        this.minimumYearAgo = year;
        this.minimumDateBoolean = min;
    }

    /**
     * month is 1-based; the mode applies only when defaultdate is true.
     */
    public void setDefaultDate(int year, int month, int day, boolean defaultdate) {
        yyear = year;
        mmonth = month;
        dday = day;
        this.defaultdate = defaultdate;
    }

    /**
     * Enables the maximum-date limit; its offset depends on the mode (zero or three months).
     */
    public void setMaximumDateInDatePicker(boolean currentyear) {
        this.currentMax = currentyear;
    }

    /**
     * Applies only in the default-date mode.
     */
    public void setAppointMax(boolean appointMax) {
        this.appointMax = appointMax;
    }

    public void setMinimumDateInDatePicker(int newmax) {
        this.newmax = newmax;
    }

    /**
     * Selects the birth-date mode, which applies only when neither defaultdate nor nextDate is
     * set.
     */
    public void setMinimumForDob(boolean b) {
        this.dob = b;
    }

}
