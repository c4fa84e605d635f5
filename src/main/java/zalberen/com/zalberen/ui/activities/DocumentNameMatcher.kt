/*
 * Predicate that matches a document item whose name equals the given name exactly, case included.
 */
package zalberen.com.zalberen.ui.activities

import zalberen.com.zalberen.network.request.profile.update.DocumentItem

class DocumentNameMatcher(private val name: String) : (DocumentItem) -> Boolean {
    override fun invoke(doc: DocumentItem): Boolean = doc.name == name
}
