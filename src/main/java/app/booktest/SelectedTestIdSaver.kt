/*
 * When called with true, stores the id of the root view of HomeFragment's header as
 * TestCartRepository.selectedId; throws if the fragment's binding is null.
 */
package app.booktest

import app.helpers.TestCartRepository

class SelectedTestIdSaver(private val fragment: HomeFragment) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (p1) {
            val clickedId = fragment.binding!!.header.root.id
            TestCartRepository.selectedId = clickedId
        }
    }
}
