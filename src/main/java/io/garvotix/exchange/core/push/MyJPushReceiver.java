/*
 * Receives callbacks from the JPush private SDK and keeps the push alias and tags in step with
 * login state. onConnectStatus stores the connection state in the static connected flag.
 * updateAliasAndTags checks that flag before it sets the alias to the user's UID and swaps the
 * prelogin and logout tags for postlogin. On disconnect, the receiver asks the application to
 * initialise JPush again. Notification taps are parsed from the payload extra and routed through
 * the application's delayGo.
 */
package io.garvotix.exchange.core.push;

import android.content.Context;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Log;

import app.auth.session.UserSession;
import app.dispatch.ActionConsumer;

import cn.jiguang.privates.common.component.JCommonReceiver;
import cn.jiguang.privates.core.api.JCorePrivatesApi;
import cn.jiguang.privates.push.api.JPushPrivatesApi;
import cn.jiguang.privates.push.api.NotificationMessage;
import cn.jiguang.privates.push.api.TagMessage;

import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.utils.LogUtil;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJPushReceiver extends JCommonReceiver {
    /**
     * Written on each connection change and read by updateAliasAndTags. Because it is static, all
     * receiver instances share it.
     */
    public static boolean connected;

    public static void updateAliasAndTags() {
        if (connected) {
            UserSession session = UserSession.instance;
            // Both a connection and a logged-in session are required, otherwise nothing is sent.
            if (session.isLoggedIn()) {
                JPushPrivatesApi.setAlias(BMApplication.getInstance(), 1030, session.getUser().getUID());
                JPushPrivatesApi.addTag(BMApplication.getInstance(), 1040, "postlogin");
                JPushPrivatesApi.deleteTag(BMApplication.getInstance(), 1040, "prelogin", "logout");
            }
        }
    }

    public static void updateLogoutTags() {
        // Unlike the login update, this runs whether or not the SDK is connected.
        JPushPrivatesApi.addTag(BMApplication.getInstance(), 1040, "logout");
        JPushPrivatesApi.deleteTag(BMApplication.getInstance(), 1040, "prelogin", "postlogin");
    }

    @Override
    public void onConnectStatus(Context context, boolean connected) {
        super.onConnectStatus(context, connected);
        MyJPushReceiver.connected = connected;
        // The registration ID is emitted after a 3000 ms delay, which RxJava runs on its
        // computation scheduler rather than this callback's thread.
        if (connected) {
            // The device's version/channel/language tags and the user's alias, once registered.
            Observable.just(JCorePrivatesApi.getRegistrationId(context)).delay(3000, TimeUnit.MILLISECONDS).subscribe(new ActionConsumer(this, 23));
        } else {
            BMApplication.getInstance().initJPush();
        }
    }

    @Override
    public void onTagMessage(Context context, TagMessage tagMessage) {
        super.onTagMessage(context, tagMessage);

        LogUtil.i("jiguang_asd", "onTagMessage---" + tagMessage.toString());
    }

    @Override
    public void onNotificationStatus(Context context, boolean isOpen) {
    }

    @Override
    public void onNotificationArrived(Context context, NotificationMessage message) {
        message.toString();
    }

    @Override
    public void onNotificationClicked(Context context, NotificationMessage message) {
        BaseBundle bundle = message.getExtras();
        Log.e("jiguang_asd", "onNotificationClicked -> " + message.toString());

        // The extra may hold a nested payload string. In that case the inner JSON object is the
        // navigation target, otherwise the outer object is.
        if (bundle != null && bundle.get("payload") != null) {
            try {
                JSONObject payload = new JSONObject(bundle.getString("payload"));
                if (!TextUtils.isEmpty(payload.optString("payload"))) {
                    //存在自定义字段payload，跳转到指定页面
                    JSONObject jsonObject = new JSONObject(payload.getString("payload"));
                    BMApplication.getInstance().delayGo(context, jsonObject);
                } else {
                    //点击推送主页面不存在自定义字段payload
                    BMApplication.getInstance().delayGo(context, payload);
                }
            } catch (JSONException e) {
                // Malformed JSON at either level is only logged, and delayGo is not called for
                // this tap.
                e.printStackTrace();

                Log.e("jiguang_asd", "onNotificationClicked -> Error" + e);
            }
        } else {
            // With no payload extra, the tap opens the home page.
            BMApplication.getInstance().delayGo(context, null);
        }
    }
}
