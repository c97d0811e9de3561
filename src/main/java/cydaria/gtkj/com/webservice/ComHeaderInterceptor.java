package cydaria.gtkj.com.webservice;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 修改请求头: puts the current common headers (OkhttpManager.getHeader) on every request. The
 * header set a manager keeps is built once and can be older than the login that followed it (new
 * token, account) or than a language change; the request's own extra headers (loginFlag, captcha)
 * stay as they are.
 */
public class ComHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // The headers are read for each request, so a request made after a login or language
        // change carries the current ones.
        for (Map.Entry<String, String> header : OkhttpManager.getHeader().entrySet()) {
            // A content type the request already names (a multipart or image upload) is kept.
            if ("content-type".equalsIgnoreCase(header.getKey()) && request.header("Content-Type") != null) {
                continue;
            }
            // header() replaces a value of the same name instead of adding a second one.
            builder.header(header.getKey(), header.getValue());
        }
        return chain.proceed(builder.build());
    }
}
