/*
 * Holds a reference to the notification center adapter as a ClickCallback and adds no methods of
 * its own.
 */
package app.center;

import app.callback.ClickCallback;

public final class CenterCallback implements ClickCallback{
    public final NotificationCenterAdapter adapter;
    public CenterCallback(NotificationCenterAdapter adapter){
        this.adapter = adapter;
    }
}
