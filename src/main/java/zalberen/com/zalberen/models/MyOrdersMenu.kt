/*
 * Holds one orders-menu entry as a mutable pair of action and title strings.
 */
package zalberen.com.zalberen.models

data class MyOrdersMenu(var action: String,var title: String)
