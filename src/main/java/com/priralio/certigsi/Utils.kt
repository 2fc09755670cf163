/*
 * Maps a Boolean to a view visibility: true shows the view, and false hides it without reserving
 * its space.
 */
package com.priralio.certigsi

import android.view.View

fun Boolean.asVisible() = if (this) View.VISIBLE else View.GONE
