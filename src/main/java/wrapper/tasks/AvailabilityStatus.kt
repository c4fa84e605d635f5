package wrapper.tasks

/** Whether the chat wrapper's page can be loaded. */
enum class AvailabilityStatus { AVAILABLE, UNAVAILABLE }
