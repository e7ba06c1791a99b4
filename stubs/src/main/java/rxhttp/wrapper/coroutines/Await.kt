// Stand-in for RxHttp's Await (not served here): a request whose parsed result a coroutine waits for.
package rxhttp.wrapper.coroutines

interface Await<T> {
    suspend fun await(): T
}
