/*
 * Parses the address, then hands the download to HttpURLConnectionCustomClass. Its callback
 * arrives on the main thread, so the drawable is changed and onDone runs there.
 */
package Utils

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.LevelListDrawable
import mobile.infosysta.com.mobileforjiraservicedeskportal.GlobalVariableClass
import java.net.MalformedURLException
import java.net.URL

/**
 * Loads an image shown inside text: execute(url, levelListDrawable) downloads url with the
 * user's authentication and, once it arrives, shows it as level 1 of the drawable, sized by the
 * screen density, then calls onDone(url) on the main thread so the text can be laid out again.
 * A failed download leaves the drawable as it was and calls nothing.
 */
class DownloadImage(
    private val density: Int,
    private val globalUser: GlobalVariableClass?,
    private val onDone: (String) -> Unit
) {
    fun execute(vararg params: Any) {
        // params must hold the address text first and the LevelListDrawable second; any other
        // types make these casts throw.
        val url = params[0] as String
        val drawable = params[1] as LevelListDrawable
        val address = try {
            URL(url)
        } catch (e: MalformedURLException) {
            return
        }
        // Without a user, an empty header name is passed, and the download then goes out with no
        // authentication header.
        HttpURLConnectionCustomClass(address, globalUser?.userAuthentication ?: Pair("", "")) { bitmap ->
            if (bitmap != null) {
                drawable.addLevel(1, 1, BitmapDrawable(Resources.getSystem(), bitmap))
                // The bounds scale the bitmap by density: a 40 by 20 bitmap at density 2 is laid
                // out as 80 by 40.
                drawable.setBounds(0, 0, bitmap.width * density, bitmap.height * density)
                drawable.level = 1
                onDone(url)
            }
        }
    }
}
