package sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

/** Settles the sheet's view to the target state while the view is still referenced. */
public final class SettleRunnable implements Runnable {
    public final SideSheetBehavior sheet;
    public final int targetState;

    public SettleRunnable(SideSheetBehavior sheet, int targetState) {
        this.sheet = sheet;
        this.targetState = targetState;
    }

    @Override
    public final void run() {
        View child = (View) sheet.L.get();
        // With no view referenced any more, there is nothing to settle and the run does nothing.
        if (child != null) sheet.z(child, targetState, false);
    }
}
