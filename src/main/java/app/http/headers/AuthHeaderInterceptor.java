package app.http.headers;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import k.k.i_2;

import l.e0;
import l.h0;
import l.i0;
import l.n0.c_2;
import l.n0.g.g_2;
import l.w;
import l.x;
import l.y;

/**
 * Sends on a rebuilt copy of each request with a fixed Authorization value and a JSON content-type
 * added; the original request is left as it was.
 */
public final class AuthHeaderInterceptor implements y {

    public static final AuthHeaderInterceptor instance = new AuthHeaderInterceptor();

    // Copies the request with the two extra headers added and passes it on.
    @Override
    public final i0 a(y.a chain) {
        g_2 realChain = (g_2) chain;
        e0 request = realChain.f;
        new LinkedHashMap<>();
        x url = request.b;
        String method = request.c;
        h0 body = request.e_4;
        Map tags;
        if (request.f.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            // The tag map is copied so the rebuilt request never shares it with the original.
            tags = new LinkedHashMap<>(request.f);
        }
        w.a headers = request.d.d();
        headers.a("Authorization", "androidx.multidex");
        headers.a("content-type", "application/json");
        if (url == null) {
            throw new IllegalStateException("url == null".toString());
        }
        w builtHeaders = headers.d();
        byte[] emptyBytes = c_2.a_4;
        Map immutableTags;
        if (tags.isEmpty()) {
            immutableTags = i_2.b;
        } else {
            // A second copy, wrapped read-only, so later edits to tags cannot reach the request
            // sent on.
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }
        return realChain.d(new e0(url, method, builtHeaders, body, immutableTags));
    }

}
