package com.elletor.common.ext

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.elletor.common.scope.AndroidScope
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/**
 * Runs at once on the main thread, or is posted to it from any other thread.
 */
fun runMian(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
}

/** Runs [block] on the main thread; the result comes back as a completed Deferred. */
suspend fun <T> runMain(block: suspend () -> T): Deferred<T> =
    CompletableDeferred(withContext(Dispatchers.Main) { block() })

suspend fun <T> runIo(block: suspend () -> T): Deferred<T> =
    CompletableDeferred(withContext(Dispatchers.IO) { block() })

suspend fun <T> runDefault(block: suspend () -> T): Deferred<T> =
    CompletableDeferred(withContext(Dispatchers.Default) { block() })

@Suppress("UNUSED_PARAMETER")
fun <T> Deferred<T>.async(scope: CoroutineScope): Deferred<T> = this

/**
 * A scope that runs until it is closed or cancelled.
 */
fun scope(dispatcher: CoroutineDispatcher = Dispatchers.Main, block: suspend CoroutineScope.() -> Unit): AndroidScope =
    AndroidScope(dispatcher = dispatcher).launch(block)

/**
 * A scope cancelled when the owner reaches [lifeEvent] (never when null).
 */
fun LifecycleOwner.scopeLife(
    lifeEvent: Lifecycle.Event? = Lifecycle.Event.ON_DESTROY,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit
): AndroidScope = AndroidScope(this, lifeEvent, dispatcher).launch(block)
