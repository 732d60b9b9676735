// Stand-in for the optional permission module (outside code) that initSDK loads by class name: it
// answers with the framework's own permission calls, and gives a content URI under the authority.
package com.yqgame.v4.support;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.selvinex.sdk.base.plugin.IPermissionListener;

import java.io.File;

public class PermissionTools implements IPermissionListener {

    public PermissionTools(Activity activity) {
    }

    @Override
    public int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    @Override
    public void startRequestPermission(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    @Override
    public Uri getUriForFile(Activity activity, String ident, File file) {
        return new Uri.Builder().scheme("content").authority(ident).path(file.getAbsolutePath()).build();
    }
}
