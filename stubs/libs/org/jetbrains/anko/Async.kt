// Stands in for Anko's async helpers (org.jetbrains.anko: doAsync, uiThread, runOnUiThread), which
// no registry here serves.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

private val backgroundPool: ExecutorService = Executors.newCachedThreadPool { task ->
    Thread(task, "doAsync").apply { isDaemon = true }
}

/** The receiver of a doAsync block: holds the caller weakly, so a pending task does not keep it alive. */
class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

/**
 * Runs task on a background thread. An exception thrown by the task is printed and goes no
 * further, so it cannot crash the app.
 */
fun <T> T.doAsync(task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return backgroundPool.submit<Unit> {
        try {
            context.task()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

// An Activity counts as gone once finishing or destroyed, a Fragment once no longer added.
private fun isAlive(receiver: Any?): Boolean = when (receiver) {
    is Activity -> !receiver.isFinishing && !receiver.isDestroyed
    is Fragment -> receiver.isAdded
    else -> true
}

/**
 * Runs f with the doAsync receiver on the main thread, if the receiver still exists (and, for an
 * Activity or Fragment, is still alive). Returns false when f was dropped at once.
 */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val receiver = weakRef.get() ?: return false
    // Dropping f for a finishing or destroyed Activity, or for a Fragment no longer added, is this
    // stub's own check. Anko's uiThread runs f whenever the weak reference still holds.
    if (!isAlive(receiver)) return false
    if (Looper.myLooper() == Looper.getMainLooper()) {
        f(receiver)
    } else {
        mainHandler.post { if (isAlive(receiver)) f(receiver) }
    }
    return true
}

/** Runs f on the main thread: at once when already there, otherwise posted to it. */
fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) f() else mainHandler.post { f() }
}
