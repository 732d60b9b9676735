// Stand-in for the host framework's interface of a rewarded-video ad module (outside code).
package com.selvinex.sdk.base.plugin;

public interface IAdVideoListener {
    void validateIntegration();

    void showAd();

    void showV2Ad(String jsonStr);

    void initV2Ad(String appid);

    boolean isVideoAvailable();

    void setAdUserId(String userId);

    void setDynamicUserId(String userId);

    void initAd();

    void loadVideo();
}
