// Stand-in for RxHttp's HttpStatusCodeException (not served here): an HTTP status outside 2xx.
package rxhttp.wrapper.exception

import okhttp3.Response
import java.io.IOException

class HttpStatusCodeException(response: Response, val result: String?) :
    IOException("${response.code} ${response.message} ${response.request.url}") {
    val statusCode = response.code
}
