/*
 * Callback that receives an event as a long cookie, a Bundle and two strings.
 */
package app.measurement2;

import android.os.Bundle;

public interface EventCallback {
  void onEvent(long cookie, Bundle band, String who, String type);
}
