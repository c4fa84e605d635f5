package app.listeners2

import java.util.function.Predicate
import zalberen.com.zalberen.ui.activities.UploadTitleMatcher

/**
 * Lets UploadTitleMatcher be passed where a java.util.function.Predicate is required.
 */
class PredicateAdapter5(
    private val function: UploadTitleMatcher
) : Predicate<FileDetails> {
    override fun test(value: FileDetails): Boolean {
        return function.invoke(value)
    }
}
