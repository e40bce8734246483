package io.garvotix.exchange.utils;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * Opens a screen described by an ARouter postcard directly by its class, so it opens even where
 * no route table was generated for the path. The postcard's extras go along as intent extras.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void goActivity(Activity activity, Postcard postcard, Class<?> target) {
        if (activity == null || target == null) return;
        Intent intent = new Intent(activity, target);
        if (postcard != null) {
            if (postcard.getExtras() != null) {
                intent.putExtras(postcard.getExtras());
            }
            if (postcard.getFlags() != 0) {
                intent.addFlags(postcard.getFlags());
            }
        }
        activity.startActivity(intent);
    }
}
