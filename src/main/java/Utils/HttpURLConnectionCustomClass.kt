/*
 * Starts the download as soon as the object is built, so it needs no further calls. The
 * main-looper Handler moves the result onto the main thread, so onResult may touch views.
 */
package Utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads the image at url with the given authentication header on a background thread and hands
 * the decoded bitmap, or null when the download or decoding fails, to onResult on the main thread.
 */
class HttpURLConnectionCustomClass(url: URL, authentication: Pair<String, String>, onResult: (Bitmap?) -> Unit) {
    init {
        Thread {
            val bitmap = try {
                val connection = url.openConnection() as HttpURLConnection
                // An empty header name means no authentication, and no header is set.
                if (authentication.first.isNotEmpty()) connection.setRequestProperty(authentication.first, authentication.second)
                try {
                    // Only 2xx replies are decoded. Any other status, an exception, or bytes that
                    // BitmapFactory cannot decode all yield null.
                    if (connection.responseCode in 200..299) connection.inputStream.use { BitmapFactory.decodeStream(it) } else null
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                null
            }
            Handler(Looper.getMainLooper()).post { onResult(bitmap) }
        }.start()
    }
}
