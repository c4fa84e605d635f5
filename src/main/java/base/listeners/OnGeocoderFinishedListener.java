/*
 * Callback receiving the list of Address results from a geocoding lookup.
 */
package base.listeners;

import android.location.Address;

import java.util.List;

public interface OnGeocoderFinishedListener {

    public abstract void onFinished(List<Address> results);

}
