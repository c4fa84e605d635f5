package adapters

/**
 * Target of ActivityClickHandler type 2: an adapter that hands a click on its action view to
 * onAction.
 */
interface ActionAdapter {
    fun onAction()
}
