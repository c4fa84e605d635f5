package app.meta;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Gson naming that reads and writes a field marked with {@link JsonName} under the server's name. */
public final class JsonNamingStrategy implements FieldNamingStrategy {

    /** The Gson the app's converters and parsers use. */
    public static final Gson GSON = new GsonBuilder().setFieldNamingStrategy(new JsonNamingStrategy()).create();

    @Override
    public String translateName(Field f) {
        JsonName name = f.getAnnotation(JsonName.class);
        return name != null ? name.value() : f.getName();
    }

    /** Also accepted when reading (Gson 2.12 and later ask for these). */
    public List<String> alternateNames(Field f) {
        JsonName name = f.getAnnotation(JsonName.class);
        return name != null ? Arrays.asList(name.alternate()) : Collections.<String>emptyList();
    }
}
