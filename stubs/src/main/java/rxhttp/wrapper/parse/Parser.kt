// Stand-in for RxHttp's Parser and SmartParser (not served here): a non-2xx status throws, a body goes through the configured converter.
package rxhttp.wrapper.parse

import okhttp3.Response
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.exception.HttpStatusCodeException
import java.lang.reflect.Type

fun interface Parser<T> {
    fun onParse(response: Response): T
}

class SmartParser<T>(private val type: Type) : Parser<T> {
    @Suppress("UNCHECKED_CAST")
    override fun onParse(response: Response): T {
        val body = response.body ?: throw IllegalStateException("No body from ${response.request.url}")
        if (!response.isSuccessful) throw HttpStatusCodeException(response, body.string())
        return if (type == String::class.java) body.string() as T
        else RxHttpPlugins.converter.convert(body, type, false)
    }

    companion object {
        @JvmStatic
        fun <T> wrap(type: Type): Parser<T> = SmartParser(type)
    }
}
