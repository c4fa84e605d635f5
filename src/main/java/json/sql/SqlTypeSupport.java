/*
 * Detects at class load whether java.sql.Date can be loaded. Only then does it publish the SQL
 * date converters and Gson factories; otherwise all five are null and SQL_TYPES_PRESENT is false.
 */
package json.sql;

import com.google.gson.TypeAdapterFactory;

import java.sql.Date;
import java.sql.Timestamp;

import td.d_2;

public final class SqlTypeSupport {
    public static final boolean SQL_TYPES_PRESENT;
    /**
     * Callers must check SQL_TYPES_PRESENT, or check for null, before using any of these five
     * fields.
     */
    public static d_2.a_2 dateMapper;
    public static d_2.a_2 timestampMapper;
    public static TypeAdapterFactory dateFactory;
    public static TypeAdapterFactory timeFactory;
    public static TypeAdapterFactory timestampFactory;

    static {
        boolean available = false;
        try {
            Class.forName("java.sql.Date");
            available = true;
        } catch (ClassNotFoundException unused) {
        }
        SQL_TYPES_PRESENT = available;
        if (available) {
            // Each override converts by millisecond value alone, and a null argument throws
            // NullPointerException at getTime.
            dateMapper = new d_2.a_2(Date.class) {
                @Override
                public final java.util.Date a(java.util.Date date) {
                    return new Date(date.getTime());
                }
            };
            timestampMapper = new d_2.a_2(Timestamp.class) {
                @Override
                public final java.util.Date a(java.util.Date date) {
                    return new Timestamp(date.getTime());
                }
            };
            dateFactory = SqlDateAdapter.FACTORY;
            timeFactory = SqlTimeAdapter.FACTORY;
            timestampFactory = SqlTimestampAdapter.FACTORY;
        } else {
            dateMapper = null;
            timestampMapper = null;
            dateFactory = null;
            timeFactory = null;
            timestampFactory = null;
        }
    }
}
