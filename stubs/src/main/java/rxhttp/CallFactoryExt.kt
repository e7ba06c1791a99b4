// Stand-in for RxHttp's coroutine extensions (not served here): toAwait, tryAwait, awaitResult, retry, repeat, toDownloadFlow.
package rxhttp

import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.parse.SmartParser
import java.io.File
import java.io.IOException
import kotlin.coroutines.resumeWithException

/** Sends the request on Dispatchers.IO (cancelling the call with the coroutine) and parses the response there. */
fun <T> RxHttp.toAwait(parser: Parser<T>): Await<T> = object : Await<T> {
    override suspend fun await(): T = withContext(Dispatchers.IO) {
        val call = newCall()
        val response = suspendCancellableCoroutine { cont ->
            cont.invokeOnCancellation { call.cancel() }
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) = cont.resumeWithException(e)
                override fun onResponse(call: Call, response: Response) = cont.resume(response) { response.close() }
            })
        }
        response.use { parser.onParse(it) }
    }
}

/** The body parsed into T (generics kept) by the converter set in RxHttpPlugins. */
inline fun <reified T> RxHttp.toAwait(): Await<T> = toAwait(SmartParser.wrap(object : TypeToken<T>() {}.type))

/** The result, or null after handing any failure but cancellation to [onCatch]. */
suspend fun <T> Await<T>.tryAwait(onCatch: ((Throwable) -> Unit)? = null): T? = try {
    await()
} catch (e: Throwable) {
    if (e is CancellationException) throw e
    onCatch?.invoke(e)
    null
}

suspend fun <T> Await<T>.awaitResult(): Result<T> = runCatching { await() }

/** On failure waits [period] ms and tries again, at most [times] more times while [test] agrees. */
fun <T> Await<T>.retry(
    times: Long = Long.MAX_VALUE,
    period: Long = 0,
    test: suspend (Throwable) -> Boolean = { true }
): Await<T> = object : Await<T> {
    override suspend fun await(): T {
        var left = times
        while (true) {
            try {
                return this@retry.await()
            } catch (e: Throwable) {
                if (e is CancellationException || left-- <= 0 || !test(e)) throw e
                delay(period)
            }
        }
    }
}

/** Awaits up to [times] times, [period] ms apart, until [stop] accepts a result; gives the last result. */
fun <T> Await<T>.repeat(
    times: Long = Long.MAX_VALUE,
    period: Long = 0,
    stop: suspend (T) -> Boolean = { false }
): Await<T> = object : Await<T> {
    override suspend fun await(): T {
        var left = times
        while (true) {
            val t = this@repeat.await()
            if (--left <= 0 || stop(t)) return t
            delay(period)
        }
    }
}

/** Writes the body to [destPath] (a failed download leaves no file) and emits the path once it is complete. */
fun RxHttp.toDownloadFlow(destPath: String): Flow<String> = flow {
    emit(toAwait { response ->
        val body = response.body ?: throw IOException("No body from ${response.request.url}")
        if (!response.isSuccessful) throw HttpStatusCodeException(response, body.string())
        val file = File(destPath)
        file.parentFile?.mkdirs()
        try {
            body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        } catch (e: Throwable) {
            file.delete()
            throw e
        }
        destPath
    }.await())
}
