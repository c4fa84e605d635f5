/*
 * Wraps a fixed target state as a ViewCommand: perform ignores the passed view, hands the state to
 * sheet.x and returns true on every call.
 */
package sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import commands.ViewCommand;

/** Command that moves the sheet to the target state. */
public final class StateChangeCallback
        implements ViewCommand {
    public final SideSheetBehavior sheet;
    public final int targetState;

    public StateChangeCallback(SideSheetBehavior sheet, int targetState) {
        this.sheet = sheet;
        this.targetState = targetState;
    }

    @Override
    public final boolean perform(View child) {
        sheet.x(targetState);
        return true;
    }
}
