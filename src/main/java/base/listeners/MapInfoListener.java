/*
 * Two no-argument callbacks: one updates a status, one changes a marker icon.
 */
package base.listeners;

public interface MapInfoListener {

	public void updateStatus();
	
	public void changeMarkerIcon();
	
}
