/*
 * Click listener whose onClick has an empty body, so any click it receives has no effect.
 */
package inapp;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
