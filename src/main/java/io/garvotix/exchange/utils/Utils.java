package io.garvotix.exchange.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.biometric.BiometricManager;

import com.tencent.mmkv.MMKV;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Small helpers shared by the screens: keyboard, clipboard, device id, agent invite code, network
 * and click checks.
 */
public class Utils {

    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    private static final SecureRandom RANDOM = new SecureRandom();

    private static long lastClickTime;

    /**
     * The mask shown in place of a hidden balance; the fiat valuation line gets the "≈" prefix it
     * has when shown.
     */
    public static String getBalanceHideString(boolean isFiat) {
        return isFiat ? "≈ ****" : "******";
    }

    public static void hideKeyBoard(Activity activity) {
        if (activity == null) return;
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        hideKeyBoard(focus);
    }

    public static void hideKeyBoard(Dialog dialog) {
        if (dialog == null) return;
        Window window = dialog.getWindow();
        if (window == null) return;
        View focus = window.getCurrentFocus();
        hideKeyBoard(focus != null ? focus : window.getDecorView());
    }

    public static void hideKeyBoard(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Focuses the field and opens the soft keyboard on it.
     */
    public static void showKeyBoard(EditText editText) {
        if (editText == null) return;
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Copies what the view shows. The caller confirms with its own toast.
     */
    public static void copyText(TextView textView, Context context) {
        if (textView == null) return;
        copyStringText(textView.getText().toString(), context);
    }

    /**
     * Puts text on the clipboard without any toast. A null text or context does nothing.
     */
    public static void copyStringText(String text, Context context) {
        if (text == null || context == null) return;
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * Copies a transaction id or address with surrounding blanks removed.
     */
    public static void copyTranscationText(String text, Context context) {
        if (text == null) return;
        copyStringText(text.trim(), context);
    }

    /**
     * The clipboard's first text, or "" when it holds none.
     */
    public static String pasteFromClipboard(Context context) {
        if (context == null) return "";
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip()) return "";
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) return "";
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }

    /**
     * The device id sent with login and registration: the system's ANDROID_ID, or, where that is
     * missing, a random id made once and kept in MMKV so it stays the same across starts.
     */
    public static String getDeviceId(Context context) {
        MMKV mmkv = MMKV.defaultMMKV();
        String saved = mmkv == null ? null : mmkv.decodeString("device_id", null);
        if (!TextUtils.isEmpty(saved)) return saved;
        String deviceId = null;
        if (context != null) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }
        if (mmkv != null) {
            mmkv.encode("device_id", deviceId);
        }
        return deviceId;
    }

    /**
     * A random string of letters and digits of the given length.
     */
    public static String getRandomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return builder.toString();
    }

    /**
     * True for a tap within 500 ms of the last accepted one; only accepted taps restart the
     * window.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < 500L) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Reads the agent invite code and agent channel that an agent's build of the app carries in
     * its manifest meta-data ("agent" and "agentChannelId") and keeps them in MMKV, where
     * registration reads them.
     */
    public static void cacheAgentInviteCode() {
        Bundle metaData = getMetaData();
        MMKV mmkv = MMKV.defaultMMKV();
        if (metaData == null || mmkv == null) return;
        String agent = metaData.getString("agent");
        String channel = metaData.getString("agentChannelId");
        if (!TextUtils.isEmpty(agent)) {
            mmkv.encode("agent_invite_code", agent);
        }
        if (!TextUtils.isEmpty(channel)) {
            mmkv.encode("agent_channel_id", channel);
        }
    }

    public static String getAgentInviteCode() {
        MMKV mmkv = MMKV.defaultMMKV();
        return mmkv == null ? "" : mmkv.decodeString("agent_invite_code", "");
    }

    public static String getAgentChannel() {
        MMKV mmkv = MMKV.defaultMMKV();
        return mmkv == null ? "" : mmkv.decodeString("agent_channel_id", "");
    }

    /**
     * An agent's own build marks itself with the boolean meta-data "agentExclusive"; its referral
     * field is then always locked to the agent's code.
     */
    public static boolean isAgentExclusivePackage() {
        Bundle metaData = getMetaData();
        return metaData != null && metaData.getBoolean("agentExclusive", false);
    }

    private static Bundle getMetaData() {
        Context context = io.garvotix.library.core.BaseCoreApplication.appContext;
        if (context == null) return null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Whether the device has a network that reaches the internet.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) return false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
            return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        android.net.NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Whether the keyboard in use is one the user installed rather than one that came with the
     * system.
     */
    public static boolean isUsingCustomInputMethod(Context context) {
        if (context == null) return false;
        String current = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        if (TextUtils.isEmpty(current)) return false;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return false;
        List<InputMethodInfo> methods = imm.getEnabledInputMethodList();
        for (InputMethodInfo method : methods) {
            if (current.equals(method.getId())) {
                int flags = method.getServiceInfo().applicationInfo.flags;
                return (flags & ApplicationInfo.FLAG_SYSTEM) == 0;
            }
        }
        return false;
    }

    /**
     * Whether the device can use biometrics for the app lock: hardware present and at least one
     * finger or face enrolled.
     */
    public static boolean isCanBiometric(Context context) {
        if (context == null) return false;
        return BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                == BiometricManager.BIOMETRIC_SUCCESS;
    }

    /**
     * Whether the asset is ASPD, the one asset whose history screen shows the ASPD entry.
     */
    public static boolean isAspd(String assetCode) {
        return "ASPD".equalsIgnoreCase(assetCode);
    }

    /**
     * Whether the installed package is signed with the certificate the build declares in its
     * "app_signature" meta-data (SHA-256, hex). A build that declares none, or a package signed
     * otherwise, is not genuine.
     */
    public static boolean isReallyApk(Context context) {
        if (context == null) return false;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String expected = appInfo.metaData == null ? null : appInfo.metaData.getString("app_signature");
            if (TextUtils.isEmpty(expected)) return false;
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (packageInfo.signatures == null) return false;
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            for (Signature signature : packageInfo.signatures) {
                byte[] hash = digest.digest(signature.toByteArray());
                StringBuilder hex = new StringBuilder();
                for (byte b : hash) {
                    hex.append(String.format(Locale.US, "%02x", b));
                }
                if (expected.equalsIgnoreCase(hex.toString())) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Drops the blank lines and spaces that Html.fromHtml leaves at the end of a text.
     */
    public static CharSequence trimTrailingWhitespace(CharSequence source) {
        if (source == null) return "";
        int end = source.length();
        while (end > 0 && Character.isWhitespace(source.charAt(end - 1))) {
            end--;
        }
        return source.subSequence(0, end);
    }
}
