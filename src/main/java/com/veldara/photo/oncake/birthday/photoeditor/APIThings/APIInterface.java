package com.veldara.photo.oncake.birthday.photoeditor.APIThings;

import com.veldara.photo.oncake.birthday.photoeditor.APIThings.modals.DataModel;
import com.veldara.photo.oncake.birthday.photoeditor.APIThings.modals.Example;
import com.veldara.photo.oncake.birthday.photoeditor.APIThings.modals.Feedback;
import com.veldara.photo.oncake.birthday.photoeditor.APIThings.modals.StickerModel;
import com.veldara.photo.oncake.birthday.photoeditor.bdayquote.Quotemodel;

import o.d_2;
import o.i0.c_2;
import o.i0.e_2;
import o.i0.f_2;
import o.i0.i_2;
import o.i0.o_2;
import o.i0.t;

/**
 * Paths here are relative to the client's base URL. GetCard, GetCategory and GetQoutes take two
 * ints in a row, and sendfeedback takes seven Strings, so swapped arguments still compile. Check
 * the order against each signature.
 */
public interface APIInterface {

    @e_2
    @o_2("category")
    d_2<DataModel> GetMainData(@i_2("AuthorizationKey") String key,
                            @c_2("category_type") int category_type
    );

    @e_2
    @o_2("birthday-cards")
    d_2<Example> GetCard(
            @c_2("category_id") int category_id,
            @t("page") int page,
            @i_2("AuthorizationKey") String key
    );

    @e_2
    @o_2("story-cards")
    d_2<Example> GetCategory(
            @c_2("category_id") int category_id,
            @t("page") int page,
            @i_2("AuthorizationKey") String key
    );


    /**
     * Takes no category; the key comes first and the page second, unlike GetCard.
     */
    @f_2("birthday-gif")
    d_2<Example> GetGIF(
            @i_2("AuthorizationKey") String key,
            @t("page") int page
    );

    @e_2
    @o_2("birthday-message")
    d_2<Quotemodel> GetQoutes(
            @c_2("category_id") int category_id,
            @t("page") int page,
            @i_2("AuthorizationKey") String key
    );

    @e_2
    @o_2("feedback")
    d_2<Feedback> sendfeedback(@c_2("app_name") String app_name,
                                @c_2("package_name") String package_name,
                                @c_2("title") String title,
                                @c_2("description") String description,
                                @c_2("device_name") String device_name,
                                @c_2("android_version") String android_version,
                                @c_2("version") String version
    );

    /**
     * Takes no page, so one response carries every sticker category.
     */
    @o_2("birthday-sticker")
    d_2<StickerModel> GetSticker(
            @i_2("AuthorizationKey") String key
    );
}
