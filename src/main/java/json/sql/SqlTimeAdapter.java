/*
 * Gson adapter for java.sql.Time that uses the 12-hour "hh:mm:ss a" pattern, so in an English
 * locale 14:05:09 is written as 02:05:09 PM. FACTORY returns a new adapter only when the raw type
 * is exactly java.sql.Time. Otherwise it returns null, so Gson falls through to its other
 * factories.
 */
package json.sql;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import strings.StringBuilders;

public final class SqlTimeAdapter extends TypeAdapter {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            if (typeToken.getRawType() == Time.class) {
                return (TypeAdapter<T>) new SqlTimeAdapter();
            }
            return null;
        }
    };
    /**
     * The format is shared per adapter and is not thread-safe, hence the synchronized blocks. The
     * AM/PM marker text follows the default locale.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

    @Override
    public final Object read(JsonReader reader) throws IOException {
        // token code 9 is a JSON null
        if (reader.K0() == 9) {
            reader.u0();
            return null;
        }
        String text = reader.A0();
        try {
            Time time;
            synchronized (this) {
                // The pattern holds only time-of-day fields, so the parsed instant takes the
                // formatter's default values for every other field. Time keeps just its
                // milliseconds.
                Date parse = this.format.parse(text);
                time = new Time(parse.getTime());
            }
            return time;
        } catch (ParseException e) {
            StringBuilder message = StringBuilders.of("Failed parsing '", text, "' as SQL Time; at path ");
            message.append(reader.M());
            throw new JsonSyntaxException(message.toString(), e);
        }
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        Time time = (Time) value;
        if (time == null) {
            writer.K();
            return;
        }
        String formatted;
        synchronized (this) {
            formatted = this.format.format(time);
        }
        writer.n0(formatted);
    }
}
