package app.location

import x7.x_2

/**
 * DataTransport's event-store step that records every row of the cursor as dropped after max
 * retries (library internals that R8 had merged into CallbackDelegate). It needs the transport
 * runtime's internal SQLite event store, which no served artifact exposes; nothing in the app
 * calls it.
 */
class DroppedEventsRecorder(val javaClass: Any) : x_2.a_2<Any?, Any?> {
    override fun apply(dbResult: Any?): Any? {
        dbResult as android.database.Cursor
        val store = (javaClass as x_2)
        store.run {
            // Column 0 is read as the count and column 1 as the source. Every row is reported as
            // having reached max retries.
            while (dbResult.moveToNext()) {
                val count = dbResult.getInt(0)
                val source  = dbResult.getString(1)
                store.h(count, t7.c_2.a_2.MAX_RETRIES_REACHED, source)
            }
        }
        return null
    }
}
