/*
 * Deprecated abstract contract: subclasses supply ApiParams and turn either an Intent or a Uri
 * into an f0_2 result.
 */
package app.links;

import android.content.Intent;
import android.net.Uri;

import m9.f0_2;

@Deprecated
public abstract class LinkHandler {

    @Deprecated
    public abstract ApiParams getParams();

    @Deprecated
    public abstract f0_2 handleIntent(Intent intent);
    @Deprecated
    public abstract f0_2 handleUri(Uri uri);
}
