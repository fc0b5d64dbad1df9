// Stands in for Anko's write-only view properties (org.jetbrains.anko: backgroundColor, textColor,
// imageResource), which no registry here serves.
package org.jetbrains.anko

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * Reading any of these properties throws UnsupportedOperationException in this stub, where Anko
 * throws its own AnkoException.
 */
private fun writeOnly(): Nothing = throw UnsupportedOperationException("Write-only property")

/** Sets the view's background to a plain color. */
var View.backgroundColor: Int
    get() = writeOnly()
    set(value) = setBackgroundColor(value)

/** Sets the text color. */
var TextView.textColor: Int
    get() = writeOnly()
    set(value) = setTextColor(value)

/** Sets the image from a drawable resource id. */
var ImageView.imageResource: Int
    get() = writeOnly()
    set(value) = setImageResource(value)
