/*
 * Integer codes for LabDetails.itemType; OTHER is that field's default.
 */
package zalberen.com.zalberen.models

object LabInfoType {
    const val MAIL_ADDRESS = 23

    const val PHONE_NUMBER = 24

    const val WEB_ADDRESS = 25

    const val OTHER = 26
}
