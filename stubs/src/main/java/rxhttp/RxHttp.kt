// Stand-in for RxHttp's generated RxHttp class and its builders (not served here): requests go out through OkHttp.
package rxhttp

import android.util.Log
import okhttp3.Call
import okhttp3.Request
import rxhttp.wrapper.param.Param

open class RxHttp(@JvmField val param: Param) {
    private var request: Request? = null

    /** Built once, so retries and repeats send the same request; the assembly hook runs here. */
    @Synchronized
    fun buildRequest(): Request = request ?: param.also { RxHttpPlugins.onParamAssembly?.invoke(it) }
        .buildRequest(RxHttpPlugins.defaultDomain).also { request = it }

    fun newCall(): Call {
        val request = buildRequest()
        if (RxHttpPlugins.debug) Log.d("RxHttp", "${request.method} ${request.url}")
        return RxHttpPlugins.client.newCall(request)
    }

    companion object {
        @JvmStatic
        fun get(url: String) = RxHttpNoBodyParam(Param(url, "GET"))

        /** What RxHttp's compiler generates for the app's custom param `smPost`: a POST with a JSON body. */
        @JvmStatic
        fun smPost(url: String) = RxHttpJsonParam(Param(url, "POST"))
    }
}

class RxHttpNoBodyParam(param: Param) : RxHttp(param) {
    fun addQuery(key: String, value: Any?) = apply { param.addQuery(key, value) }
}

class RxHttpJsonParam(param: Param) : RxHttp(param) {
    fun add(key: String, value: Any?) = apply { param.add(key, value) }
}
