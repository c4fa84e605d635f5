package zalberen.com.zalberen

import org.junit.Test
import org.junit.runner.RunWith

/** The start command (`mvn -B test -Dtest=AppStart`): prints the screen reached from the launcher and what it shows. */
@RunWith(DeviceRunner::class)
class AppStart {
    @Test
    fun start() {
        val screen = AppStarter.start()
        println("Screen reached: " + screen.javaClass.name)
        AppStarter.visibleTexts(screen).forEach { println("  | $it") }
        AppStarter.uncaught.forEach { println("Stopped by: $it" + (it.cause?.let { c -> " <- $c" } ?: "")) }
    }
}
