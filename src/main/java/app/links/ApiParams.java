/*
 * Deprecated holder that builds a Bundle with the string read from the session's helper stored
 * under "apiKey", plus an empty Bundle stored under "parameters" and kept as nestedParams.
 */
package app.links;

import android.os.Bundle;

import sc.f_2;

import vb.e_2;

@Deprecated
public final class ApiParams {
    public final f_2 session;
    public final Bundle params;
    public final Bundle nestedParams;
    public ApiParams(f_2 session) {
        this.session = session;
        this.params = new Bundle();
        e_2 helper = this.session.c;
        // helper.a() runs before helper.c.a is read; the constructor keeps that order.
        helper.a();
        String apiKey = helper.c.a;
        this.params.putString("apiKey", apiKey);
        this.nestedParams = new Bundle();
        this.params.putBundle("parameters", nestedParams);
    }
}
