/*
 * Kinds of notification action, such as the PHLEBO_RATING value passed to onItemClick.
 */
package app.notifications2

enum class NotificationActionType
{
    BOOK_TEST,EXPLORE,MARK_AS_READ,PHLEBO_RATING,IMAGE,
    ITEM,DONE_COMMENTS
}
