package dialogs

/**
 * Target of ActivityClickHandler type 4: a confirm dialog whose confirm button reports true and
 * closes it.
 */
interface ActionConfirmDialog {
    fun onResult(confirmed: Boolean)

    fun dismiss()
}
