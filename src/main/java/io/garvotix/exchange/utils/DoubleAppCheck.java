/*
 * Reports whether certain other app packages are installed, by asking the application's
 * PackageManager through one shared helper. checkHasDoubleApp first probes one package, chosen by
 * comparing two constants. It then probes the package in PACKAGE_PLAY_BIT_MAX and returns true on
 * the first hit. hasGarvoTix probes only that last package.
 */
package io.garvotix.exchange.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import io.garvotix.exchange.core.BMApplication;

public class DoubleAppCheck {

    private static final String PACKAGE_PLAY_BIT_MAX = "io.garvotix.exchange";
    private static final String PACKAGE_PLAY_ASCENDEX = "com.ascendex.exchange";
    private static final String PACKAGE_QIYE = "io.asdx.bbst";

    /**
     * 判断当前包以及其他包是否同时存在
     */
    public static boolean checkHasDoubleApp() {
        boolean binanceExists = hasPackage("com.binance.dev");
        boolean higherVersion = false;

        // TextUtils.equals compares two constant strings here, so their values alone fix which
        // branch runs.
        if(TextUtils.equals(PACKAGE_PLAY_ASCENDEX, PACKAGE_QIYE)) {
            higherVersion = hasPackage(PACKAGE_PLAY_ASCENDEX);
        } else {
            higherVersion = hasPackage(PACKAGE_QIYE);
        }

        if(higherVersion) {
            return true;
        }

        // 已安装 garvotix 也算双开
        boolean higherVersion2 = hasPackage(PACKAGE_PLAY_BIT_MAX);
        if(higherVersion2) {
            return true;
        }

        return false;
    }

    /**
     * 判断是否有 garvotix 包
     */
    public static boolean hasGarvoTix() {
        return hasPackage(PACKAGE_PLAY_BIT_MAX);
    }

    //判断包是否存在
    private static boolean hasPackage(String packageName) {
        // A null or empty name returns false without touching the PackageManager.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // GET_UNINSTALLED_PACKAGES also matches apps that were removed with their data kept.
            // An unknown name throws NameNotFoundException, which is caught so the method returns
            // false. BMApplication.getInstance() must already be set.
            ApplicationInfo applicationInfo = BMApplication.getInstance().getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            if (applicationInfo != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.toString();

        }
        return false;
    }
}
