/*
 * Open class declaring no members, so subclasses inherit nothing beyond Any.
 */
package app.sequence

open class SequenceUtils {
}
