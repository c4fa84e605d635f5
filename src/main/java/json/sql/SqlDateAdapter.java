/*
 * Gson adapter for java.sql.Date that reads and writes the value as text in the "MMM d, yyyy"
 * pattern through a SimpleDateFormat. FACTORY hands out a new adapter only when the requested raw
 * type is exactly java.sql.Date. Otherwise it returns null, which lets Gson try its other
 * factories, and subclasses of Date are not matched.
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
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import strings.StringBuilders;

public final class SqlDateAdapter extends TypeAdapter {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            if (typeToken.getRawType() == Date.class) {
                return (TypeAdapter<T>) new SqlDateAdapter();
            }
            return null;
        }
    };
    /**
     * SimpleDateFormat is not thread-safe, so every parse and format below holds this adapter's
     * lock. Month names follow the default locale.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public final Object read(JsonReader reader) throws IOException {
        // token code 9 is a JSON null
        if (reader.K0() == 9) {
            reader.u0();
            return null;
        }
        String text = reader.A0();
        try {
            java.util.Date parse;
            synchronized (this) {
                parse = this.format.parse(text);
            }
            // Only the millisecond value of the parsed java.util.Date carries over into the
            // java.sql.Date.
            return new Date(parse.getTime());
        } catch (ParseException e) {
            StringBuilder message = StringBuilders.of("Failed parsing '", text, "' as SQL Date; at path ");
            message.append(reader.M());
            throw new JsonSyntaxException(message.toString(), e);
        }
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        Date date = (Date) value;
        if (date == null) {
            writer.K();
            return;
        }
        String formatted;
        synchronized (this) {
            formatted = this.format.format(date);
        }
        writer.n0(formatted);
    }
}
