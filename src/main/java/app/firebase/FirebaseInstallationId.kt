/*
 * Value type pairing the nullable fid and authToken strings.
 */
package app.firebase

data class FirebaseInstallationId(@JvmField val fid: String?, @JvmField val authToken: String?)
