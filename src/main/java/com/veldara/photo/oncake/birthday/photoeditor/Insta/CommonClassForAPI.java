/*
 * Each public method asks RestClient's service for one call, passing the session cookie and the
 * fixed user-agent value, and hands the resulting Observable to subscribe. subscribe runs the
 * request on the io scheduler and delivers its events on the main thread. Each event reaches the
 * caller's observer only while that observer is not disposed, so a caller that has disposed its
 * observer receives nothing more. getInstance caches one object and replaces it whenever a
 * different activity asks.
 */
package com.veldara.photo.oncake.birthday.photoeditor.Insta;

import android.app.Activity;

import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the Instagram calls of APIServices on the io scheduler and reports on the main thread. The
 * fragment keeps one observer per call type, so every call subscribes a fresh observer that hands
 * the events on to it.
 */
public class CommonClassForAPI {
    public static final String USER_AGENT = "Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+";
    public static final String STORIES_URL = "https://i.instagram.com/api/v1/feed/reels_tray/";
    private static CommonClassForAPI instance;
    private final Activity activity;

    private CommonClassForAPI(Activity activity) {
        this.activity = activity;
    }

    public static CommonClassForAPI getInstance(Activity activity) {
        // The comparison is by identity, so a new activity instance, including one recreated after
        // rotation, gets a new object bound to it.
        if (instance == null || instance.activity != activity) {
            instance = new CommonClassForAPI(activity);
        }
        return instance;
    }

    public void callResult(DisposableObserver<JsonObject> observer, String url, String cookie) {
        subscribe(RestClient.getInstance(activity).getService().callResult(url, cookie, USER_AGENT), observer);
    }

    public void getStories(DisposableObserver<StoryModel> observer, String cookie) {
        subscribe(RestClient.getInstance(activity).getService().getStoriesApi(STORIES_URL, cookie, USER_AGENT), observer);
    }

    public void getFullDetailFeed(DisposableObserver<FullDetailModel> observer, String userId, String cookie) {
        subscribe(RestClient.getInstance(activity).getService().getFullDetailInfoApi(
                "https://i.instagram.com/api/v1/users/" + userId + "/full_detail_info/", cookie, USER_AGENT), observer);
    }

    /**
     * The caller's observer is never subscribed itself. Its onNext, onError and onComplete are
     * called directly, so the same observer can receive the results of several calls in turn.
     */
    private static <T> void subscribe(Observable<T> observable, DisposableObserver<T> target) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<T>() {
                    @Override
                    public void onNext(T t) {
                        if (!target.isDisposed()) target.onNext(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!target.isDisposed()) target.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        if (!target.isDisposed()) target.onComplete();
                    }
                });
    }
}
