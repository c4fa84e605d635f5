/*
 * Wraps an application holder and exposes it through one final Context field, fixed at
 * construction.
 */
package app.context;

import android.content.Context;

import startup.ApplicationHolder;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(ApplicationHolder applicationHolder) {
        this.context = applicationHolder;
    }
}
