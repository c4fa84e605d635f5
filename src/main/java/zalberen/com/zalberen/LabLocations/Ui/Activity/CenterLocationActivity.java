/*
 * Builds its whole layout in code: a FrameLayout with a generated id hosts a SupportMapFragment
 * added by a fragment transaction. The coordinates are read from the Intent in onCreate and kept
 * in center. The map loads asynchronously, and only onMapReady places the marker and moves the
 * camera.
 */
package zalberen.com.zalberen.LabLocations.Ui.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import base.BaseActivity;

import zalberen.com.zalberen.R;

/**
 * A map of one centre: a marker at the "latitute"/"longitute" extras (spelled so by the callers),
 * zoomed in on it.
 */
public class CenterLocationActivity extends BaseActivity implements OnMapReadyCallback {
    private LatLng center;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout mapContainer = new FrameLayout(this);
        // The fragment transaction needs a container id, and a view made in code has none until
        // one is generated.
        mapContainer.setId(View.generateViewId());
        setContentView(mapContainer);
        setTitle(getString(R.string.findalab));
        // A missing extra defaults to 0, so the marker then sits at latitude 0, longitude 0.
        center = new LatLng(getIntent().getDoubleExtra("latitute", 0), getIntent().getDoubleExtra("longitute", 0));
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(mapContainer.getId(), mapFragment).commit();
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.addMarker(new MarkerOptions().position(center));
        // Zoom level 15 is close enough to show the streets around the marker.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 15f));
    }
}
