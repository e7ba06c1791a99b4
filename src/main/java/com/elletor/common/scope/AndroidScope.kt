package com.elletor.common.scope

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.elletor.common.ext.runMian
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch as start

/**
 * A coroutine scope cancelled when [lifecycleOwner] reaches [lifeEvent] or when closed. Errors
 * go to the block set with [catch], or are printed.
 */
open class AndroidScope(
    lifecycleOwner: LifecycleOwner? = null,
    lifeEvent: Lifecycle.Event? = Lifecycle.Event.ON_DESTROY,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) : CoroutineScope, Closeable {

    private var onError: (AndroidScope.(Throwable) -> Unit)? = null

    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob() +
        CoroutineExceptionHandler { _, e -> onError?.invoke(this, e) ?: e.printStackTrace() }

    // Lifecycle observers are added on the main thread: a scope may be opened on any thread.
    init {
        if (lifeEvent != null && lifecycleOwner != null) runMian {
            val observer = LifecycleEventObserver { _, event ->
                if (event == lifeEvent) cancel()
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            coroutineContext[Job]?.invokeOnCompletion {
                runMian { lifecycleOwner.lifecycle.removeObserver(observer) }
            }
        }
    }

    fun launch(block: suspend CoroutineScope.() -> Unit): AndroidScope {
        start(block = block)
        return this
    }

    fun catch(block: AndroidScope.(Throwable) -> Unit): AndroidScope {
        onError = block
        return this
    }

    override fun close() = cancel()
}
