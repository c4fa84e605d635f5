package textformat

/* Shared steps of the models' toString: the text so far, then the last value and the closing bracket. */

object StringBuilderFactory {
    fun create(prefix: String): StringBuilder = StringBuilder(prefix)
}

object ToStringHelper {
    fun appendAndBuild(builder: StringBuilder, value: Any?, end: Char): String = builder.append(value).append(end).toString()
}

object StringAppender {
    fun appendAndBuild(builder: StringBuilder, value: Any?, end: Char): String = builder.append(value).append(end).toString()
}

object BooleanStringAppender {
    fun appendAndBuild(builder: StringBuilder, value: Boolean?, end: Char): String = builder.append(value).append(end).toString()
}

object ListStringAppender {
    fun appendList(builder: StringBuilder, value: List<*>?, end: Char): String = builder.append(value).append(end).toString()
}
