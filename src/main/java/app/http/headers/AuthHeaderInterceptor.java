package app.http.headers;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends on a rebuilt copy of each request with a fixed Authorization value and a JSON content-type
 * added; the original request is left as it was.
 */
public final class AuthHeaderInterceptor implements Interceptor {

    public static final AuthHeaderInterceptor INSTANCE = new AuthHeaderInterceptor();

    // Copies the request with the two extra headers added and passes it on.
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Headers.Builder headers = request.headers().newBuilder();
        headers.add("Authorization", "androidx.multidex");
        headers.add("content-type", "application/json");
        Headers builtHeaders = headers.build();
        // newBuilder keeps the url, method, body and tags of the original request.
        return chain.proceed(request.newBuilder().headers(builtHeaders).build());
    }

}
