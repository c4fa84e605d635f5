// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.sdk.search.SearchEngine.
// The online search can't be had, so this one searches the small place list places.json shipped beside it
// (loaded from the classpath): reverse geocoding gives the known places nearest to a point, suggestions the
// places whose title or address holds every word of the query, nearest to the query's area first.
// Results arrive on the main thread, as the real engine's do.
package com.here.sdk.search;

import android.os.Handler;
import android.os.Looper;

import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.core.threading.TaskHandle;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class SearchEngine {
    private static final int DEFAULT_MAX_ITEMS = 20;
    private static List<Place> places;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SearchEngine() {
        loadPlaces();
    }

    private static synchronized List<Place> loadPlaces() {
        if (places == null) {
            try (InputStream in = SearchEngine.class.getResourceAsStream("places.json")) {
                if (in == null) throw new IllegalStateException("places.json is missing beside SearchEngine");
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                JSONArray array = new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
                List<Place> loaded = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) loaded.add(Place.fromJson(array.getJSONObject(i)));
                places = Collections.unmodifiableList(loaded);
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("places.json can't be read", e);
            }
        }
        return places;
    }

    /** Reverse geocoding: the known places nearest to the coordinates. */
    public TaskHandle search(GeoCoordinates coordinates, SearchOptions options, final SearchCallback callback) {
        final TaskHandle handle = new TaskHandle();
        SearchError error = checkMaxItems(options);
        List<Place> found = error != null ? null : nearest(loadPlaces(), coordinates, maxItems(options));
        if (found != null && found.isEmpty()) error = SearchError.NO_RESULTS_FOUND;
        final SearchError result = error;
        final List<Place> results = result != null ? null : found;
        mainHandler.post(() -> {
            if (handle.finish()) callback.onSearchCompleted(result, results);
        });
        return handle;
    }

    /** Suggestions for a typed query: places whose title or address holds every word of it. */
    public TaskHandle suggest(TextQuery query, SearchOptions options, final SuggestCallback callback) {
        final TaskHandle handle = new TaskHandle();
        SearchError error = checkMaxItems(options);
        List<Suggestion> suggestions = new ArrayList<>();
        if (error == null) {
            List<Place> matches = new ArrayList<>();
            for (Place place : loadPlaces()) if (matches(place, query.query)) matches.add(place);
            for (Place place : nearest(matches, query.area.centerCoordinates, maxItems(options))) suggestions.add(new Suggestion(place));
            if (suggestions.isEmpty()) error = SearchError.NO_RESULTS_FOUND;
        }
        final SearchError result = error;
        final List<Suggestion> found = result != null ? null : suggestions;
        mainHandler.post(() -> {
            if (handle.finish()) callback.onSuggestCompleted(result, found);
        });
        return handle;
    }

    private static SearchError checkMaxItems(SearchOptions options) {
        return options.maxItems != null && options.maxItems < 1 ? SearchError.MAX_ITEMS_OUT_OF_RANGE : null;
    }

    private static int maxItems(SearchOptions options) {
        return options.maxItems != null ? options.maxItems : DEFAULT_MAX_ITEMS;
    }

    private static boolean matches(Place place, String query) {
        String text = (place.getTitle() + " " + place.getAddress().addressText).toLowerCase(Locale.ROOT);
        boolean anyWord = false;
        for (String word : query.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (word.isEmpty()) continue;
            if (!text.contains(word)) return false;
            anyWord = true;
        }
        return anyWord;
    }

    private static List<Place> nearest(List<Place> candidates, final GeoCoordinates from, int maxItems) {
        List<Place> sorted = new ArrayList<>();
        for (Place place : candidates) if (place.getGeoCoordinates() != null) sorted.add(place);
        if (from != null) Collections.sort(sorted, Comparator.comparingDouble(place -> place.getGeoCoordinates().distanceTo(from)));
        return new ArrayList<>(sorted.subList(0, Math.min(maxItems, sorted.size())));
    }
}
