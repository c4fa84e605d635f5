package callbacks

/** Receives the result of a request the chat wrapper made (a permission answer, a chosen file). */
fun interface ResultCallback {
    fun onResult(data: Any?)
}
