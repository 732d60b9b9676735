// Stand-in for the host game-SDK framework's entry point (outside code): it only keeps the
// activity callback that a channel plug-in registers, so that the host's activity events reach it.
package com.selvinex.sdk;

import com.selvinex.sdk.impl.ActivityCallbackAdapter;

public class YqSDK {

    private static final YqSDK INSTANCE = new YqSDK();
    private final ActivityCallbackMgr activityCallbackMgr = new ActivityCallbackMgr();

    public static YqSDK getInstance() {
        return INSTANCE;
    }

    public ActivityCallbackMgr getActivityCallbackMgr() {
        return activityCallbackMgr;
    }

    /** Holds the plug-in's activity callback; the host hands its events to getActivityCallback(). */
    public static class ActivityCallbackMgr {
        private ActivityCallbackAdapter activityCallback;

        public void setActivityCallback(ActivityCallbackAdapter activityCallback) {
            this.activityCallback = activityCallback;
        }

        public ActivityCallbackAdapter getActivityCallback() {
            return activityCallback;
        }
    }
}
