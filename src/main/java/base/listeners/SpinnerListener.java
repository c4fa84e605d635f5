/*
 * Callback passing a selected position and its associated view.
 */
package base.listeners;

import android.view.View;

public interface SpinnerListener {
    void onItemSelected(int position, View view);
}
