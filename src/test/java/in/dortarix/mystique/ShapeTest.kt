package `in`.dortarix.mystique

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The Shape view: one built for an arc, a rounded rect or line points is coloured and drawn as built, with no setPaint first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShapeTest {
    @Test
    fun primitiveShapesAreColouredAndDrawn() {
        val context = RuntimeEnvironment.getApplication()
        val canvas = Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888))
        for (shape in listOf(Shape(context, 50f, 50f, 10f), Shape(context, RectF(0f, 0f, 40f, 20f), 4f, 4f), Shape(context, floatArrayOf(0f, 0f, 40f, 40f)))) {
            shape.setColor("#FF0000")
            shape.draw(canvas)
            assertEquals(Color.RED, shape.styles.color)
        }
    }
}
