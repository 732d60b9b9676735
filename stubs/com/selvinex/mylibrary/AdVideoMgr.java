// Stand-in for the optional rewarded-video ad module (outside code: an ad service) that initSDK
// loads by class name. A loaded video is available until it is shown; each call is logged under
// the tag "AdVideoMgr".
package com.selvinex.mylibrary;

import android.app.Activity;
import android.util.Log;

import com.selvinex.sdk.base.plugin.IAdVideoListener;

public class AdVideoMgr implements IAdVideoListener {

    private static final String TAG = "AdVideoMgr";
    private boolean videoLoaded;

    public AdVideoMgr(Activity activity) {
        Log.i(TAG, "created for " + activity.getClass().getSimpleName());
    }

    @Override
    public void validateIntegration() {
        Log.i(TAG, "validateIntegration");
    }

    @Override
    public void showAd() {
        Log.i(TAG, videoLoaded ? "showAd" : "showAd: no video loaded");
        videoLoaded = false;
    }

    @Override
    public void showV2Ad(String jsonStr) {
        Log.i(TAG, "showV2Ad " + jsonStr);
    }

    @Override
    public void initV2Ad(String appid) {
        Log.i(TAG, "initV2Ad " + appid);
    }

    @Override
    public boolean isVideoAvailable() {
        return videoLoaded;
    }

    @Override
    public void setAdUserId(String userId) {
        Log.i(TAG, "setAdUserId " + userId);
    }

    @Override
    public void setDynamicUserId(String userId) {
        Log.i(TAG, "setDynamicUserId " + userId);
    }

    @Override
    public void initAd() {
        Log.i(TAG, "initAd");
    }

    @Override
    public void loadVideo() {
        Log.i(TAG, "loadVideo");
        videoLoaded = true;
    }
}
