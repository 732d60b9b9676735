// Stand-in for the host framework's default channel user (outside code): the host calls these
// methods on a channel plug-in; here each default only logs, or answers "denied" and null.
package com.selvinex.sdk.impl;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.selvinex.sdk.utils.YqLog;

import java.io.File;

public abstract class SimpleDefaultUser {

    public void initSDK(Activity activity) {
        YqLog.d("initSDK: default");
    }

    public void login() {
        YqLog.d("login: default");
    }

    public void switchLogin() {
        YqLog.d("switchLogin: default");
    }

    public void logout() {
        YqLog.d("logout: default");
    }

    public void submitExtraData(String jsonObject) {
        YqLog.d("submitExtraData: default");
    }

    public void exit() {
        YqLog.d("exit: default");
    }

    public void performFeature(String... params) {
        YqLog.d("performFeature: default");
    }

    public void performFeature(boolean isUseCallback, String... params) {
        YqLog.d("performFeature: default");
    }

    public void showBbs() {
        YqLog.d("showBbs: default");
    }

    public void openLink(String url) {
        YqLog.d("openLink: default");
    }

    public void showGift() {
        YqLog.d("showGift: default, not offered by this channel");
    }

    public void openAgreement() {
        YqLog.d("openAgreement: default");
    }

    public void channelInfo() {
        YqLog.d("channelInfo: default");
    }

    public void ShowUserCenter() {
        YqLog.d("ShowUserCenter: default");
    }

    public void realNameRegister() {
        YqLog.d("realNameRegister: default");
    }

    public void share(String jsonObject) {
        YqLog.d("share: default");
    }

    public int checkSelfPermission(Context context, String permission) {
        return PackageManager.PERMISSION_DENIED;
    }

    public void startRequestPermission(Activity activity, String[] permissions, int requestCode) {
        YqLog.d("startRequestPermission: default");
    }

    public Uri getUriForFile(Activity activity, String ident, File file) {
        return null;
    }
}
