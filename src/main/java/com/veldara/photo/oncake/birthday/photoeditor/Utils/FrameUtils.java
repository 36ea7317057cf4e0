/*
 * Static, mutable fields that any class in the app can read and write as shared state, plus a
 * fixed palette of hex color strings. No field here is synchronized or reset by this class, so
 * each keeps whatever value was last assigned until other code changes it.
 */
package com.veldara.photo.oncake.birthday.photoeditor.Utils;

import android.graphics.Bitmap;

import java.io.File;

public class FrameUtils {
    public static String OnlineFrameString;
    public static String GIF_Url;
    public static File GIF_path;
    public static int pos;
    public static Bitmap Sticker_bitmap;
    public static boolean frommain=false;
    public static int cnt;
    public static String stickerPath;
    public static int wid;
    public static int hei;
    public static int Category_position;
    public static int Tab_tag;
    /**
     * A bitmap assigned to this or another static Bitmap field stays reachable for as long as the
     * process lives, until the field is reassigned or set to null.
     */
    public static Bitmap frammBitmap;
    public static Bitmap Saveingbitmap;
    public static int Category_id = 0;
    public static String compair_str;
    public static int clickchake;
    /**
     * Forty-two colors as "#rrggbb" strings: six grays running from black to white first, then
     * chromatic colors, ending with three browns.
     */
    public static final String[] gridColor = {"#000000",
            "#262626",
            "#545454",
            "#a8a8a8",
            "#d9d9d9",
            "#ffffff",

            "#ac1919",
            "#ff422d",
            "#ff7a33",
            "#ff9311",
            "#fbb334",
            "#ffde7d",
            "#ffcf69",
            "#ffff00",
            "#ffffa3",
            "#dcff5a",
            "#8bff16",
            "#23d70d",
            "#1aa437",
            "#248325",
            "#06583c",
            "#6bd6a1",
            "#7ce0ff",
            "#27ccff",
            "#3ba4ff",
            "#1673ff",
            "#0244cc",
            "#0d2d94",
            "#5b1ee5",
            "#5f27a2",

            "#bc54f0",
            "#c878ff",
            "#be00e7",

            "#CC00FF",

            "#d430b3",
            "#f571da",
            "#ff4e89",
            "#ff7fa0",
            "#ffa1c5",

            "#796947",
            "#683300",
            "#381b00",

    };
}
