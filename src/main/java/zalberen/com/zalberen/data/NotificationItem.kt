/*
 * Plain holder pairing a notification's text with an order flag.
 */
package zalberen.com.zalberen.data

class NotificationItem(var isOrderItem: Boolean, var notificationDesc: String)
