// Stand-in for the 37 game SDK (outside code: a sign-in, billing and share service). It answers
// from its input: init reads gid, pid and refer from sq_config.properties beside this file; login
// hands out a fresh token; pay answers unpaid unless a test's own call to setPaid(true) says
// otherwise; pages and the exit prompt are plain dialogs; everything else is logged under the tag
// "SQwanCore". Listeners that the real SDK fires itself are kept, with getters to fire them.
package com.sqwan.msdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.parameters.share.IShareInfo;
import com.parameters.share.ShareImageInfo;
import com.parameters.share.ShareMessage;
import com.parameters.share.ShareMultiImagesInfo;
import com.parameters.share.ShareTextInfo;
import com.parameters.share.ShareWebInfo;
import com.sqwan.msdk.api.SQAppConfig;
import com.sqwan.msdk.api.SQPushTransmitMessageListener;
import com.sqwan.msdk.api.SQResultListener;
import com.sqwan.msdk.api.SQScreenshotListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;
import java.util.UUID;

public class SQwanCore {

    private static final String TAG = "SQwanCore";
    private static SQwanCore instance;

    private Context context;
    private SQAppConfig appConfig;
    private String token;
    private boolean paid;

    private SQResultListener switchAccountListener;
    private SQResultListener backToGameLoginListener;
    private SQResultListener authResultListener;
    private SQScreenshotListener screenshotListener;
    private SQPushTransmitMessageListener pushTransmitMessageListener;

    public static synchronized SQwanCore getInstance() {
        if (instance == null) {
            instance = new SQwanCore();
        }
        return instance;
    }

    public void init(Context context, String appKey, SQResultListener listener) {
        this.context = context;
        Properties settings = new Properties();
        try (InputStream in = SQwanCore.class.getResourceAsStream("sq_config.properties")) {
            if (in == null) {
                throw new IOException("sq_config.properties is missing");
            }
            settings.load(in);
        } catch (IOException e) {
            listener.onFailture(-1, e.getMessage());
            return;
        }
        if (TextUtils.isEmpty(appKey)) {
            listener.onFailture(-1, "no app key");
            return;
        }
        appConfig = new SQAppConfig(settings.getProperty("gid"), settings.getProperty("pid"), settings.getProperty("refer"));
        Bundle bundle = new Bundle();
        bundle.putString("gid", appConfig.getGameid());
        bundle.putString("pid", appConfig.getPartner());
        bundle.putString("refer", appConfig.getRefer());
        listener.onSuccess(bundle);
    }

    public SQAppConfig getAppConfig() {
        return appConfig;
    }

    public void login(Context context, SQResultListener listener) {
        signIn(listener);
    }

    public void changeAccount(Context context, SQResultListener listener) {
        signIn(listener);
    }

    private void signIn(SQResultListener listener) {
        if (appConfig == null) {
            listener.onFailture(-2, "not initialized");
            return;
        }
        token = UUID.randomUUID().toString();
        Bundle bundle = new Bundle();
        bundle.putString("token", token);
        bundle.putString("gid", appConfig.getGameid());
        bundle.putString("pid", appConfig.getPartner());
        listener.onSuccess(bundle);
    }

    public void logout(Context context, SQResultListener listener) {
        if (token == null) {
            listener.onFailture(-3, "nobody is logged in");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("token", token);
        token = null;
        listener.onSuccess(bundle);
    }

    /** Billing is not rebuilt: only a test's own call makes pay answer paid. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void pay(Context context, String orderId, String productName, String currencyName, String serverId,
                    String serverName, String cpdefined, String roleId, String roleName, int rolelevel,
                    float price, int specialflag, SQResultListener listener) {
        log("pay orderId=" + orderId + " productName=" + productName + " currencyName=" + currencyName
                + " serverId=" + serverId + " serverName=" + serverName + " ext=" + cpdefined + " roleId=" + roleId
                + " roleName=" + roleName + " roleLevel=" + rolelevel + " price=" + price + " specialflag=" + specialflag);
        if (!paid) {
            listener.onFailture(-4, "order " + orderId + " unpaid");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putFloat("money", price);
        bundle.putBoolean("paid", true);
        listener.onSuccess(bundle);
    }

    public void share(ShareMessage message, SQResultListener listener) {
        IShareInfo info = message.getShareMessage();
        String content;
        if (info instanceof ShareImageInfo) {
            Bitmap bitmap = ((ShareImageInfo) info).getBitmap();
            if (bitmap == null) {
                listener.onFailture(-5, "no image to share");
                return;
            }
            content = bitmap.getWidth() + "x" + bitmap.getHeight();
        } else if (info instanceof ShareWebInfo) {
            content = ((ShareWebInfo) info).getPageUrl();
        } else if (info instanceof ShareTextInfo) {
            content = ((ShareTextInfo) info).getText();
        } else {
            content = String.valueOf(((ShareMultiImagesInfo) info).getImageUrls());
        }
        Bundle bundle = new Bundle();
        bundle.putInt("platform", message.getPlatform());
        bundle.putString("type", info.getClass().getSimpleName());
        bundle.putString("content", content);
        listener.onSuccess(bundle);
    }

    /** "authResultCheck" keeps the listener for forced logouts; any other feature answers at once. */
    public void performFeature(Context context, String name, String arg, SQResultListener listener) {
        log("performFeature " + name + " " + arg);
        if ("authResultCheck".equals(name)) {
            authResultListener = listener;
        } else if (listener != null && TextUtils.isEmpty(name)) {
            listener.onFailture(-6, "no feature named");
        } else if (listener != null) {
            Bundle bundle = new Bundle();
            bundle.putString("feature", name);
            bundle.putString("arg", arg);
            listener.onSuccess(bundle);
        }
    }

    public void creatRoleInfo(HashMap<String, String> info) {
        log("creatRoleInfo " + info);
    }

    public void submitRoleInfo(HashMap<String, String> info) {
        log("submitRoleInfo " + info);
    }

    public void upgradeRoleInfo(HashMap<String, String> info) {
        log("upgradeRoleInfo " + info);
    }

    public void showExitDailog(Context context, final SQResultListener listener) {
        new AlertDialog.Builder(context).setTitle("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> listener.onSuccess(new Bundle()))
                .setNegativeButton("Cancel", (dialog, which) -> listener.onFailture(0, "cancelled"))
                .show();
    }

    public void showSQWebDialog(String url) {
        page(context, "37 web page", url);
    }

    public void performFeatureBBS() {
        page(context, "37 forum", null);
    }

    public void showUAgreement(Context context) {
        page(context, "37 user agreement", null);
    }

    public void showSQPersonalDialog(Context context) {
        page(context, "37 real-name registration", null);
    }

    private void page(Context context, String title, String message) {
        log("page " + title);
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
    }

    public void setSwitchAccountListener(SQResultListener listener) {
        switchAccountListener = listener;
    }

    public SQResultListener getSwitchAccountListener() {
        return switchAccountListener;
    }

    public void setBackToGameLoginListener(SQResultListener listener) {
        backToGameLoginListener = listener;
    }

    public SQResultListener getBackToGameLoginListener() {
        return backToGameLoginListener;
    }

    public SQResultListener getAuthResultListener() {
        return authResultListener;
    }

    public void setScreenshotListener(SQScreenshotListener listener) {
        screenshotListener = listener;
    }

    public SQScreenshotListener getScreenshotListener() {
        return screenshotListener;
    }

    public void setSQPushTransmitMessageListener(SQPushTransmitMessageListener listener) {
        pushTransmitMessageListener = listener;
    }

    public SQPushTransmitMessageListener getSQPushTransmitMessageListener() {
        return pushTransmitMessageListener;
    }

    public Resources getResources(Resources resources) {
        return resources;
    }

    public ClassLoader getClassLoader(ClassLoader classLoader) {
        return classLoader;
    }

    public AssetManager getAssets(AssetManager assetManager) {
        return assetManager;
    }

    public void onStart() {
        log("onStart");
    }

    public void onRestart() {
        log("onRestart");
    }

    public void onResume() {
        log("onResume");
    }

    public void onPause() {
        log("onPause");
    }

    public void onStop() {
        log("onStop");
    }

    public void onDestroy() {
        log("onDestroy");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode + " " + resultCode);
    }

    public void onNewIntent(Intent intent) {
        log("onNewIntent " + intent);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionsResult " + requestCode);
    }

    public void startActivity(Intent intent) {
        log("startActivity " + intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        log("startActivityForResult " + requestCode);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        log("onWindowFocusChanged " + hasFocus);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        log("onConfigurationChanged");
    }

    private static void log(String msg) {
        Log.i(TAG, msg);
    }
}
