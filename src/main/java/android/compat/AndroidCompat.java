/*
 * Static helpers that each make one platform call or one field write on what they are given:
 * building a notification channel, building a one-shot vibration, registering a receiver with a
 * flags value, and setting or clearing color-space and config fields of BitmapFactory.Options.
 * Nothing is stored between calls.
 */
package android.compat;

import android.app.NotificationChannel;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.os.VibrationEffect;

public abstract class AndroidCompat {

    public static NotificationChannel createNotificationChannel(String id, String name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    public static VibrationEffect createOneShotVibration(long milliseconds) {
        // The duration is in milliseconds and -1 is passed as the amplitude argument.
        return VibrationEffect.createOneShot(milliseconds, -1);
    }

    public static void registerReceiverCompat(Service target, BroadcastReceiver receiver, IntentFilter intentFilter) {
        // Uses the registerReceiver overload that takes a flags int, with the flags fixed at 4.
        target.registerReceiver(receiver, intentFilter, 4);
    }

    public static void clearInPreferredColorSpace(BitmapFactory.Options opts) {
        // A null here leaves no preferred color space on the options for the next decode that uses
        // them.
        opts.inPreferredColorSpace = null;
    }

    public static void setInPreferredColorSpace(BitmapFactory.Options opts, ColorSpace colorSpace) {
        opts.inPreferredColorSpace = colorSpace;
    }

    public static void clearOutColorSpace(BitmapFactory.Options opts) {
        opts.outColorSpace = null;
    }

    public static void clearOutConfig(BitmapFactory.Options opts) {
        opts.outConfig = null;
    }
}
