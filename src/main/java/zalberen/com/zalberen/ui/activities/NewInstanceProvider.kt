/*
 * Supplies a new untyped ListingTileItemView on every invocation.
 */
package zalberen.com.zalberen.ui.activities

import views.ListingTileItemView

object NewInstanceProvider : () -> ListingTileItemView<Any> {
   override fun invoke() = ListingTileItemView<Any>()
}
