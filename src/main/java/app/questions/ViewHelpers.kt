/*
 * Small helpers: one inflates a layout using this group's context, the other joins four values
 * into a string.
 */
package app.questions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

fun ViewGroup.inflateView(name: String, layoutRes: Int, parent: ViewGroup?, attachToRoot: Boolean): View =
    LayoutInflater.from(context).inflate(layoutRes, parent, attachToRoot)

/**
 * Joins the values in argument order; for example, ("a", 1, "b", 2) gives "a1b2".
 */
fun concatFields(prefix: String, value: Int, suffix: String, last: Int): String =
    prefix + value + suffix + last
