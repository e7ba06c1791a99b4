// Stand-in for RxHttpPlugins (not served here): the OkHttpClient, converter, param hook and default domain every request uses.
package rxhttp

import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import rxhttp.wrapper.callback.IConverter
import rxhttp.wrapper.param.Param
import rxhttp.wrapper.utils.GsonUtil
import java.lang.reflect.Type

object RxHttpPlugins {
    private var okClient: OkHttpClient? = null
    internal val client: OkHttpClient
        @Synchronized get() = okClient ?: OkHttpClient().also { okClient = it }
    internal var debug = false
    internal var onParamAssembly: ((Param) -> Unit)? = null
    @Volatile
    internal var defaultDomain = ""
    internal var converter: IConverter = object : IConverter {
        override fun <T> convert(body: ResponseBody, type: Type, needDecodeResult: Boolean): T =
            body.use { GsonUtil.fromJson<T>(it.string(), type) } ?: throw IllegalStateException("Empty body for $type")
    }

    @JvmStatic
    fun init(client: OkHttpClient) = apply { okClient = client }

    fun setDebug(debug: Boolean) = apply { this.debug = debug }

    fun setConverter(converter: IConverter) = apply { this.converter = converter }

    fun setOnParamAssembly(onParamAssembly: ((Param) -> Unit)?) = apply { this.onParamAssembly = onParamAssembly }

    /** The app's @DefaultDomain: relative urls are joined to it when a request is built. */
    @JvmStatic
    fun setDefaultDomain(domain: String) = apply { defaultDomain = domain }
}
