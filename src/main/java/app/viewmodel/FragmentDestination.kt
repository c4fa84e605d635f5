/*
 * Pairs a display text with a fragment class and optional navigation arguments; the default
 * variant starts with no arguments.
 */
package app.viewmodel

import android.os.Bundle

abstract class FragmentDestination(
    val primaryText: String,
    val fragment: Class<*>,
    var navArgs: Bundle?
) {
    class DefaultDestination(primaryText: String, fragment: Class<*>) :
        FragmentDestination(primaryText, fragment, null)
}
