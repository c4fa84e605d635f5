/*
 * Predicate that matches an upload file item whose title equals the given title exactly, case
 * included.
 */
package zalberen.com.zalberen.ui.activities

import zalberen.com.zalberen.data.UploadFileItem

class UploadTitleMatcher(private val title: String) : (UploadFileItem) -> Boolean {
    override fun invoke(doc: UploadFileItem): Boolean = doc.fileTitle == title
}
