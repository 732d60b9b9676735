/*
 * Walks the channel through a host's call order under Robolectric. It builds a set-up Activity and
 * calls getInstance and initSDK before any job, then runs login, pay, share, submitExtraData and
 * channelInfo, and calls logout last. The jobs answer through log lines tagged ReturnData, which
 * ShadowLog captures, so the method reads its results from there.
 */
package com.example.host;

import android.app.Activity;
import android.os.Looper;

import com.cn.selvinex.a8090.zh37SDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, run under Robolectric with `mvn -B test -Dtest=HostExample`: it starts the
 * channel and calls a few jobs with sample input, then prints every ReturnData line.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        zh37SDK sdk = zh37SDK.getInstance();
        sdk.initSDK(activity);
        sdk.login();
        sdk.pay("{\"orderId\":\"order-1\",\"productName\":\"60 gems\",\"currencyName\":\"gem\",\"serverId\":\"s1\","
                + "\"serverName\":\"Server 1\",\"ext\":\"x\",\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":\"12\","
                + "\"price\":\"6.0\",\"radio\":0}");
        sdk.share("{\"sharePlatform\":1,\"shareType\":3,\"describe\":\"Come and play\"}");
        sdk.submitExtraData("{\"dataType\":\"4\",\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":\"12\"}");
        sdk.channelInfo();
        // Polls up to 100 times with 20 ms sleeps, so at most about 2 seconds, until a ReturnData
        // line holds "code":23, the share answer. If that line never comes, the loop just ends and
        // the run goes on.
        for (int i = 0; i < 100 && !ShadowLog.getLogsForTag("ReturnData").toString().contains("\"code\":23"); i++) {
            Thread.sleep(20);
        }
        sdk.logout();
        // Runs the work queued on the main looper before the log is read, so lines reported from
        // there are printed too.
        shadowOf(Looper.getMainLooper()).idle();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ReturnData")) {
            System.out.println("ReturnData " + item.msg);
        }
    }
}
