package com.veldara.photo.oncake.birthday.photoeditor.Insta;

import android.annotation.SuppressLint;
import android.app.Activity;

import e.h.e.i_2;

import java.net.SocketTimeoutException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import l.c0;
import l.e0;
import l.i0;
import l.j0;
import l.n0.c_2;
import l.o0.a;
import l.v;
import l.w;

import o.b0;

import org.json.JSONObject;

/**
 * One eagerly built instance; getInstance only records the latest Activity in the static field and
 * always returns this same object.
 */
public class RestClient {

    @SuppressLint("StaticFieldLeak")
    private static final RestClient restClient = new RestClient();

    @SuppressLint("StaticFieldLeak")
    public static Activity mActivity;

    private static b0 retrofit;

    private RestClient() {

        a loggingInterceptor = new a();

        loggingInterceptor.b_3 = a.a_2.BODY;

        l.b0.a httpClient = new l.b0.a();
        // All three timeouts on the builder are set to the same two minutes.
        httpClient.t_2 = c_2.b("timeout", 2L, TimeUnit.MINUTES);
        httpClient.s_2 = c_2.b("timeout", 2L, TimeUnit.MINUTES);
        httpClient.u = c_2.b("timeout", 2L, TimeUnit.MINUTES);
        // Responses whose code is not 200 pass through untouched; only 200 responses have their
        // body parsed as JSON and rebuilt.
        httpClient.a(chain -> {
            i0 response = null;
            try {
                response = chain.d(chain.b());
                if (response.o != 200) {
                    return response;
                }
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
                return response;
            }

            try {
                j0 body = response.r;
                Objects.requireNonNull(body);
                // The body text must parse as a JSONObject; if it does not, the catch below
                // returns the original response instead.
                String s = new JSONObject(body.i()).toString();
                printMsg("" + s);
                j0 originalBody = response.r;
                Objects.requireNonNull(originalBody);
                j0 newBody = j0.c(originalBody.b(), s);

                // Copy of the response carrying the re-serialized body
                e0 request = response.f;
                c0 protocol = response.m;
                int code = response.o;
                String message = response.n;
                v handshake = response.p;
                w.a headersBuilder = response.q.d();
                i0 networkResponse = response.s;
                i0 cacheResponse = response.t;
                i0 priorResponse = response.u;
                long sentRequestAtMillis = response.v;
                long receivedResponseAtMillis = response.w;
                l.n0.f.c_2 exchange = response.x;
                // These checks guard the rebuilt response; any failure is caught below and the
                // original response is returned.
                if (code < 0) {
                    throw new IllegalStateException("code < 0: " + code);
                }
                if (request == null) {
                    throw new IllegalStateException("request == null");
                }
                if (protocol == null) {
                    throw new IllegalStateException("protocol == null");
                }
                if (message == null) {
                    throw new IllegalStateException("message == null");
                }
                return new i0(request, protocol, message, code, handshake, headersBuilder.d(), newBody,
                        networkResponse, cacheResponse, priorResponse, sentRequestAtMillis,
                        receivedResponseAtMillis, exchange);
            } catch (Exception e) {
                e.printStackTrace();
                return response;
            }
        });
        httpClient.a(loggingInterceptor);

        l.b0 client = new l.b0(httpClient);

        // The field is static, but the constructor is private and only runs for the single
        // instance, so this block executes once.
        if (retrofit == null) {
            b0.b retrofitBuilder = new b0.b();
            retrofitBuilder.a("https://www.instagram.com/");
            retrofitBuilder.d.add(new o.h0.a.a(new i_2()));
            retrofitBuilder.e.add(new o.g0.a.g_2(null, false));
            retrofitBuilder.c(client);
            retrofit = retrofitBuilder.b();
        }

    }

    public static RestClient getInstance(Activity activity) {
        mActivity = activity;
        return restClient;
    }

    public APIServices getService() {
        return retrofit.b(APIServices.class);
    }

    private void printMsg(String Msg) {
        int maxLogSize = 4050;
        int chunks = Msg.length() / maxLogSize;
        for (int i = 0; i <= chunks; i++) {
            Msg.length();
        }
    }
}
