/*
 * Starts ServiceDeskServer on the port given by the "port" system property (0 when it is unset)
 * and prints its base URL. It then launches HandleRedirectionActivity and waits until that
 * activity starts another one. The started activity is built from that same intent, the main
 * looper is drained, its texts are printed, and its decor view is drawn into a PNG named after the
 * activity class.
 */
package mobile.infosysta.com.mobileforjiraservicedeskportal

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.ServiceDeskServer
import java.io.File

/**
 * The start command (README): starts the stand-in server, launches HandleRedirectionActivity in Robolectric,
 * follows it to the screen it opens, prints that screen's texts and writes a PNG of it under target/screens/.
 * Not part of the test run (surefire excludes it; the start command names it).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        // "-Dport" picks the port, and the printed baseUrl shows the address actually in use.
        val server = ServiceDeskServer(System.getProperty("port", "0").toInt()).apply { start() }
        println("Stand-in service desk server: ${server.baseUrl}")
        val launcher = Robolectric.buildActivity(HandleRedirectionActivity::class.java).setup().get()
        // Waits until the launcher has asked to start another activity. Robolectric only records
        // that request, so the next activity is built by hand below.
        waitUntil { shadowOf(launcher).peekNextStartedActivity() != null }
        val next = shadowOf(launcher).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
            .setup().get()
        // Runs everything queued on the main looper so the texts and the drawing reflect the
        // loaded screen.
        shadowOf(Looper.getMainLooper()).idle()
        println("Screen: ${screen.javaClass.simpleName}")
        screen.shownTexts().forEach { println("  $it") }
        val decor = screen.window.decorView
        // coerceAtLeast(1) is needed because createBitmap rejects a zero width or height.
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val png = File("target/screens/${screen.javaClass.simpleName}.png").apply { parentFile.mkdirs() }
        // PNG is lossless, so the quality value 100 has no effect.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("PNG: ${png.absolutePath}")
        server.stop()
    }
}
