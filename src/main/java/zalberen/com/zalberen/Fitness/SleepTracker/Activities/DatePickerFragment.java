/*
 * Shows a dialog with a date picker and a time picker, seeded from the Date passed in the fragment
 * arguments under EXTRA_DATE, and hands the chosen moment to one of two activities when OK is
 * pressed. Each picker change rewrites the shared year, month, day, hour and min fields and
 * rebuilds mDate from all five. The "page" argument picks the receiver: 1 sends to
 * AddSugarActivity, any other value sends to AddSleepSesionActivity. Both arguments must be set
 * before the dialog is created, since they are read without a null check.
 */
package zalberen.com.zalberen.Fitness.SleepTracker.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import zalberen.com.zalberen.Fitness.Glucose.AddSugarActivity;
import zalberen.com.zalberen.R;

public class DatePickerFragment extends DialogFragment {
    /**
     * Moment reported on OK; it stays equal to the argument date until a picker fires a change.
     */
    private Date mDate;
    private Date currentDate;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int min;
    public String EXTRA_DATE = "extra_date";
    View type;
    int page = 0;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mDate = (Date) getArguments().getSerializable(EXTRA_DATE);
        currentDate = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(mDate);
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        hour = c.get(Calendar.HOUR_OF_DAY);
        min = c.get(Calendar.MINUTE);
        // The stored object is compared with the boxed Integer 1, so only an Integer 1 selects
        // page 1; a value of another type, such as a Long or the text "1", falls through to page
        // 0.
        if(getArguments().get("page").equals(1)){
            page = 1;
        }else{
            page = 0;
        }

        View v = getActivity().getLayoutInflater()
                .inflate(R.layout.dialog_datetime, null);

        DatePicker datePicker = (DatePicker) v.findViewById(R.id.datePicker);
        TimePicker timePicker = (TimePicker) v.findViewById(R.id.timePicker);

        // Days after the instant the dialog was built cannot be picked.
        datePicker.setMaxDate(currentDate.getTime());
        datePicker.init(year, month, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker arg0, int year, int month,
                                      int day) {
                DatePickerFragment.this.year = year;
                DatePickerFragment.this.month = month;
                DatePickerFragment.this.day = day;

                updateDateTime();

            }
        });

        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(min);
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {

            @Override
            public void onTimeChanged(TimePicker arg0, int hour, int min) {
                DatePickerFragment.this.hour = hour;
                DatePickerFragment.this.min = min;

                updateDateTime();

            }
        });

        return new AlertDialog.Builder(getActivity(), android.R.style.Theme_Holo_Dialog)
                .setView(v).setTitle("Select Date & Time")
                .setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if(page == 0 ){
                                    AddSleepSesionActivity.onComplete(mDate);
                                }else{
                                    AddSugarActivity.onComplete(mDate);
                                }


                            }
                        }).create();
    }

    public void updateDateTime() {
        // month is zero-based, as DatePicker reports it, so choosing March gives month 2 and a
        // Date in March; seconds and milliseconds come out as zero.
        mDate = new GregorianCalendar(year, month, day, hour, min).getTime();
        // Writing the result back into the arguments means a dialog rebuilt from the same
        // arguments starts from the last choice, because onCreateDialog reads EXTRA_DATE.
        getArguments().putSerializable(EXTRA_DATE, mDate);
    }

}
