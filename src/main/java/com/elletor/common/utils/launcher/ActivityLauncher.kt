package com.elletor.common.utils.launcher

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import java.util.concurrent.atomic.AtomicInteger

/**
 * Starts activities for a result without registering before onCreate: each launch registers a
 * one-time callback with the registry and unregisters it when the result comes.
 */
object ActivityLauncher {
    private val seq = AtomicInteger()

    fun <I, O> startWithContract(registry: ActivityResultRegistry, contract: ActivityResultContract<I, O>) =
        Launcher(registry, contract)

    class Launcher<I, O>(private val registry: ActivityResultRegistry, private val contract: ActivityResultContract<I, O>) {
        fun launch(input: I?, callback: (O?) -> Unit) {
            var launcher: ActivityResultLauncher<I>? = null
            launcher = registry.register("ActivityLauncher#${seq.incrementAndGet()}", contract) {
                launcher?.unregister()
                callback(it)
            }
            @Suppress("UNCHECKED_CAST")
            launcher.launch(input as I)
        }
    }
}
