package app.shared.main.resource

/**
 * State of one survey call as RatingActivity observes it: Loading while it runs, then Success with
 * the response body or Failure with the error message.
 */
sealed class Resource<out T>

class Loading<out T> : Resource<T>()

data class Success<out T>(val data: T?) : Resource<T>()

data class Failure<out T>(val message: String?) : Resource<T>()
