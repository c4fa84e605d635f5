/*
 * Wraps an UploadTitleMatcher as a java.util.function.Predicate over UploadFileItem. test returns
 * the matcher's result for the item.
 */
package app.listeners2

import java.util.function.Predicate
import zalberen.com.zalberen.data.UploadFileItem
import zalberen.com.zalberen.ui.activities.UploadTitleMatcher

class PredicateAdapter5(
    private val function: UploadTitleMatcher
) : Predicate<UploadFileItem> {
    override fun test(value: UploadFileItem): Boolean {
        return function.invoke(value)
    }
}
