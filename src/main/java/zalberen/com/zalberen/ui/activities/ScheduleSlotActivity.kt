package zalberen.com.zalberen.ui.activities

import app.ui.SlotAdapter

class ScheduleSlotActivity {

    object SlotIndexNoOpCallback : (Int) -> Unit {
        override fun invoke(p1: Int) {}
    }

    object SlotChangeNoOpCallback : (Int) -> Unit {
        override fun invoke(p1: Int) {}
    }

    object EmptySlotListFactory : () -> SlotAdapter {
        /**
         * Each call builds a new adapter over its own empty list.
         */
        override fun invoke() = SlotAdapter(ArrayList())
    }
}
