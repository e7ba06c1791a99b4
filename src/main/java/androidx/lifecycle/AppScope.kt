/*
 * Launches a coroutine in an AndroidScope on the given dispatcher, Main by default, and hands it
 * to addCloseable so clearing the ViewModel closes it.
 */
package androidx.lifecycle

import com.elletor.common.scope.AndroidScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

fun ViewModel.scopeLife(
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit
): AndroidScope = AndroidScope(dispatcher = dispatcher)
    .launch(block)
    .also { addCloseable(it) }
