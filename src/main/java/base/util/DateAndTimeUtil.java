package base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date text of the legacy screens, turned from the form a server or picker gives into the form a
 * screen shows or sends. Text that does not fit the expected form is returned unchanged.
 */
public final class DateAndTimeUtil {

    private static final String YMD = "yyyy-MM-dd";
    private static final String DMY = "dd-MM-yyyy";
    private static final String MDY = "MM/dd/yyyy";
    private static final String YMD_HMS = "yyyy-MM-dd HH:mm:ss";
    private static final String DMY_HM = "dd-MM-yyyy HH:mm";
    /** A sleep diary row's date, "Tuesday, December, 15, 2026". */
    private static final String DIARY = "EEEE, MMMM, dd, yyyy";

    private DateAndTimeUtil() {
    }

    private static String convert(String value, String from, String to) {
        if (value == null) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(from, Locale.US).parse(value);
            return date == null ? value : format(date, to);
        } catch (ParseException e) {
            return value;
        }
    }

    /** Text in the given form as a date; now when the text does not fit, so a picker opens on today. */
    private static Date parse(String value, String pattern) {
        try {
            Date date = new SimpleDateFormat(pattern, Locale.US).parse(value);
            return date == null ? new Date() : date;
        } catch (ParseException | NullPointerException e) {
            return new Date();
        }
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    public static String changeDatetoDate(String date) { return convert(date, YMD, "dd MMM yyyy"); }
    public static String changeDatetoDateTime(String date) { return convert(date, YMD_HMS, "dd MMM yyyy, hh:mm a"); }
    public static String changeDatetonewDateTime(String date) { return convert(date, YMD_HMS, "dd MMM yyyy"); }
    public static String changeDatetoDay(String date) { return convert(date, YMD, "dd MMM"); }
    public static String changeDatetoDayName(String date) { return convert(date, YMD, "EEE"); }
    public static String changeDatetoDayofWeek(String date) { return convert(date, YMD, "EEEE"); }
    public static String changeDatetoFullFormat(String date) { return convert(date, YMD, "EEEE, dd MMMM yyyy"); }
    public static String changeDatetofullFormat(String date) { return convert(date, YMD, "EEEE, dd MMMM yyyy"); }
    public static String changeDatetoScheduleDateFormat(String date) { return convert(date, YMD, "EEE, dd MMM yyyy"); }
    public static String changeDatetoSmallDDmmYYFormat(String date) { return convert(date, YMD, "dd-MM-yy"); }
    public static String changeDatetoSmallDayFormat(String date) { return convert(date, date != null && date.contains(",") ? DIARY : YMD, "EEE, dd MMM"); }
    public static String changeDatetoSmallDayFormat1(String date) { return convert(date, "d-M-yyyy", "EEE, dd MMM"); }
    /** yyyy-MM-dd as dd MMM; a sleep diary row's date as the d-M-yyyy its screens' getSleepDate gives and changedMytoyMdy reads. */
    public static String changeDatetoSmallFormat(String date) { return date != null && date.contains(",") ? convert(date, DIARY, "d-M-yyyy") : convert(date, YMD, "dd MMM"); }
    public static String changeYyMmDdToDdMmYy(String date) { return convert(date, YMD, DMY); }
    public static String rchangeYyMmDdToDdMmYy(String date) { return convert(date, YMD, "dd/MM/yyyy"); }
    public static String changeyyyymmddtoddmmyyyy(String date) { return convert(date, YMD, DMY); }
    public static String changeyyyymmddtoMMMddyyyy(String date) { return convert(date, YMD, "MMM dd, yyyy"); }
    /** dd-MM-yyyy, or the MM/dd/yyyy of StringUtil.getDateWithMmDdYy that the pickers hand in, as yyyy-MM-dd. */
    public static String changeddmmyyyytoYYYYMMdd(String date) { return convert(date, date != null && date.contains("/") ? MDY : DMY, YMD); }
    /** A date given in yyyy-MM-dd, as the MM/dd/yyyy the screens' pickers and labels read. */
    public static String getDateStrInYYYYMMDD(String date) { return convert(date, YMD, MDY); }
    public static String changemmddyyyytoddmmyyyy(String date) { return convert(date, MDY, DMY); }
    public static String changemmddyyyytoname(String date) { return convert(date, MDY, "dd MMM yyyy"); }
    public static String changeddMMMyyyytoDdMmYy(String date) { return convert(date, "dd MMM yyyy", DMY); }
    public static String changeddMMMyyyytommddyy(String date) { return convert(date, "dd MMM yyyy", MDY); }
    public static String changedMytoyMd(String date) { return convert(date, DMY_HM, "yyyy-MM-dd HH:mm"); }
    public static Date changedMytoyMdy(String date) { return parse(date, DMY_HM); }
    public static String changedatetoString(String date) { return convert(date, YMD_HMS, "dd MMM, hh:mm a"); }
    public static String changedatetoTime(String date) { return convert(date, "yyyy-MM-dd'T'HH:mm:ss.SSS", "hh:mm a"); }
    public static String changefulldatetoDay(String date) { return convert(date, YMD_HMS, "dd MMM yyyy"); }
    public static String changefulldatetoyyyyMMdd(Date date) { return format(date, YMD); }
    public static String changefulldatetoDateyyyyMMdd(String date) { return convert(date, "yyyy-MM-dd HH:mm", "dd MMM yyyy, hh:mm a"); }
    public static Date changedtoDateFormat(String date) { return parse(date, "dd MMM yyyy, hh:mm a"); }

    public static String changefulldatetoDate(Date date) { return format(date, "dd MMM yyyy"); }
    public static String changefulldatetoNewDate(Date date) { return format(date, "dd MMM yyyy, hh:mm a"); }
    public static String changefulldatetoNewDateyyyyMMdd(Date date) { return format(date, YMD); }
    public static String changefulldatetoTime(Date date) { return format(date, "hh:mm a"); }

    /** "AM" or "PM" for the current time. */
    public static String getCurrentTime() {
        return format(new Date(), "a");
    }

    /** A duration in milliseconds, given as text, as hours:minutes:seconds. */
    public static String getHHMMSS(String millis) {
        long ms;
        try {
            ms = Long.parseLong(millis);
        } catch (NumberFormatException e) {
            return millis;
        }
        return String.format(Locale.US, "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(ms),
                TimeUnit.MILLISECONDS.toMinutes(ms) % 60, TimeUnit.MILLISECONDS.toSeconds(ms) % 60);
    }
}
