package sidesheet;

import com.google.android.material.sidesheet.SideSheetBehavior;

import dragging.DragHelper;

/** Keeps settling while the drag helper is still moving, otherwise applies the target state. */
public final class DragSettleRunnable implements Runnable {
    public final SideSheetBehavior.d_2 settleTask;

    public DragSettleRunnable(SideSheetBehavior.d_2 settleTask) {
        this.settleTask = settleTask;
    }

    @Override
    public final void run() {
        // Reset before the call below, so a value that the call sets again is not overwritten.
        settleTask.b = false;
        DragHelper helper = settleTask.this$0.E;
        if (helper != null && helper.continueSettling()) {
            settleTask.a(settleTask.a);
        } else if (settleTask.this$0.D == 2) {
            settleTask.this$0.y(settleTask.a);
        }
    }
}
