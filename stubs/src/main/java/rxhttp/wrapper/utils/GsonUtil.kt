// Stand-in for RxHttp's GsonUtil (not served here): JSON to and from objects with Gson.
package rxhttp.wrapper.utils

import com.google.gson.GsonBuilder
import java.lang.reflect.Type

object GsonUtil {
    private val gson = GsonBuilder().disableHtmlEscaping().create()

    @JvmStatic
    fun toJson(any: Any?): String = gson.toJson(any)

    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T = gson.fromJson(json, type)
}
