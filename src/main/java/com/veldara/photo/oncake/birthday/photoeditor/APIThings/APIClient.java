package com.veldara.photo.oncake.birthday.photoeditor.APIThings;

import e.h.e.i_2;

import java.util.concurrent.TimeUnit;

import l.n0.c_2;
import l.o0.a;

import o.b0;

public class APIClient {
    public static final String BASE_URL = "http://service.example/api/";
    private static b0 retrofit1 = null;

    /**
     * Builds a new instance on every call; unlike getClient1, nothing is cached.
     */
    public static b0 getClient() {
        a loggingInterceptor = new a();
        loggingInterceptor.b_3 = a.a_2.BODY;
        b0.b builder = new b0.b();
        // Relative paths in APIInterface resolve against this base, so it has to keep its trailing
        // slash.
        builder.a("https://algo.service.example/api/photo-collage-and-video-maker/name-on-birthday-cake/");
        i_2 gsonBuilder = new i_2();
        builder.d.add(new o.h0.a.a(gsonBuilder));
        b0.b retrofitBuilder = builder;
        retrofitBuilder.c(new l.b0(new l.b0.a().a(loggingInterceptor)));
        return retrofitBuilder.b();

    }

    /**
     * Built once and cached in retrofit1; later calls return that instance and ignore any changed
     * settings.
     */
    public static b0 getClient1() {
        if (retrofit1==null) {
            b0.b builder = new b0.b();
            builder.a("http://service.example/api/");
            l.b0.a okHttpBuilder = new l.b0.a().a(AuthHeaderInterceptor.INSTANCE);
            // Both timeouts are 100 seconds.
            okHttpBuilder.s_2 = c_2.b("timeout", 100L, TimeUnit.SECONDS);
            okHttpBuilder.t_2 = c_2.b("timeout", 100L, TimeUnit.SECONDS);
            builder.c(new l.b0(okHttpBuilder));
            i_2 gsonBuilder = new i_2();
            builder.d.add(new o.h0.a.a(gsonBuilder));
            b0.b retrofitBuilder = builder;
            retrofit1 = retrofitBuilder.b();
        }
        return retrofit1;
    }
}
