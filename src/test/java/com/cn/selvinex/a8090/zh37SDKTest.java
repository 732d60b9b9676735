package com.cn.selvinex.a8090;

import android.app.Activity;
import android.os.Looper;

import com.selvinex.sdk.YqSDK;
import com.sqwan.msdk.SQwanCore;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the jobs as the host joins them: zh37SDK.getInstance(), initSDK(activity), then the job,
 * reading what comes back from the ReturnData log lines.
 */
@RunWith(RobolectricTestRunner.class)
public class zh37SDKTest {

    Activity activity;
    zh37SDK sdk;

    @Before
    public void start() throws Exception {
        for (Class<?> type : new Class<?>[]{zh37SDK.class, SQwanCore.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = zh37SDK.getInstance();
        sdk.initSDK(activity);
    }

    /** The first ReturnData line whose field has the value, waiting for work on other threads. */
    static JSONObject reported(String field, Object value) throws Exception {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ReturnData")) {
                JSONObject line = new JSONObject(item.msg);
                if (String.valueOf(value).equals(String.valueOf(line.opt(field)))) {
                    return line;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no ReturnData " + field + "=" + value + " in " + ShadowLog.getLogsForTag("ReturnData"));
    }

    static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(msg));
    }

    @Test
    public void initReportsTheConfigAndSetsTheListeners() throws Exception {
        JSONObject init = reported("code", 1);
        assertEquals("{\"gid\":\"1001\",\"pid\":\"1\",\"refer\":\"sy_00001\"}", init.getString("data"));
        assertSame(sdk.activityCallback, YqSDK.getInstance().getActivityCallbackMgr().getActivityCallback());
        SQwanCore core = SQwanCore.getInstance();
        assertNotNull(core.getScreenshotListener());
        assertNotNull(core.getBackToGameLoginListener());
        assertNotNull(core.getAuthResultListener());
        assertNotNull(core.getSwitchAccountListener());
        assertNotNull(core.getSQPushTransmitMessageListener());
        assertTrue(logged("LeBianSDK", "setPrivacyChecked " + activity.getPackageName()));
        assertTrue(logged("AdVideoMgr", "created for Activity"));
        assertEquals(activity.checkSelfPermission("android.permission.CAMERA"),
                sdk.checkSelfPermission(activity, "android.permission.CAMERA"));
    }
}
