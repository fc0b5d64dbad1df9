// Stands in for Anko's listener helpers (org.jetbrains.anko.sdk27.coroutines: onClick,
// onScrollChange), which no registry here serves. The handlers run on the main thread, where the
// framework delivers these events.
package org.jetbrains.anko.sdk27.coroutines

import android.view.View

/** Sets the view's click listener to handler. */
fun View.onClick(handler: (v: View?) -> Unit) {
    // The handler runs directly as a plain lambda here. Anko's handler is a suspend block that it
    // launches as a coroutine.
    setOnClickListener { v -> handler(v) }
}

/** Sets the view's scroll-change listener to handler. */
fun View.onScrollChange(handler: (v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) -> Unit) {
    setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
        handler(v, scrollX, scrollY, oldScrollX, oldScrollY)
    }
}
