package com.veldara.photo.oncake.birthday.photoeditor.Insta;

import e.h.e.q;

import i.a.d_2;

import o.i0.f_2;
import o.i0.i_2;
import o.i0.y;

/**
 * Three calls with one shape: full url, then Cookie and User-Agent values; only the result type
 * differs.
 */
public interface APIServices {

    @f_2
    d_2<q> callResult(
            @y String url,
            @i_2("Cookie") String Cookie,
            @i_2("User-Agent") String userAgent
    );

    @f_2
    d_2<FullDetailModel> getFullDetailInfoApi(
            @y String url,
            @i_2("Cookie") String Cookie,
            @i_2("User-Agent") String userAgent
    );

    @f_2
    d_2<StoryModel> getStoriesApi(
            @y String url,
            @i_2("Cookie") String Cookie,
            @i_2("User-Agent") String userAgent
    );

}
