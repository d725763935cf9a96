package com.app.core.util.concurrent

import android.content.Context
import androidx.core.content.ContextCompat
import java.util.concurrent.Executor

/** The executor that runs on this context's main thread. */
fun Context.executor(): Executor = ContextCompat.getMainExecutor(this)
