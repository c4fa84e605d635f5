package app.ui

import androidx.annotation.StringRes
import zalberen.com.zalberen.R

/** The kinds of list NoteDialog shows, each with its title. */
enum class MergedListType(@StringRes val title: Int) {
    PRESCRIPTION(R.string.my_prescriptions)
}
