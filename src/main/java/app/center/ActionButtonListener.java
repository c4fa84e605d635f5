/*
 * Handles a tap on a row's action button. It takes the carousel key and value at the adapter's
 * shared buttonSliderIndex for the item at the bound index, and passes them to
 * NotificationCenterAdapter.launchClickIntent with that slot number as a string. The previous/next
 * image listeners move buttonSliderIndex, so the button acts on whichever carousel slot is shown
 * at the moment of the tap. Only slots 0, 1 and 2 are handled; any other index makes the tap do
 * nothing.
 */
package app.center;

import android.view.View;

import app.model.ErrorLogger;

public final class ActionButtonListener implements View.OnClickListener{
    public final NotificationCenterAdapter adapter;
    /**
     * Position of the row's item in adapter.items; the item is looked up again on each tap, so it
     * follows the adapter's current list.
     */
    public final int index;
    public ActionButtonListener(NotificationCenterAdapter adapter,
                                 int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        if( adapter. buttonSliderIndex == 0){
            String carouselKey = adapter.items.get(index).carouselKeys6.get(0);
            String carouselValue = adapter.items.get(index).carouselValues6.get(0);
            // Exceptions from launchClickIntent are logged and swallowed, so a failed launch does
            // not crash the view.
            try {

                NotificationCenterAdapter.launchClickIntent(adapter, adapter.items, index, carouselKey, carouselValue, "0");
            }catch(Exception e){
                String message1 = "Error14 = ";
                ErrorLogger.logError(message1, e, 1, "", 0);
            }
        }else if(  adapter. buttonSliderIndex == 1){
            String carouselKey = adapter.items.get(index).carouselKeys6.get(1);
            String carouselValue = adapter.items.get(index).carouselValues6.get(1);
            try {

                NotificationCenterAdapter.launchClickIntent( adapter, adapter.items, index, carouselKey, carouselValue, "1");
            }catch(Exception e){
                String message1 = "Error15 = ";
                ErrorLogger.logError(message1, e, 1, "", 0);
            }
        }else if(  adapter. buttonSliderIndex == 2){
            String carouselKey = adapter.items.get(index).carouselKeys6.get(2);
            String carouselValue = adapter.items.get(index).carouselValues6.get(2);
            try {

                NotificationCenterAdapter.launchClickIntent(adapter, adapter.items, index, carouselKey, carouselValue, "2");
            }catch(Exception e){
                String message1 = "Error16 = ";
                ErrorLogger.logError(message1, e, 1, "", 0);
            }
        }

    }
}
