// Stand-in for RxHttp's IConverter (not served here): turns a response body into the requested type.
package rxhttp.wrapper.callback;

import java.io.IOException;
import java.lang.reflect.Type;
import okhttp3.ResponseBody;

public interface IConverter {
    /** needDecodeResult is always false here: no result decoder is set up. */
    <T> T convert(ResponseBody body, Type type, boolean needDecodeResult) throws IOException;
}
