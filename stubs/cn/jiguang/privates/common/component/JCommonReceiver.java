// Stand-in for the JPush receiver base class that turns JPush broadcasts into callbacks.
package cn.jiguang.privates.common.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jiguang.privates.push.api.NotificationMessage;
import cn.jiguang.privates.push.api.TagMessage;

/**
 * The app declares a subclass in its manifest for ACTION. Each broadcast names its event in
 * EXTRA_EVENT and is passed to the matching callback; the callbacks here only log.
 */
public class JCommonReceiver extends BroadcastReceiver {
    public static final String ACTION = "cn.jiguang.privates.action.COMMON";
    public static final String EXTRA_EVENT = "event";
    public static final String EVENT_CONNECT_STATUS = "connect_status";
    public static final String EVENT_TAG = "tag";
    public static final String EVENT_NOTIFICATION_STATUS = "notification_status";
    public static final String EVENT_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String EVENT_NOTIFICATION_CLICKED = "notification_clicked";

    private static final String TAG = "JCommonReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String event = intent.getStringExtra(EXTRA_EVENT);
        if (event == null) {
            return;
        }
        switch (event) {
            case EVENT_CONNECT_STATUS:
                onConnectStatus(context, intent.getBooleanExtra("connected", false));
                break;
            case EVENT_TAG:
                onTagMessage(context, new TagMessage(intent.getIntExtra("sequence", 0),
                        intent.getIntExtra("code", 0), intent.getStringArrayExtra("tags")));
                break;
            case EVENT_NOTIFICATION_STATUS:
                onNotificationStatus(context, intent.getBooleanExtra("open", false));
                break;
            case EVENT_NOTIFICATION_ARRIVED:
                onNotificationArrived(context, notificationFrom(intent));
                break;
            case EVENT_NOTIFICATION_CLICKED:
                onNotificationClicked(context, notificationFrom(intent));
                break;
            default:
                Log.w(TAG, "Unknown event " + event);
                break;
        }
    }

    private static NotificationMessage notificationFrom(Intent intent) {
        Bundle extras = intent.getBundleExtra("extras");
        return new NotificationMessage(intent.getStringExtra("message_id"), intent.getStringExtra("title"),
                intent.getStringExtra("content"), extras);
    }

    public void onConnectStatus(Context context, boolean connected) {
        Log.i(TAG, "onConnectStatus " + connected);
    }

    public void onTagMessage(Context context, TagMessage tagMessage) {
        Log.i(TAG, "onTagMessage " + tagMessage);
    }

    public void onNotificationStatus(Context context, boolean isOpen) {
        Log.i(TAG, "onNotificationStatus " + isOpen);
    }

    public void onNotificationArrived(Context context, NotificationMessage message) {
        Log.i(TAG, "onNotificationArrived " + message);
    }

    public void onNotificationClicked(Context context, NotificationMessage message) {
        Log.i(TAG, "onNotificationClicked " + message);
    }
}
