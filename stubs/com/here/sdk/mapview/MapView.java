// Stand-in for the HERE SDK 4.x (not served by any public registry): com.here.sdk.mapview.MapView.
// A plain view that holds the camera, the scene (markers, polylines) and the listeners; it draws no map.
package com.here.sdk.mapview;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.here.sdk.core.LanguageCode;
import com.here.sdk.gestures.Gestures;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    public interface OnReadyListener {
        void onMapViewReady();
    }

    private static LanguageCode primaryLanguage;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final HereMap hereMap = new HereMap(mainHandler);
    private final MapCamera camera = new MapCamera(hereMap, mainHandler);
    private final MapScene mapScene = new MapScene(mainHandler);
    private final Gestures gestures = new Gestures();
    private final List<MapViewLifecycleListener> lifecycleListeners = new ArrayList<>();
    @Nullable
    private OnReadyListener onReadyListener;
    private boolean created;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This stub only stores the language, whereas the HERE SDK uses it to choose the language of
     * the map labels.
     */
    public static void setPrimaryLanguage(LanguageCode languageCode) {
        primaryLanguage = languageCode;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        created = true;
        notifyReady();
    }

    /**
     * This stub leaves onResume and onPause empty, whereas the HERE SDK's MapView resumes and
     * pauses its map rendering in these calls.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        created = false;
        lifecycleListeners.clear();
    }

    /** The listener hears once the view has been created (at once, posted, when it already is). */
    public void setOnReadyListener(@Nullable OnReadyListener listener) {
        onReadyListener = listener;
        notifyReady();
    }

    private void notifyReady() {
        final OnReadyListener listener = onReadyListener;
        if (created && listener != null) {
            mainHandler.post(() -> {
                if (created && onReadyListener == listener) listener.onMapViewReady();
            });
        }
    }

    public MapCamera getCamera() {
        return camera;
    }

    public MapScene getMapScene() {
        return mapScene;
    }

    public Gestures getGestures() {
        return gestures;
    }

    public HereMap getHereMap() {
        return hereMap;
    }

    public void addLifecycleListener(MapViewLifecycleListener listener) {
        if (!lifecycleListeners.contains(listener)) lifecycleListeners.add(listener);
    }

    public void removeLifecycleListener(MapViewLifecycleListener listener) {
        lifecycleListeners.remove(listener);
    }
}
