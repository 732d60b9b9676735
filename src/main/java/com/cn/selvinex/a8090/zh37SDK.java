/*
 * Connects the game's generic SDK calls to SQwanCore. Each SQwanCore callback is turned into a
 * numeric result code and a JSON string sent through ReturnData, and bundle2JSON flattens the
 * Bundles. initSDK must run first: it stores the activity that showToast, login, pay and the other
 * calls read, sends activity lifecycle events to SQwanCore, starts SQwanCore init, and loads
 * optional ad-video and permission modules by class name. Most listeners are registered only after
 * init succeeds. Sharing parses its JSON on a single-thread executor, builds an IShareInfo for the
 * share type, and passes the resulting ShareMessage to SQwanCore.
 */
package com.cn.selvinex.a8090;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.parameters.share.IShareInfo;
import com.parameters.share.ShareImageInfo;
import com.parameters.share.ShareMessage;
import com.parameters.share.ShareMultiImagesInfo;
import com.parameters.share.ShareTextInfo;
import com.parameters.share.ShareWebInfo;
import com.sqwan.msdk.SQwanCore;
import com.sqwan.msdk.api.SQAppConfig;
import com.sqwan.msdk.api.SQPushTransmitMessageListener;
import com.sqwan.msdk.api.SQResultListener;
import com.selvinex.sdk.YqSDK;
import com.selvinex.sdk.base.plugin.IAdVideoListener;
import com.selvinex.sdk.base.plugin.IPermissionListener;
import com.selvinex.sdk.impl.ActivityCallbackAdapter;
import com.selvinex.sdk.impl.SimpleDefaultUser;
import com.selvinex.sdk.model.PayExtraData;
import com.selvinex.sdk.model.ReturnData;
import com.selvinex.sdk.utils.SDKTools;
import com.selvinex.sdk.utils.ScreenCaptureUtils;
import com.selvinex.sdk.utils.YqLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class zh37SDK extends SimpleDefaultUser {

    /**
     * Filled lazily by getInstance; every later call to getInstance returns this same object and
     * its state.
     */
    private static zh37SDK instance;

    /**
     * Passed to SQwanCore.init as the app key.
     */
    private static final String APPKEY = "YOUR_37_APP_KEY";
    private Activity activity;
    /**
     * Created in initSDK and registered with YqSDK's activity callback manager, which sends host
     * activity lifecycle events to SQwanCore.
     */
    MyActivityCallback activityCallback;

    /**
     * Used only when performFeature is called with isUseCallback true. Success reports code 101
     * with the bundle as JSON. Failure reports code 100 with the message, and the SDK's own error
     * code is not passed on.
     */
    SQResultListener mSQResultListener = new SQResultListener() {
        @Override
        public void onSuccess(Bundle bundle) {
            ReturnData.setResultSuccess(101, "success", bundle2JSON(bundle));
        }

        @Override
        public void onFailture(int errorCode, String msg) {
            ReturnData.setResultFailed(100, msg);
        }
    };

    /**
     * Stays null when the ad module cannot be created; every ad method then returns without doing
     * anything.
     */
    private IAdVideoListener mIAdVideoListener = null;
    /**
     * When this stays null, checkSelfPermission and getUriForFile throw and startRequestPermission
     * does nothing.
     */
    private IPermissionListener mIPermissionListener = null;

    /**
     * Created on the first call with no locking; from then on the stored instance is returned.
     */
    public static zh37SDK getInstance() {
        if (instance == null) {
            instance = new zh37SDK();
        }
        return instance;
    }

    @Override
    public void initSDK(Activity activity) {
        // Stored before SQwanCore init so that init's callbacks and showToast can use it.
        this.activity = activity;
        activityCallback = new MyActivityCallback();
        // 接入生命周期
        YqSDK.getInstance().getActivityCallbackMgr().setActivityCallback(activityCallback);

        // 37 SDK 初始化
        try {
            // An exception thrown while init is being called is only logged, so both reflective
            // module lookups below still run.
            initSQwanCore(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Any Throwable from the lookup is caught. A result that does not implement
            // IAdVideoListener is dropped, so in both cases the field stays null.
            Object object = SDKTools.newInstance("com.selvinex.mylibrary.AdVideoMgr", this.activity);
            if (object instanceof IAdVideoListener) {
                mIAdVideoListener = (IAdVideoListener) object;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            // Works the same way as the ad module lookup. On failure it also logs that the
            // install-permission module is missing.
            Object object = SDKTools.newInstance("com.yqgame.v4.support.PermissionTools", this.activity);
            if (object instanceof IPermissionListener) {
                mIPermissionListener = (IPermissionListener) object;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            YqLog.d("缺少获取安装权限模块");
        }
    }

    /**
     * Called only from the success callback of SQwanCore.init, so these three listeners exist only
     * once init has succeeded.
     */
    private void init37SDK(Activity activity) {
        captureScreen(activity);
        setBackToGameLoginListener(activity);
        setPerformFeature(activity);
    }


    @Override
    public void performFeature(String... params) {
        // Calls the two-argument overload with no result listener.
        performFeature(false, params);
    }

    @Override
    public void performFeature(boolean isUseCallback, String... params) {
        // params[0] is the feature name and must be present, otherwise the array access throws.
        // The second element is passed when there is one and null when there is not. For example,
        // performFeature(true, "a") sends "a", null and mSQResultListener.
        SQwanCore.getInstance().performFeature(activity, params[0], params.length > 1 ? params[1] : null, isUseCallback ? mSQResultListener : null);
    }


    /**
     * 踢下线回调：失败时通知登出
     *
     * @param activity the activity
     */
    private void setPerformFeature(final Activity activity) {
        // Runs the "authResultCheck" feature with its own listener. Success only logs. Failure is
        // reported to the game through ReturnData.onLogout, so the game treats it as a logout.
        SQwanCore.getInstance().performFeature(activity, "authResultCheck", null, new SQResultListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                YqLog.d("踢下线回调无需处理: onSuccess");
            }

            @Override
            public void onFailture(int i, String msg) {
                YqLog.d("code:" + i + " message:" + msg);

                // A JSONException from put is only printed, and onLogout is still called with
                // whatever the object holds at that point.
                JSONObject jo = new JSONObject();
                try {
                    jo.put("code", i);
                    jo.put("msg", msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ReturnData.onLogout(jo.toString());
            }
        });
    }

    /**
     * 切换账号的监听
     *
     * @param activity the activity
     */
    private void setBackToGameLoginListener(Activity activity) {
        // When SQwanCore sends the player back to the game login, a toast is shown and the bundle
        // is reported through onLogout. A failure is only logged.
        SQwanCore.getInstance().setBackToGameLoginListener(new SQResultListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                showToast("切换账号成功");
                YqLog.d("setBackToGameLoginListener 切换账号成功:");
                ReturnData.onLogout(bundle2JSON(bundle));
            }

            @Override
            public void onFailture(int i, String msg) {
                YqLog.d("登出失败：\n code:" + i + "\n msg:" + msg);
            }
        });
    }

    /**
     * 悬浮窗切换账号的监听
     *
     * @param activity the activity
     */
    private void setSwitchAccountListener(final Activity activity) {
        // Registered before init is called. A switch made from the floating window is reported as
        // a login, code 4, with type "switchAccount". A failure only logs and shows a toast.
        SQwanCore.getInstance().setSwitchAccountListener(new SQResultListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                YqLog.d("悬浮窗切换账号成功:");
                login(bundle, "switchAccount");
            }

            @Override
            public void onFailture(int code, String error) {
                YqLog.d("悬浮窗切换账号失败:\n" + "code=" + code + "\n msg=" + error);
                showToast("悬浮窗切换账号失败\n code:" + code + "\n msg:" + error);
            }
        });
    }

    /**
     * 截屏回调
     *
     * @param activity the activity
     */
    private void captureScreen(final Activity activity) {
        // The lambda captures the activity passed here, so a later setActivity call does not
        // change which activity is captured.
        SQwanCore.getInstance().setScreenshotListener(() -> ScreenCaptureUtils.captureScreen(activity));
    }

    /**
     * The switch-account listener is set before init. The other listeners wait for init success in
     * init37SDK.
     */
    private void initSQwanCore(final Activity activity) {
        setSwitchAccountListener(activity);
        SQwanCore.getInstance().init(activity, APPKEY, new SQResultListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                // The post-init listeners are registered before code 1 is reported, so they are in
                // place when the game reacts to init success.
                init37SDK(activity);
                LeBianSDK.setPrivacyChecked(activity.getApplication());
                ReturnData.setResultSuccess(1, "success", bundle2JSON(bundle));
            }

            @Override
            public void onFailture(int resultCode, String resultMessage) {
                showToast("初始化失败");
                // Reports code 2 with the SDK message. The numeric resultCode is dropped.
                ReturnData.setResultFailed(2, resultMessage);
            }
        });

        // Each push transmission message is reported as code 20 with the raw message string.
        SQwanCore.getInstance().setSQPushTransmitMessageListener(new SQPushTransmitMessageListener() {
            @Override
            public void onReceiveTransmitMessage(String message) {
                ReturnData.setResultSuccess(20, message); // transmission message
            }
        });

    }

    /**
     * Every value goes through String.valueOf, so {gid: 1001, token: "abc"} becomes
     * {"gid":"1001","token":"abc"}, and a null value becomes the string "null". A key that fails
     * to store is skipped alone. If the bundle is null, keySet throws inside the outer catch and
     * "{}" is returned.
     */
    private String bundle2JSON(Bundle bundle) {
        JSONObject jsonObject = new JSONObject();
        try {
            for (String key : bundle.keySet()) {
                YqLog.d("key: " + key + " value: " + bundle.get(key));
                try {
                    jsonObject.put(key, String.valueOf(bundle.get(key)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * @param activity   　 activity
     * @param orderId    　 订单ID(查单凭证)(必填)
     * @param productName 产品名称(必填)
     * @param currencyName 货币名称(必填)
     * @param serverId     游戏服务器ID
     * @param serverName   游戏服务器名称	(必填)
     * @param cpdefined    自定义数据(最大200长度字符)(必填)
     * @param roleId       角色ID(必填)
     * @param roleName     角色名称
     * @param rolelevel    角色等级(必填)
     * @param price        金额/元(必填)
     * @param specialflag  无特殊意义参数，填0即可
     */
    private void pay(Context activity,
                     String orderId,
                     String productName,
                     String currencyName,
                     String serverId,
                     String serverName,
                     String cpdefined,
                     String roleId,
                     String roleName,
                     int rolelevel,
                     float price,
                     int specialflag) {
        // Success reports code 10 with {"result":"success","bundle":...}. The bundle field holds
        // bundle2JSON's output as a string, not as a nested object. Failure shows a toast and
        // reports code 11 with {"result":message,"code":resultCode}.
        SQwanCore.getInstance().pay(activity, orderId, productName, currencyName, serverId, serverName, cpdefined, roleId, roleName, rolelevel, price, specialflag, new SQResultListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                JSONObject jo = new JSONObject();
                try {
                    jo.put("result", "success");
                    jo.put("bundle", bundle2JSON(bundle));
                    YqLog.i("购买成功-返回给客户端的是：", jo.toString());
                    ReturnData.setResultSuccess(10, "success", jo.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailture(int resultCode, String resultMessage) {
                JSONObject jo = new JSONObject();
                try {
                    showToast(resultMessage);
                    jo.put("result", resultMessage);
                    jo.put("code", resultCode);
                    YqLog.i("购买失败-返回给客户端的是：", jo.toString());
                    ReturnData.setResultFailed(11, jo.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 发起支付
     */
    public void pay(String payObject) {
        // Takes the raw pay JSON. It is parsed by jsonToPayObject, and the entity's fields are
        // passed in order to the private overload.
        PayEntity params = jsonToPayObject(payObject);
        // Pay data that does not parse, or a role level or price that is not a number, skips
        // payment and reports failure code 11.
        if (params != null) {
            // Uses the stored activity as the Context. dradio is passed as specialflag.
            pay(activity, params.doid, params.dpt, params.dcn, params.dsid, params.dsname, params.dext, params.drid, params.drname, params.drlevel, params.dmoney, params.dradio);
        } else {
            ReturnData.setResultFailed(11, "{\"result\":\"invalid pay data\"}");
        }
    }

    /**
     * 登录
     */
    @Override
    public void login() {
        // Success reports code 4 with type "login" through the shared login helper. Failure
        // reports code 5 with the message.
        SQwanCore.getInstance().login(activity, new SQResultListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                showToast("登录成功");
                login(bundle, "login");
            }

            @Override
            public void onFailture(int resultCode, String resultMessage) {
                showToast("登录失败\n code:" + resultCode + "\n msg:" + resultMessage);
                ReturnData.setResultFailed(5, resultMessage);
            }
        });
    }

    /**
     * Shared by login, changeAccount and the floating-window switch. All three report code 4, and
     * the type string tells them apart. The bundle is logged and then sent as JSON.
     */
    private void login(Bundle bundle, String type) {
        YqLog.d("Login Bundle:\n token:" + bundle.getString("token") + "\n gid:" + bundle.getString("gid") + "\n pid:" + bundle.getString("pid"));
        ReturnData.setResultSuccess(4, type, bundle2JSON(bundle));
    }

    /**
     * 论坛
     */
    @Override
    public void showBbs() {
        // Opens the forum view through performFeatureBBS and reports no result.
        SQwanCore.getInstance().performFeatureBBS();
    }

    /**
     * 切换用户
     */
    @Override
    public void switchLogin() {
        // A successful account change is reported like a login, code 4, with type "changeAccount".
        // A failure uses the same code 5 as login.
        SQwanCore.getInstance().changeAccount(activity, new SQResultListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                login(bundle, "changeAccount");
            }

            @Override
            public void onFailture(int resultCode, String resultMessage) {
                showToast("登录失败\n code:" + resultCode + "\n msg:" + resultMessage);
                ReturnData.setResultFailed(5, resultMessage);
            }
        });
    }


    /**
     * 登出
     */
    @Override
    public void logout() {
        // Success is reported through ReturnData.onLogout. Failure only shows a toast, so the game
        // gets no result.
        SQwanCore.getInstance().logout(activity, new SQResultListener() {
            @Override
            public void onSuccess(Bundle data) {
                ReturnData.onLogout(bundle2JSON(data));
            }

            @Override
            public void onFailture(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * 提交数据
     */
    @Override
    public void submitExtraData(String jsonObject) {
        YqLog.d("打点数据：" + jsonObject);
        // jsonToSubmitObject returns an empty map for JSON that does not parse. dataType is then
        // missing and the default branch only logs.
        HashMap<String, String> params = jsonToSubmitObject(jsonObject);

        YqLog.d("打点数据转换：" + params.toString());

        // -1 stands for "no usable type". For example, "dataType":"10" parses to 10, while "abc"
        // throws inside the try and leaves -1.
        int dataType = -1;
        String value = null;
        try {
            value = params.get("dataType");
            if (value != null) {
                dataType = Integer.parseInt(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only types 3, 4 and 10 reach SQwanCore. The whole map is passed, including the dataType
        // key itself.
        switch (dataType) {
            case 3://创建角色
                YqLog.d("该数据类型不进行上报：" + "创建角色");
                SQwanCore.getInstance().creatRoleInfo(params);
                break;
            case 4://角色进入
                YqLog.d("该数据类型不进行上报：" + "角色登录");
                SQwanCore.getInstance().submitRoleInfo(params);
                break;
            case 10://角色升级
                YqLog.d("该数据类型不进行上报：" + "角色升级");
                SQwanCore.getInstance().upgradeRoleInfo(params);
                break;
            default://其他
                YqLog.d("该数据类型不进行上报：" + dataType);
                break;
        }
    }


    /**
     * 退出
     */
    @Override
    public void exit() {
        // Confirming the exit dialog ends the process with System.exit(0) and sends no result to
        // the game first. Cancelling only shows a toast.
        SQwanCore.getInstance().showExitDailog(activity, new SQResultListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                YqLog.d("登出完成，请处理游戏逻辑(例如清理资源、退出游戏等)");
                showToast("登出完成");
                System.exit(0);
            }

            @Override
            public void onFailture(int code, String msg) {
                showToast("取消登出");
            }
        });
    }

    @Override
    public void openLink(String url) {
        // Shows the URL in SQwanCore's web dialog.
        SQwanCore.getInstance().showSQWebDialog(url);
    }

    @Override
    public void showGift() {
        // Leaves gift display to the base class.
        super.showGift();
    }

    /**
     * 用户协议
     */
    @Override
    public void openAgreement() {
        SQwanCore.getInstance().showUAgreement(activity);
    }

    /**
     * 渠道信息
     */
    @Override
    public void channelInfo() {
        YqLog.d("===channelInfo=== ");
        // Reads game id, partner and refer from SQwanCore's app config and reports them under the
        // keys gid, pid and refer as code 105.
        SQAppConfig sqAppConfig = SQwanCore.getInstance().getAppConfig();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gid", sqAppConfig.getGameid());
            jsonObject.put("pid", sqAppConfig.getPartner());
            jsonObject.put("refer", sqAppConfig.getRefer());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ReturnData.setSuccessResult(105, jsonObject.toString());
    }


    /**
     * Has no body, so nothing is shown and no result is reported.
     */
    @Override
    public void ShowUserCenter() {

    }

    /**
     * Runs through runOnUiThread so that SDK callbacks on any thread can show a toast. Needs
     * activity to be set by initSDK or setActivity first.
     */
    private void showToast(final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns the Resources that SQwanCore gives back for the ones passed in.
     */
    public Resources getResources(Resources resources) {
        return SQwanCore.getInstance().getResources(resources);
    }

    /**
     * Returns the ClassLoader that SQwanCore gives back for the one passed in.
     */
    public ClassLoader getClassLoader(ClassLoader classLoader) {
        return SQwanCore.getInstance().getClassLoader(classLoader);
    }

    /**
     * Returns the AssetManager that SQwanCore gives back for the one passed in.
     */
    public AssetManager getAssets(AssetManager assetManager) {
        return SQwanCore.getInstance().getAssets(assetManager);
    }

    /**
     * 显示个人实名认证窗口
     */
    @Override
    public void realNameRegister() {
        // Opens SQwanCore's personal real-name dialog on the stored activity.
        SQwanCore.getInstance().showSQPersonalDialog(activity);
    }

    /**
     * Changes the activity used by later calls. Listeners set up in initSQwanCore and
     * captureScreen keep the activity they were given at that time.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Filled only by jsonToPayObject. The fields follow the order of the private pay parameters.
     */
    public static class PayEntity {
        String doid;
        String dpt;
        String dcn;
        String dsid;
        String dsname;
        String dext;
        String drid;
        String drname;
        int drlevel;
        float dmoney;
        int dradio;

        /**
         * Used only to log the entity before payment.
         */
        @Override
        public String toString() {
            return "PayEntity{" +
                    "doid='" + doid + '\'' +
                    ", dpt='" + dpt + '\'' +
                    ", dcn='" + dcn + '\'' +
                    ", dsid='" + dsid + '\'' +
                    ", dsname='" + dsname + '\'' +
                    ", dext='" + dext + '\'' +
                    ", drid='" + drid + '\'' +
                    ", drname='" + drname + '\'' +
                    ", drlevel=" + drlevel +
                    ", dmoney=" + dmoney +
                    ", dradio=" + dradio +
                    '}';
        }
    }

    /**
     * Static, and shares no state with the instance. Returns the filled entity, or null on any
     * parse or conversion failure.
     */
    public static PayEntity jsonToPayObject(String object) {
        PayEntity payEntity = new PayEntity();

        PayExtraData extradata = ReturnData.json2object(object, PayExtraData.class);
        // When parsing yields nothing, null is returned.
        if (extradata == null) {
            YqLog.d(PayExtraData.class.getName(), "newInstance object is null");
            return null;
        }
        try {
            payEntity.doid = extradata.orderId;
            payEntity.dpt = extradata.productName;
            payEntity.dcn = extradata.currencyName;
            payEntity.dsid = extradata.serverId;
            payEntity.dsname = extradata.serverName;
            payEntity.dext = extradata.ext;
            payEntity.drid = extradata.roleId;
            payEntity.drname = extradata.roleName;
            // Both numbers are parsed in one try block. roleLevel "12" and price "6.0" give 12 and
            // 6.0f. A bad or missing roleLevel or price gives null.
            try {
                payEntity.drlevel = Integer.parseInt(extradata.roleLevel);
                payEntity.dmoney = Float.parseFloat(extradata.price);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            // Copied as-is and later passed to SQwanCore as specialflag.
            payEntity.dradio = extradata.radio;

        } catch (Exception e) {
            e.printStackTrace();
            // null is also returned when copying a field throws.
            return null;
        }
        // The entity is logged only after every field has been set.
        YqLog.d("=========前往37支付=========");
        YqLog.d(payEntity.toString());
        YqLog.d("=========前往37支付=========");
        return payEntity;
    }


    /**
     * Each value is turned into a string with + "", so nested objects become their JSON text and
     * JSON null becomes "null". Input that does not parse gives an empty map, never null.
     */
    public HashMap<String, String> jsonToSubmitObject(String jsonObject) {
        HashMap<String, String> jsonMap = new HashMap<>();
        try {
            JSONObject object = new JSONObject(jsonObject);
            Iterator<String> keysItr = object.keys();
            while (keysItr.hasNext()) {
                String key = keysItr.next();
                jsonMap.put(key, object.get(key) + "");
            }
            YqLog.i("事件上报json:" + jsonMap.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonMap;
    }


    // ----------------------------------------------------------------ad video------------------------------------------------------------------------

    public void validateIntegration() {
        // Like the other ad methods, this forwards to the loaded module and does nothing when none
        // was found.
        if (mIAdVideoListener != null) {
            mIAdVideoListener.validateIntegration();
        }
    }

    public void showAd() {
        if (mIAdVideoListener != null) {
            mIAdVideoListener.showAd();
        }
    }

    /**
     * Passes the JSON string to the module unchanged.
     */
    public void showV2Ad(String jsonStr) {
        if (mIAdVideoListener != null) {
            mIAdVideoListener.showV2Ad(jsonStr);
        }
    }

    /**
     * Passes the app id to the module unchanged.
     */
    public void initV2Ad(String appid) {
        if (mIAdVideoListener != null) {
            mIAdVideoListener.initV2Ad(appid);
        }
    }

    /**
     * Always reports code 71. It sends 1 and "success" when a video is available; otherwise it
     * sends 0 and "failed". With no module loaded, the JSON object is empty.
     */
    public void isVideoAvailable() {
        boolean available = false;
        JSONObject jsonObject = new JSONObject();
        if (mIAdVideoListener != null) {
            try {
                available = mIAdVideoListener.isVideoAvailable();
                jsonObject.put("available", available);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ReturnData.setMessageResult(71, available ? 1 : 0, available ? "success" : "failed", jsonObject);
    }

    public void setAdUserId(String userId) {
        // A null or empty id is ignored, and so is a missing module.
        if (!TextUtils.isEmpty(userId) && mIAdVideoListener != null) {
            mIAdVideoListener.setAdUserId(userId);
        }
    }

    public void setDynamicUserId(String userId) {
        // Uses the same null-or-empty and module checks as setAdUserId.
        if (!TextUtils.isEmpty(userId) && mIAdVideoListener != null) {
            mIAdVideoListener.setDynamicUserId(userId);
        }
    }

    public void initAd() {
        if (mIAdVideoListener != null) {
            mIAdVideoListener.initAd();
        }
    }

    public void loadVideo() {
        if (mIAdVideoListener != null) {
            mIAdVideoListener.loadVideo();
        }
    }


    /**
     * Each hook calls the adapter's version first and then SQwanCore's, so that SQwanCore sees
     * every host activity event.
     */
    public class MyActivityCallback extends ActivityCallbackAdapter {
        @Override
        public void onStart() {
            super.onStart();
            SQwanCore.getInstance().onStart();
        }

        @Override
        public void onRestart() {
            super.onRestart();
            SQwanCore.getInstance().onRestart();
        }

        @Override
        public void onResume() {
            super.onResume();
            SQwanCore.getInstance().onResume();
        }

        @Override
        public void onPause() {
            super.onPause();
            SQwanCore.getInstance().onPause();
        }

        @Override
        public void onStop() {
            super.onStop();
            SQwanCore.getInstance().onStop();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            SQwanCore.getInstance().onDestroy();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            SQwanCore.getInstance().onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void onNewIntent(Intent intent) {
            super.onNewIntent(intent);
            SQwanCore.getInstance().onNewIntent(intent);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode,
                                               String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            SQwanCore.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        @Override
        public void startActivity(Intent intent) {
            // SQwanCore is called before super here, the reverse of the lifecycle hooks above.
            SQwanCore.getInstance().startActivity(intent);
            super.startActivity(intent);
        }

        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
            // Uses the same SQwanCore-then-super order as startActivity.
            SQwanCore.getInstance().startActivityForResult(intent, requestCode);
            super.startActivityForResult(intent, requestCode);
        }

        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            super.onWindowFocusChanged(hasFocus);
            SQwanCore.getInstance().onWindowFocusChanged(hasFocus);
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            SQwanCore.getInstance().onConfigurationChanged(newConfig);
        }
    }


    /**
     * 检测权限
     */
    @Override
    public int checkSelfPermission(Context context, String permission) {
        // Throws IllegalArgumentException when no permission module was loaded, unlike
        // startRequestPermission, which does nothing in that case.
        if (mIPermissionListener == null) {
            throw new IllegalArgumentException("mIPermissionListener is null");
        }
        return mIPermissionListener.checkSelfPermission(context, permission);
    }

    /**
     * 开启请求权限
     */
    @Override
    public void startRequestPermission(Activity activity, String[] permissions, int requestCode) {
        // Does nothing when no permission module was loaded.
        if (mIPermissionListener != null) {
            mIPermissionListener.startRequestPermission(activity, permissions, requestCode);
        }
    }

    /**
     * 请求文件
     */
    @Override
    public Uri getUriForFile(Activity activity, String ident, File file) {
        // Like checkSelfPermission, throws when the permission module is absent instead of
        // returning null.
        if (mIPermissionListener == null) {
            throw new IllegalArgumentException("mIPermissionListener is null");
        }
        return mIPermissionListener.getUriForFile(activity, ident, file);
    }


    /**
     * 分享
     *
     * @param jsonObject
     */
    @Override
    public void share(String jsonObject) {
        // Reports code 23 with the bundle as JSON when the share succeeds, and code 24 with
        // {"code","message"} when it fails. If no ShareMessage could be built, it reports code 24
        // with code 0. The callback can run on the executor's worker thread rather than the main
        // thread.
        createShareMessage(jsonObject, new IShareMessageCallback() {
            @Override
            public void onResult(ShareMessage shareMessage) {
                if (shareMessage == null) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("code", 0);
                        object.put("message", "ShareMessage is null");
                    } catch (JSONException e) {
                        e.fillInStackTrace();
                    }
                    ReturnData.setResult(24, false, object.toString());
                } else {
                    SQwanCore.getInstance().share(shareMessage, new SQResultListener() {
                        @Override
                        public void onSuccess(Bundle bundle) {
                            ReturnData.setResult(23, true, SDKTools.bundle2json(bundle));
                        }

                        @Override
                        public void onFailture(int i, String s) {
                            JSONObject object = new JSONObject();
                            try {
                                object.put("code", i);
                                object.put("message", s);
                            } catch (JSONException e) {
                                e.fillInStackTrace();
                            }
                            ReturnData.setResult(24, false, object.toString());
                        }
                    });
                }
            }
        });
    }


    /**
     * Parsing and conversion run on the single-thread executor, so local image decoding does not
     * block the caller. Any Throwable along the way sends null to the callback, and share reports
     * that as a failure.
     */
    private void createShareMessage(String shareJson, final IShareMessageCallback callback) {
        executor.execute(() -> {
            try {
                ShareExtraInfo shareExtraInfo = ShareExtraInfo.parseJson(shareJson);
                convertShareExtraInfoToShareInfo(shareExtraInfo, new IShareInfoCallback() {
                    @Override
                    public void onResult(IShareInfo info) {
                        if (info == null) {
                            callback.onResult(null);
                        } else {
                            ShareMessage shareMessage = new ShareMessage();
                            shareMessage.setShareMessage(info);
                            // Turns off preview and uses the platform from the parsed JSON.
                            shareMessage.setSkipPreview(true);
                            shareMessage.setPlatform(shareExtraInfo.sharePlatform);
                            callback.onResult(shareMessage);
                        }
                    }
                });
            } catch (Throwable e) {
                callback.onResult(null);
            }
        });
    }


    /**
     * Receives null for every failure to build a message, whatever its cause.
     */
    interface IShareMessageCallback {
        void onResult(ShareMessage shareMessage);
    }


    /**
     * A field initializer, so it exists as soon as the instance is constructed, before any call to
     * share.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();


    /**
     * 多图分享
     */
    private static ShareMultiImagesInfo getShareMultiImagesInfo(ShareExtraInfo shareExtraInfo) {
        // Holds a single image: the list contains only imageLocalPath. The url field is passed as
        // the fail URL.
        ShareMultiImagesInfo shareMultiImagesInfo = new ShareMultiImagesInfo();
        shareMultiImagesInfo.setTitle(shareExtraInfo.title);
        shareMultiImagesInfo.setContent(shareExtraInfo.describe);
        shareMultiImagesInfo.setFailUrl(shareExtraInfo.url);
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(shareExtraInfo.imageLocalPath);
        shareMultiImagesInfo.setImageUrls(imageUrls);
        shareMultiImagesInfo.setGroupId(shareExtraInfo.groupId);
        shareMultiImagesInfo.setTags(shareExtraInfo.tags);
        return shareMultiImagesInfo;
    }


    /**
     * Picks the share content by shareType: 1 is an image, 2 is a web page, 3 is text and 4 is
     * multiple images. Any other value reports null.
     */
    private static void convertShareExtraInfoToShareInfo(ShareExtraInfo shareExtraInfo, IShareInfoCallback callback) {
        switch (shareExtraInfo.shareType) {
            case 1:
                ShareImageInfo shareImageInfo = new ShareImageInfo();
                // With no local path, the image is fetched from imageUrl, and the result arrives
                // asynchronously through ImageDownloader's callback. Otherwise the local file is
                // decoded at once.
                if (TextUtils.isEmpty(shareExtraInfo.imageLocalPath)) {
                    new ImageDownloader().downloadBitmap(shareExtraInfo.imageUrl, new ImageDownloader.Callback() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            if (bitmap == null) {
                                callback.onResult(null);
                            } else {
                                shareImageInfo.setBitmap(bitmap);
                                callback.onResult(shareImageInfo);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            e.fillInStackTrace();
                            callback.onResult(null);
                        }
                    });
                } else {
                    // decodeFile returns null for an unreadable file. The share then fails like a
                    // failed download.
                    Bitmap bitmap = BitmapFactory.decodeFile(shareExtraInfo.imageLocalPath);
                    shareImageInfo.setBitmap(bitmap);
                    callback.onResult(bitmap == null ? null : shareImageInfo);
                }
                break;
            case 2:
                ShareWebInfo shareWebInfo = new ShareWebInfo();
                shareWebInfo.setTitle(shareExtraInfo.title);
                shareWebInfo.setDesc(shareExtraInfo.describe);
                shareWebInfo.setPageUrl(shareExtraInfo.url);
                // A missing or unreadable thumbnail gives a null bitmap, but the web share is
                // still sent, unlike the image case.
                shareWebInfo.setThumbBmp(BitmapFactory.decodeFile(shareExtraInfo.thumbLocalPath));
                callback.onResult(shareWebInfo);
                break;
            case 3:
                ShareTextInfo shareTextInfo = new ShareTextInfo();
                // Uses describe as the only text of the share.
                shareTextInfo.setText(shareExtraInfo.describe);
                callback.onResult(shareTextInfo);
                break;
            case 4:
                callback.onResult(getShareMultiImagesInfo(shareExtraInfo));
                break;
            default:
                callback.onResult(null);
                break;
        }
    }


    /**
     * Receives null whenever no content could be built for the share type.
     */
    interface IShareInfoCallback {
        void onResult(IShareInfo shareInfo);
    }

}
