/*
 * View model that holds a replaceable, mutable list of blog items.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import java.util.ArrayList

import zalberen.com.zalberen.models.BlogItem

class BlogViewModel : ViewModel() {

    var blogs = ArrayList<BlogItem>()
}
