package base.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import com.zalberen.R;

import retrofit.client.Response;

/** Text helpers of the legacy screens: picked dates, ages, durations and raw replies. */
public final class StringUtil {

    private static final String[] DATE_TIME_FORMS = {"yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy HH:mm:ss", "MM-dd-yyyy HH:mm:ss"};

    private StringUtil() {
    }

    /** A picked date (month counted from 0) as MM/dd/yyyy; a date of birth must not lie ahead. */
    public static String getDateWithMmDdYy(Context context, int year, int month, int day, String type) {
        if ("patient_dob_validation".equals(type) && !validateDOB(context, year, month, day, type)) {
            return "";
        }
        return String.format(Locale.US, "%02d/%02d/%04d", month + 1, day, year);
    }

    /** A collection date already past (or today) as MM-dd-yyyy; a later date is refused. */
    public static String getPastCollectionDateWithMmDdYy(Context context, int year, int month, int day, String type) {
        if (isAfterToday(year, month, day)) {
            ToastUtil.showToastShort(context, context.getString(R.string.future_date_not_allowed));
            return "";
        }
        return String.format(Locale.US, "%02d-%02d-%04d", month + 1, day, year);
    }

    /** A date of birth may not lie after today. */
    public static boolean validateDOB(Context context, int year, int month, int day, String type) {
        if (isAfterToday(year, month, day)) {
            ToastUtil.showToastShort(context, context.getString(R.string.dob_validation));
            return false;
        }
        return true;
    }

    private static boolean isAfterToday(int year, int month, int day) {
        Calendar picked = Calendar.getInstance();
        picked.set(year, month, day, 0, 0, 0);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 23);
        today.set(Calendar.MINUTE, 59);
        return picked.after(today);
    }

    /** Age in years of someone born in the given year. */
    public static int getAge(int birthYear) {
        return Calendar.getInstance().get(Calendar.YEAR) - birthYear;
    }

    /** The first day of the seven ending on the given day (yyyy-MM-dd), counted back from now when the text is no date. */
    public static Date calculateWeek(String endDate) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(endDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.add(Calendar.DAY_OF_MONTH, -6);
        return calendar.getTime();
    }

    /** Whether the first moment comes before the second. */
    public static boolean checkDates(String first, String second) {
        Date from = parse(first);
        Date to = parse(second);
        return from != null && to != null && from.before(to);
    }

    /** Whether the first day (yyyy-MM-dd) comes on or before the second. */
    public static boolean checkDates1(String first, String second) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            return !format.parse(first).after(format.parse(second));
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }

    /** Time between two moments (dates or date text) as "H hrs M mins". */
    public static String calculateTime(Object from, Object to) {
        Date start = from instanceof Date ? (Date) from : parse(String.valueOf(from));
        Date end = to instanceof Date ? (Date) to : parse(String.valueOf(to));
        if (start == null || end == null) {
            return "";
        }
        return hoursAndMinutes(end.getTime() - start.getTime());
    }

    public static String calculateTimeDiff(String from, String to) {
        return calculateTime(from, to);
    }

    /** A number of minutes, given as text, as "Hh Mm". */
    public static String timeConverttodhm(String minutes) {
        try {
            long total = Long.parseLong(minutes);
            return (total / 60) + "h " + (total % 60) + "m";
        } catch (NumberFormatException e) {
            return minutes;
        }
    }

    /** The body of a Retrofit 1 reply as text. */
    public static String cnageResponseToString(Response response) {
        if (response == null || response.getBody() == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(response.getBody().in()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return text.toString();
    }

    /** A serializable object as bytes, e.g. to pass a model through a Bundle. */
    public static byte[] object2Bytes(Object object) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        }
        return bytes.toByteArray();
    }

    /** The object that object2Bytes wrote. */
    public static Object bytes2Object(byte[] bytes) throws IOException, ClassNotFoundException {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return in.readObject();
        }
    }

    private static String hoursAndMinutes(long millis) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(Math.abs(millis));
        return (minutes / 60) + " hrs " + (minutes % 60) + " mins";
    }

    private static Date parse(String value) {
        for (String form : DATE_TIME_FORMS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(form, Locale.US);
                format.setLenient(false);
                return format.parse(value);
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return null;
    }
}
