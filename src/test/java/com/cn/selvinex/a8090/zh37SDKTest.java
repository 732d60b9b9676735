/*
 * Robolectric tests for the zh37SDK channel. Each test first clears the zh37SDK and SQwanCore
 * singletons through reflection, builds an activity, runs initSDK and waits for its code-1
 * ReturnData line before acting. Results are read back from log lines: ReturnData lines, parsed as
 * JSON by reported(), and lines tagged SQwanCore, AdVideoMgr and LeBianSDK. Callbacks are fired by
 * fetching the listeners that initSDK set on SQwanCore and calling them directly. Some answers
 * come from other threads, so reported() polls and idles the main looper in each round.
 */
package com.cn.selvinex.a8090;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;

import com.selvinex.sdk.YqSDK;
import com.selvinex.sdk.impl.ActivityCallbackAdapter;
import com.sqwan.msdk.SQwanCore;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the jobs as the host joins them: zh37SDK.getInstance(), initSDK(activity), then the job,
 * reading what comes back from the ReturnData log lines.
 */
@RunWith(RobolectricTestRunner.class)
public class zh37SDKTest {

    /**
     * Both fields are set anew by startWith in every test; sdk is the instance created after the
     * reset.
     */
    Activity activity;
    zh37SDK sdk;

    /**
     * Sample pay request. radio 2 shows up as specialflag=2 in SQwanCore's pay line, and the tests
     * replace "12" (the level) or "6.0" (the price) to make the request invalid.
     */
    static final String PAY = "{\"orderId\":\"o1\",\"productName\":\"60 gems\",\"currencyName\":\"gem\","
            + "\"serverId\":\"s1\",\"serverName\":\"S1\",\"ext\":\"x\",\"roleId\":\"r1\",\"roleName\":\"Hero\","
            + "\"roleLevel\":\"12\",\"price\":\"6.0\",\"radio\":2}";

    /** A host app that lacks the optional ad and permission modules. */
    public static class NoModulesActivity extends Activity {
        /**
         * Each call returns a new loader that refuses every name under com.selvinex.mylibrary. and
         * com.yqgame. with ClassNotFoundException and hands all other names to the activity's own
         * loader. Code that loads those modules by name through this activity therefore finds
         * none, as withoutModulesAdsReport71EmptyAndPermissionsThrow expects.
         */
        @Override
        public ClassLoader getClassLoader() {
            return new ClassLoader(super.getClassLoader()) {
                @Override
                protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                    if (name.startsWith("com.selvinex.mylibrary.") || name.startsWith("com.yqgame.")) {
                        throw new ClassNotFoundException(name);
                    }
                    return super.loadClass(name, resolve);
                }
            };
        }
    }

    /**
     * Every test begins with a plain Activity and an SDK that has been initialised afresh.
     */
    @Before
    public void start() throws Exception {
        activity = startWith(Activity.class);
    }

    /**
     * Clears both singletons first, so no listener, login or paid state carries over from an
     * earlier test. It then sets up the activity and initialises the SDK. reported("code", 1)
     * blocks until init has reported, so the caller acts only after init has finished. A test
     * calls this method again to switch to another activity class.
     */
    Activity startWith(Class<? extends Activity> type) throws Exception {
        reset(zh37SDK.class);
        reset(SQwanCore.class);
        Activity started = Robolectric.buildActivity(type).setup().get();
        sdk = zh37SDK.getInstance();
        sdk.initSDK(started);
        reported("code", 1);
        return started;
    }

    /**
     * Nulls the private static field named instance through reflection; a class without that field
     * throws NoSuchFieldException. The tests rely on the next getInstance() building a new,
     * uninitialised object, as loginAndChangeAccountFailWith5 shows.
     */
    static void reset(Class<?> type) throws Exception {
        Field instance = type.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * The first ReturnData line whose field has the value (any line for a null field), waiting for
     * work on other threads.
     */
    static JSONObject reported(String field, Object value) throws Exception {
        // Makes up to 250 rounds of 20 ms, about 5 seconds in all. The scan starts at the oldest
        // line, so of several matches the earliest wins, which is why tests clear the log before
        // repeating a job.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ReturnData")) {
                // Every ReturnData message must parse as a JSON object; otherwise the
                // JSONException fails the test.
                JSONObject line = new JSONObject(item.msg);
                // Both sides are compared as strings, so the int 23 matches a code of 23 ("23"
                // equals "23"), and a field that is absent reads as "null". With a null field the
                // value is ignored and the first line wins.
                if (field == null || String.valueOf(value).equals(String.valueOf(line.opt(field)))) {
                    return line;
                }
            }
            Thread.sleep(20);
        }
        // On timeout the message lists every ReturnData line seen, which shows what was reported
        // instead.
        throw new AssertionError("no ReturnData " + field + "=" + value + " in " + ShadowLog.getLogsForTag("ReturnData"));
    }

    static boolean logged(String tag, String msg) {
        // The whole message must match exactly; a substring is not enough.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(msg));
    }

    /**
     * Idles once and does not sleep, so it covers only work done during the call or posted to the
     * main looper, not work still running on other threads.
     */
    static boolean nothingReported() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag("ReturnData").isEmpty();
    }

    JSONObject share(String json) throws Exception {
        // Clearing first makes reported(null, null) return the first line that this share
        // produces, whatever its code: 23 on success or 24 on failure in these tests.
        ShadowLog.clear();
        sdk.share(json);
        return reported(null, null);
    }

    /**
     * A one-string Bundle, used as the payload when these tests call a listener directly.
     */
    static Bundle bundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    @Test
    public void initReportsTheConfigAndSetsTheListeners() throws Exception {
        JSONObject init = reported("code", 1);
        // init's data is the channel config gid/pid/refer, the same JSON that channelInfo reports
        // with code 105.
        assertEquals("{\"gid\":\"1001\",\"pid\":\"1\",\"refer\":\"sy_00001\"}", init.getString("data"));
        // The same object is returned, so initSDK registered sdk.activityCallback with YqSDK,
        // which routes the host's activity events to it.
        assertSame(sdk.activityCallback, YqSDK.getInstance().getActivityCallbackMgr().getActivityCallback());
        SQwanCore core = SQwanCore.getInstance();
        assertNotNull(core.getScreenshotListener());
        assertNotNull(core.getBackToGameLoginListener());
        assertNotNull(core.getAuthResultListener());
        assertNotNull(core.getSwitchAccountListener());
        assertNotNull(core.getSQPushTransmitMessageListener());
        // The package name in the LeBianSDK line shows that init passed on the activity's
        // application.
        assertTrue(logged("LeBianSDK", "setPrivacyChecked " + activity.getPackageName()));
        // "Activity" is the simple class name of the activity given to initSDK, so the ad module
        // was built for that activity.
        assertTrue(logged("AdVideoMgr", "created for Activity"));
        // With the permission module present, the SDK gives the same answer as the framework.
        assertEquals(activity.checkSelfPermission("android.permission.CAMERA"),
                sdk.checkSelfPermission(activity, "android.permission.CAMERA"));
    }

    @Test
    public void loginChangeAccountAndFloatingSwitchTellThemselvesApart() throws Exception {
        sdk.login();
        // The msg field tells a login apart from the other account events; its data is a JSON
        // string with gid, pid and a token.
        JSONObject login = new JSONObject(reported("msg", "login").getString("data"));
        assertEquals("1001", login.getString("gid"));
        assertEquals("1", login.getString("pid"));
        assertTrue(ShadowToast.showedToast("登录成功"));
        sdk.switchLogin();
        // switchLogin reports msg changeAccount with a token that differs from the one login gave.
        String changed = new JSONObject(reported("msg", "changeAccount").getString("data")).getString("token");
        assertFalse(changed.equals(login.getString("token")));
        // The switch listener's onSuccess is called directly; it reports msg switchAccount whose
        // data holds only the bundle's token, t9.
        SQwanCore.getInstance().getSwitchAccountListener().onSuccess(bundle("token", "t9"));
        assertEquals("{\"token\":\"t9\"}", reported("msg", "switchAccount").getString("data"));
        SQwanCore.getInstance().getSwitchAccountListener().onFailture(3, "busy");
        // The main looper is idled before the latest toast is read, so a toast posted there has
        // been shown; the failure's msg text appears in it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("msg:busy"));
    }

    @Test
    public void loginAndChangeAccountFailWith5() throws Exception {
        // Replacing SQwanCore after init leaves the SDK with an uninitialised instance, so login
        // and switchLogin report code 5 with msg "not initialized".
        reset(SQwanCore.class);
        ShadowLog.clear();
        sdk.login();
        assertEquals("not initialized", reported("code", 5).getString("msg"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("登录失败"));
        // The log is cleared again so that reported finds switchLogin's own code-5 line and not
        // login's.
        ShadowLog.clear();
        sdk.switchLogin();
        assertEquals("not initialized", reported("code", 5).getString("msg"));
    }

    @Test
    public void backToGameLoginReportsALogout() throws Exception {
        SQwanCore.getInstance().getBackToGameLoginListener().onSuccess(bundle("token", "t1"));
        // A successful back-to-game login is reported as the event onLogout, with the bundle's
        // token as data.
        assertEquals("{\"token\":\"t1\"}", reported("event", "onLogout").getString("data"));
        assertTrue(ShadowToast.showedToast("切换账号成功"));
    }

    @Test
    public void forcedLogoutReportsOnlyAFailure() throws Exception {
        ShadowLog.clear();
        SQwanCore.getInstance().getAuthResultListener().onSuccess(new Bundle());
        assertTrue(nothingReported());
        SQwanCore.getInstance().getAuthResultListener().onFailture(7, "kicked");
        assertEquals("{\"code\":7,\"msg\":\"kicked\"}", reported("event", "onLogout").getString("data"));
    }

    @Test
    public void logoutEndsTheTokenAndAFailureOnlyToasts() throws Exception {
        sdk.login();
        String token = new JSONObject(reported("msg", "login").getString("data")).getString("token");
        sdk.logout();
        // logout reports onLogout with the token from login, so the SDK keeps the logged-in token
        // until then.
        assertEquals(token, new JSONObject(reported("event", "onLogout").getString("data")).getString("token"));
        ShadowLog.clear();
        // A second logout finds nobody logged in: it reports nothing and only shows a toast.
        sdk.logout();
        assertTrue(nothingReported());
        assertEquals("nobody is logged in", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payMapsTheRequestOnto37AndAnswersUnpaid() throws Exception {
        sdk.pay(PAY);
        // The pay line shows each JSON field handed over by name, and radio 2 passed on as
        // specialflag=2.
        assertTrue(logged("SQwanCore", "pay orderId=o1 productName=60 gems currencyName=gem serverId=s1 serverName=S1"
                + " ext=x roleId=r1 roleName=Hero roleLevel=12 price=6.0 specialflag=2"));
        // Without setPaid(true) the order ends unpaid: code 11, whose msg is itself a JSON string
        // carrying the result and code -4.
        JSONObject failed = new JSONObject(reported("code", 11).getString("msg"));
        assertEquals("order o1 unpaid", failed.getString("result"));
        assertEquals(-4, failed.getInt("code"));
        assertTrue(ShadowToast.showedToast("order o1 unpaid"));
    }

    @Test
    public void payWithABadLevelPriceOrJsonFailsWith11AndNeverReaches37() throws Exception {
        // A level of "twelve", a price of "six" or text that is not JSON each give code 11
        // "invalid pay data". The empty SQwanCore log shows the request is checked before pay is
        // called.
        for (String json : new String[]{PAY.replace("\"12\"", "\"twelve\""), PAY.replace("\"6.0\"", "\"six\""), "not json"}) {
            ShadowLog.clear();
            sdk.pay(json);
            assertEquals("invalid pay data", new JSONObject(reported("code", 11).getString("msg")).getString("result"));
            assertTrue(ShadowLog.getLogsForTag("SQwanCore").isEmpty());
        }
    }

    @Test
    public void paidReports10WithTheBundleAsAStringOfStrings() throws Exception {
        SQwanCore.getInstance().setPaid(true);
        sdk.pay(PAY);
        JSONObject paid = new JSONObject(reported("code", 10).getString("data"));
        assertEquals("success", paid.getString("result"));
        JSONObject bundle = new JSONObject(paid.getString("bundle"));
        assertEquals("o1", bundle.getString("orderId"));
        // get returns the stored object, so assertEquals("6.0", …) fails if money is the number
        // 6.0. Money and paid are both strings, even though paid reads as a boolean.
        assertEquals("6.0", bundle.get("money"));
        assertEquals("true", bundle.get("paid"));
    }

    @Test
    public void roleDataGoesToItsCallWithTheWholeMap() {
        // Pairs of dataType and SQwanCore call: 3 goes to creatRoleInfo, 4 to submitRoleInfo and
        // 10 to upgradeRoleInfo.
        String[] calls = {"3", "creatRoleInfo", "4", "submitRoleInfo", "10", "upgradeRoleInfo"};
        for (int i = 0; i < calls.length; i += 2) {
            sdk.submitExtraData("{\"dataType\":" + calls[i] + ",\"roleId\":\"r1\"}");
            // The expected HashMap holds the same entries, so its toString lists them in the same
            // order as the logged map. dataType appears as a string even though the JSON gave a
            // number.
            HashMap<String, String> map = new HashMap<>();
            map.put("dataType", calls[i]);
            map.put("roleId", "r1");
            assertTrue(calls[i + 1], logged("SQwanCore", calls[i + 1] + " " + map));
        }
    }

    @Test
    public void missingOrNonNumericDataTypeReachesNoCall() {
        ShadowLog.clear();
        // dataType absent, a non-numeric dataType and text that is not JSON each reach no
        // SQwanCore call, and none of them throws out of submitExtraData.
        sdk.submitExtraData("{\"roleId\":\"r1\"}");
        sdk.submitExtraData("{\"dataType\":\"three\"}");
        sdk.submitExtraData("not json");
        assertTrue(ShadowLog.getLogsForTag("SQwanCore").isEmpty());
    }

    @Test
    public void exitCancelOnlyToasts() {
        ShadowLog.clear();
        sdk.exit();
        // Pressing the dialog's negative button reports nothing; it only shows a toast.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(nothingReported());
        assertEquals("取消登出", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void performFeatureReportsOnlyWithTheCallback() throws Exception {
        ShadowLog.clear();
        // The two-argument form only forwards to SQwanCore; the form starting with true also
        // reports code 101 with the feature and its argument.
        sdk.performFeature("openCenter", "page2");
        assertTrue(logged("SQwanCore", "performFeature openCenter page2"));
        assertTrue(nothingReported());
        sdk.performFeature(true, "openCenter", "page2");
        assertEquals("{\"feature\":\"openCenter\",\"arg\":\"page2\"}", reported("code", 101).getString("data"));
        // An empty feature name reports code 100 with msg "no feature named".
        sdk.performFeature(true, "");
        assertEquals("no feature named", reported("code", 100).getString("msg"));
    }

    @Test
    public void channelInfoReports105() throws Exception {
        sdk.channelInfo();
        assertEquals("{\"gid\":\"1001\",\"pid\":\"1\",\"refer\":\"sy_00001\"}", reported("code", 105).getString("data"));
    }

    @Test
    public void shareWebTextAndImages() throws Exception {
        // The data of the code-23 answer names the platform (2, from sharePlatform), the simple
        // class name of the share type and its main content, here the page URL.
        JSONObject web = share("{\"sharePlatform\":2,\"shareType\":2,\"url\":\"https://game.test/p\"}");
        assertEquals(23, web.getInt("code"));
        JSONObject answer = new JSONObject(web.getString("data"));
        assertEquals(2, answer.getInt("platform"));
        assertEquals("ShareWebInfo", answer.getString("type"));
        assertEquals("https://game.test/p", answer.getString("content"));
        // Type 3 sends describe as the text, and type 4 turns imageLocalPath into a one-item list,
        // shown as "[/sdcard/a.png]".
        assertEquals("Come", new JSONObject(share("{\"shareType\":3,\"describe\":\"Come\"}").getString("data")).getString("content"));
        assertEquals("[/sdcard/a.png]", new JSONObject(share("{\"shareType\":4,\"imageLocalPath\":\"/sdcard/a.png\"}")
                .getString("data")).getString("content"));
    }

    /**
     * A 4x3 RGB PNG written with ImageIO; a correct decode is then reported as content "4x3".
     */
    static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    @Test
    public void shareImageFromAFileAndFromAUrl() throws Exception {
        File file = File.createTempFile("share", ".png");
        Files.write(file.toPath(), png());
        JSONObject local = share("{\"shareType\":1,\"imageLocalPath\":\"" + file.getPath() + "\"}");
        assertEquals("4x3", new JSONObject(local.getString("data")).getString("content"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] image = png();
        server.createContext("/a.png", exchange -> {
            // The response length is declared exactly, so the client reads the whole body and no
            // more.
            exchange.sendResponseHeaders(200, image.length);
            exchange.getResponseBody().write(image);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            JSONObject downloaded = share("{\"shareType\":1,\"imageUrl\":\"" + base + "/a.png\"}");
            assertEquals("4x3", new JSONObject(downloaded.getString("data")).getString("content"));
            // /missing.png matches no context, so the server answers 404. ImageDownloader turns
            // that into onError, and share answers code 24 with data code 0.
            JSONObject missing = share("{\"shareType\":1,\"imageUrl\":\"" + base + "/missing.png\"}");
            assertEquals(24, missing.getInt("code"));
            assertEquals(0, new JSONObject(missing.getString("data")).getInt("code"));
        } finally {
            // Stopping in finally frees the server even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void unknownShareTypeAndBadJsonEndIn24WithCode0() throws Exception {
        // An unknown shareType and malformed JSON both end in code 24 with data code 0, the same
        // answer as a failed download.
        for (String json : new String[]{"{\"shareType\":9}", "{not json"}) {
            JSONObject failed = share(json);
            assertEquals(24, failed.getInt("code"));
            assertEquals(0, new JSONObject(failed.getString("data")).getInt("code"));
        }
    }

    @Test
    public void pushMessageReports20() throws Exception {
        SQwanCore.getInstance().getSQPushTransmitMessageListener().onReceiveTransmitMessage("hello");
        // The pushed message is reported unchanged as the data of code 20.
        assertEquals("hello", reported("code", 20).getString("data"));
    }

    @Test
    public void screenshotCapturesTheActivityWindow() {
        // The screenshot listener returns a bitmap the size of the activity's decor view.
        Bitmap capture = SQwanCore.getInstance().getScreenshotListener().createScreenshot();
        // A positive width makes sure the size checks below cannot pass as 0 equals 0.
        assertTrue(activity.getWindow().getDecorView().getWidth() > 0);
        assertEquals(activity.getWindow().getDecorView().getWidth(), capture.getWidth());
        assertEquals(activity.getWindow().getDecorView().getHeight(), capture.getHeight());
    }

    @Test
    public void pagesOpen37Dialogs() {
        sdk.openLink("https://game.test/news");
        // openLink shows the link as the dialog's message, while the three pages below are told
        // apart by their titles.
        assertEquals("https://game.test/news", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        String[] titles = {"37 forum", "37 user agreement", "37 real-name registration"};
        Runnable[] pages = {sdk::showBbs, sdk::openAgreement, sdk::realNameRegister};
        for (int i = 0; i < pages.length; i++) {
            pages[i].run();
            assertEquals(titles[i], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        }
    }

    @Test
    public void adsAreForwardedToTheModule() throws Exception {
        sdk.isVideoAvailable();
        // Before loadVideo, code 71 has status 0 and data {"available":false}; here data is a JSON
        // object and not a string.
        JSONObject before = reported("code", 71);
        assertEquals(0, before.getInt("status"));
        assertEquals("{\"available\":false}", before.getJSONObject("data").toString());
        sdk.loadVideo();
        // Clearing also drops the AdVideoMgr lines "created for Activity" and "loadVideo", so the
        // list at the end starts after them.
        ShadowLog.clear();
        sdk.isVideoAvailable();
        assertEquals("{\"available\":true}", reported("status", 1).getJSONObject("data").toString());
        // The empty and null user ids are absent from the final list, so the SDK forwards only a
        // non-empty id.
        sdk.setAdUserId("");
        sdk.setDynamicUserId(null);
        sdk.setAdUserId("u1");
        sdk.initAd();
        sdk.initV2Ad("app1");
        sdk.showV2Ad("{}");
        sdk.validateIntegration();
        // The video loaded earlier is still available, because isVideoAvailable does not use it
        // up, so the line is "showAd" and not "no video loaded".
        sdk.showAd();
        assertEquals("[setAdUserId u1, initAd, initV2Ad app1, showV2Ad {}, validateIntegration, showAd]",
                ShadowLog.getLogsForTag("AdVideoMgr").stream().map(item -> item.msg).toList().toString());
    }

    @Test
    public void withoutModulesAdsReport71EmptyAndPermissionsThrow() throws Exception {
        // The activity's loader refuses the modules, so init runs without the ad and permission
        // modules.
        Activity bare = startWith(NoModulesActivity.class);
        ShadowLog.clear();
        sdk.loadVideo();
        sdk.isVideoAvailable();
        JSONObject line = reported("code", 71);
        assertEquals(0, line.getInt("status"));
        // Without the ad module, loadVideo does nothing and the availability answer is status 0
        // with empty data.
        assertEquals("{}", line.getJSONObject("data").toString());
        assertThrows(IllegalArgumentException.class, () -> sdk.checkSelfPermission(bare, "android.permission.CAMERA"));
        assertThrows(IllegalArgumentException.class, () -> sdk.getUriForFile(bare, "a.b", new File("/x")));
        sdk.startRequestPermission(bare, new String[]{"android.permission.CAMERA"}, 9);
        assertNull(shadowOf(bare).getLastRequestedPermission());
    }

    @Test
    public void permissionsAreTheFrameworksAnswer() {
        String camera = "android.permission.CAMERA";
        // CAMERA is denied until the shadow application grants it; the SDK returns the framework's
        // answer both times.
        assertEquals(PackageManager.PERMISSION_DENIED, sdk.checkSelfPermission(activity, camera));
        shadowOf(activity.getApplication()).grantPermissions(camera);
        assertEquals(PackageManager.PERMISSION_GRANTED, sdk.checkSelfPermission(activity, camera));
        sdk.startRequestPermission(activity, new String[]{camera}, 9);
        assertEquals(9, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals("content://com.game.files/data/a.png",
                sdk.getUriForFile(activity, "com.game.files", new File("/data/a.png")).toString());
    }

    @Test
    public void activityEventsReachSQwanCore() {
        ActivityCallbackAdapter callback = YqSDK.getInstance().getActivityCallbackMgr().getActivityCallback();
        Intent intent = new Intent("go");
        callback.onStart();
        callback.onRestart();
        callback.onResume();
        callback.onPause();
        callback.onStop();
        callback.onDestroy();
        callback.onActivityResult(1, 2, intent);
        callback.onNewIntent(intent);
        callback.onRequestPermissionsResult(3, new String[0], new int[0]);
        callback.startActivity(intent);
        callback.startActivityForResult(intent, 4);
        callback.onWindowFocusChanged(true);
        callback.onConfigurationChanged(new Configuration());
        // Each event is logged under SQwanCore with its name and only some arguments:
        // onActivityResult shows the two codes but not the intent, and onRequestPermissionsResult
        // shows only its code.
        for (String event : new String[]{"onStart", "onRestart", "onResume", "onPause", "onStop", "onDestroy",
                "onActivityResult 1 2", "onNewIntent " + intent, "onRequestPermissionsResult 3", "startActivity " + intent,
                "startActivityForResult 4", "onWindowFocusChanged true", "onConfigurationChanged"}) {
            assertTrue(event, logged("SQwanCore", event));
        }
    }

    @Test
    public void resourcesAreHandedOverAndLaterCallsUseTheNewActivity() {
        // The three getters return exactly the object they are given.
        assertSame(activity.getResources(), sdk.getResources(activity.getResources()));
        assertSame(activity.getClassLoader(), sdk.getClassLoader(activity.getClassLoader()));
        assertSame(activity.getAssets(), sdk.getAssets(activity.getAssets()));
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.setActivity(next);
        sdk.openAgreement();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's context wraps next, so after setActivity later calls build on the new
        // activity.
        assertSame(next, ((ContextWrapper) dialog.getContext()).getBaseContext());
    }
}
