package com.lorsazo.geocaching4locus.base.util

import android.content.Context

/** The string resource [id] formatted with [formatArgs]. */
fun Context.getText(id: Int, vararg formatArgs: Any?): CharSequence = getString(id, *formatArgs)
