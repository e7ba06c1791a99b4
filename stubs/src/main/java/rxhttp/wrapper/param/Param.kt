// Stand-in for RxHttp's Param (not served here): method, url, headers, query and JSON body of one request.
package rxhttp.wrapper.param

import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import rxhttp.wrapper.utils.GsonUtil

class Param(val url: String, val method: String) {
    private val headers = Headers.Builder()
    private val queries = ArrayList<Pair<String, Any?>>()
    private val body = LinkedHashMap<String, Any?>()

    fun addHeader(key: String, value: String) = apply { headers.add(key, value) }

    fun addQuery(key: String, value: Any?) = apply { queries += key to value }

    fun add(key: String, value: Any?) = apply { body[key] = value }

    /** A relative url is joined to [domain] the way RxHttp's @DefaultDomain joins it. */
    fun buildRequest(domain: String): Request {
        val full = when {
            url.startsWith("http", true) -> url
            domain.isEmpty() -> throw IllegalStateException("No default domain for '$url': call RxHttpPlugins.setDefaultDomain")
            else -> domain.trimEnd('/') + "/" + url.trimStart('/')
        }
        val httpUrl = full.toHttpUrl().newBuilder().apply {
            queries.forEach { (k, v) -> addQueryParameter(k, v?.toString()) }
        }.build()
        val requestBody = if (method == "GET") null
        else GsonUtil.toJson(body).toRequestBody("application/json; charset=utf-8".toMediaType())
        return Request.Builder().url(httpUrl).headers(headers.build()).method(method, requestBody).build()
    }
}
