/*
 * Holds the signed-in user's session as a process-wide singleton: the User, authorization token
 * and cookie are cached in fields and persisted in the User_Account MMKV store reached through
 * getAccountStorage. Getters read the field first and fall back to the store when it is null or
 * empty, so state written by saveUser survives a restart. Static helpers keep login-form data
 * (last account, area code, invite code) and cached KYC, follower and pool data in the same store.
 * The role checks build on getUser and isLoggedIn, and logout clears the fields and stored keys
 * before notifying listeners.
 */
package app.auth.session;

import app.datetime.JsonUtils;

import app.invite.poster.SwitchFunction;

import android.text.TextUtils;

import cn.jiguang.privates.push.api.JPushPrivatesApi;

import com.tencent.mmkv.MMKV;

import io.garvotix.exchange.account.entity.Registration;
import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.account.entity.UserKyc;
import io.garvotix.exchange.core.AppConfig;
import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.core.push.MyJPushReceiver;
import io.garvotix.exchange.dashboard.earn.entity.BaseAssetAmount;
import io.garvotix.exchange.dashboard.earn.entity.MultipleAssetsPoolBalance;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper;
import io.garvotix.exchange.trading.ralvovo.entity.FollowerConfigEntity;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.library.core.language.LanguageArray;
import io.garvotix.library.core.language.LanguageUtil;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import security.lock.LockStateManager;

import events.LoginStateEvent;

import app.websocket2.WebSocketClient;

import app.alert.WindowDialogManager;

public final class UserSession {
    /**
     * Eagerly created single instance, the same object that getInstance returns.
     */
    public static final UserSession instance = new UserSession();
    public User user;
    public String cookie;

    /**
     * Opens the store on every call. MMKV throws IllegalStateException when it has not been
     * initialised, so this initialises it with the application and retries once; a second failure
     * propagates to the caller.
     */
    public static MMKV getAccountStorage() {
        try {
            return MMKV.mmkvWithID("User_Account", 2, "MMKV_CRYPT_KEY");
        } catch (IllegalStateException e) {
            e.printStackTrace();
            MMKV.initialize(BMApplication.getInstance());
            return MMKV.mmkvWithID("User_Account", 2, "MMKV_CRYPT_KEY");
        }
    }

    /**
     * Caches the user and its token in fields and writes the account group, token and parcelable
     * user to storage, so getAuthorization and getUser later return them without a read. A null
     * user throws at getAccountGroup before anything is stored.
     */
    public final void saveUser(User user) {
        this.user = user;
        int accountGroup = user.getAccountGroup();
        getAccountStorage().encode("account_group_id_int", accountGroup);
        String authorization = user.getAuthorization();
        this.authorization = authorization;
        getAccountStorage().encode("Authorization", authorization);
        getAccountStorage().encode("user", user);
    }

    public static void saveInviteCode(String inviteCode) {
        getAccountStorage().encode("invite_code", inviteCode);
    }

    /**
     * Stores the account as prefix#account when a prefix is given, else the bare account. An empty
     * account returns early, leaving both lastAccount and areaCode untouched. Example: prefix
     * "abc" and account "x" store "abc#x", which reads back as prefix "abc" and account "x".
     */
    public static void saveLastAccount(String prefix, String account, String areaCode) {
        if (TextUtils.isEmpty(account)) {
            return;
        }
        if (!TextUtils.isEmpty(prefix)) {
            getAccountStorage().encode("lastAccount", prefix + "#" + account);
        } else {
            getAccountStorage().encode("lastAccount", account);
        }
        getAccountStorage().encode("areaCode", areaCode);
    }

    /**
     * Returns the text before the first '#', or "" when the stored value has none.
     */
    public static String getLastAccountPrefix() {
        String string = getAccountStorage().decodeString("lastAccount", "");
        if (string.contains("#")) {
            return string.split("#")[0];
        }
        return "";
    }

    public static FollowerConfigEntity getFollowerConfig() {
        return (FollowerConfigEntity) getAccountStorage().decodeParcelable("app_follower_config", FollowerConfigEntity.class);
    }

    /**
     * -1 is both the decode default and the value logout writes, so a fresh install and a
     * logged-out session both give ""; a stored 3 gives "3".
     */
    public static String getAccountGroupId() {
        int accountDecode = getAccountStorage().decodeInt("account_group_id_int", -1);
        return accountDecode == -1 ? "" : String.valueOf(accountDecode);
    }

    /**
     * Parses the JSON string stored under kavaUsdxRatio. When that yields null, a fixed built-in
     * balance is returned instead, so callers never receive null.
     */
    public static MultipleAssetsPoolBalance getPoolBalance() {
        MultipleAssetsPoolBalance multipleAssetsPoolBalance = (MultipleAssetsPoolBalance) JsonUtils.fromJson2(UserSession.getAccountStorage().decodeString("kavaUsdxRatio"), MultipleAssetsPoolBalance.class);
        if (multipleAssetsPoolBalance == null) {
            return new MultipleAssetsPoolBalance(new BaseAssetAmount("KAVA", "1248.975708"), "1.153403359", "121607.2452", new BaseAssetAmount("USDX", "1440.572778"), "KAVA/USDX");
        }
        return multipleAssetsPoolBalance;
    }

    /**
     * The stored user is removed before the field is nulled, because getUser would otherwise
     * reload it from storage on the next call.
     */
    public final void logout() {
        this.authorization = "";
        getAccountStorage().encode("Authorization", "");
        getAccountStorage().encode("account_group_id_int", -1);
        this.cookie = "";
        getAccountStorage().encode("cookie", "");
        saveInviteCode("");
        FavoriteHelper.INSTANCE.loginOut();
        LockStateManager.getInstance().getClass();
        LockStateManager.markUnlocked();
        getAccountStorage().remove("user");
        this.user = null;
        // Listeners are told only after the token and user are gone, so isLoggedIn already returns
        // false when they react.
        EventBus.getDefault().post(new LoginStateEvent(false));
        WebSocketClient.getInstance().onLoginChange();
        boolean connected = MyJPushReceiver.connected;
        JPushPrivatesApi.clearAlias(BMApplication.getInstance(), 1030);
        MyJPushReceiver.updateLogoutTags();
        AppConfig.getInstance().assetCurrency = "";
        // The pending window list is cleared and dropped while holding the manager instance's
        // lock, so code synchronising on the same object never sees it half-cleared.
        synchronized (WindowDialogManager.instance) {
            ArrayList pendingDialogs = WindowDialogManager.pendingWindows;
            if (pendingDialogs != null) {
                pendingDialogs.clear();
            }
            WindowDialogManager.pendingWindows = null;
        }
        MMKV defaultMMKV = MMKV.defaultMMKV();
        defaultMMKV.encode("nup_tutorial_light_box_has_show", false);
        MMKV.defaultMMKV().remove("trader_status");
        // When Korean is the current language, the English short tag is emitted on the io_main
        // schedulers, mapped through SwitchFunction (mode 4, this session) and delayed 700 ms; the
        // subscription is not stored, so nothing here disposes it.
        if (LanguageUtil.isKorean()) {
            String tag = LanguageArray.ENGLISH.getShortTag();
            Observable.just(tag).compose(RxSchedulersHelper.io_main()).map(new SwitchFunction(4, this, tag)).delay(700L, TimeUnit.MILLISECONDS).subscribe();
        }
    }

    public String authorization;

    /**
     * Reads the token from storage whenever the field is null or empty, defaulting to "". After
     * logout both are "", so every call reads the store again.
     */
    public final String getAuthorization() {
        if (TextUtils.isEmpty(authorization)) {
            authorization = getAccountStorage().decodeString("Authorization", "");
        }
        return authorization;
    }

    public static UserSession getInstance() {
        return instance;
    }

    /**
     * Returns the user's email, or "" when there is no user or no email.
     */
    public String getEmail2() {
        if (getUser() == null || TextUtils.isEmpty(getUser().getEmail())) {
            return "";
        }
        return getUser().getEmail();
    }

    /**
     * Works like getAuthorization, but the stored read has no default, so it returns null when no
     * cookie was ever stored.
     */
    public final String getCookie() {
        if (TextUtils.isEmpty(this.cookie)) {
            this.cookie = getAccountStorage().decodeString("cookie");
        }
        return this.cookie;
    }

    /**
     * Picks the label by priority: a logged-in sub-user shows its username, an email-registered
     * user shows its email, and anyone else gets the dial-code phone string.
     */
    public String getDisplayName() {
        if (isSubuser()) {
            return getUser().getUsername();
        }
        if (isEmailRegistration()) {
            return getEmail2();
        }
        return getDialPhone();
    }

    /**
     * The contains check makes an absent entry return null without decoding.
     */
    public static UserKyc getUserKyc() {
        if (getAccountStorage().contains("userKyc")) {
            return (UserKyc) getAccountStorage().decodeParcelable("userKyc", UserKyc.class);
        }
        return null;
    }

    /**
     * Returns "" when no KYC is stored; on the non-null path the store is decoded twice.
     */
    public static String getIxrerexStatus2() {
        return getUserKyc() == null ? "" : getUserKyc().getIxrerexStatus();
    }

    /**
     * Without a user this returns a single space, not "". Otherwise dial code "+1" and phone "555"
     * give "+1 555".
     */
    public String getDialPhone() {
        if (getUser() == null) {
            return " ";
        }
        return getUser().getDialCode() + " " + getUser().getPhone();
    }

    /**
     * Falls back to EMAIL when no user is cached or stored.
     */
    public Registration getRegistrationType() {
        if (getUser() == null) {
            return Registration.EMAIL;
        }
        return Registration.create(getUser().getRegistration());
    }

    /**
     * The first call after a start or a logout decodes the stored user. A null result stays null
     * and is tried again on the next call.
     */
    public final User getUser() {
        if (user == null) {
            user = (User) getAccountStorage().decodeParcelable("user", User.class);
        }
        return user;
    }

    public static String getInviteCode() {
        return getAccountStorage().decodeString("invite_code", "");
    }

    /**
     * Returns the part after the first '#', or the whole value when it has no '#'; "abc#x" gives
     * "x". A value ending in '#' splits into one element, since Java's split drops trailing empty
     * strings, so that element is returned instead.
     */
    public static String getLastAccount() {
        String s = getAccountStorage().decodeString("lastAccount", "");
        if (s.contains("#")) {
            String[] split = s.split("#");
            if (split.length > 1) {
                s = split[1];
            } else {
                s = split[0];
            }
        }
        return s;
    }

    /**
     * True only when the stored value holds a '#', which saveLastAccount adds when a prefix is
     * given.
     */
    public static boolean hasLastAccountPrefix() {
        return getAccountStorage().decodeString("lastAccount", "").contains("#");
    }

    /**
     * Counts as email when registration is "email" or the user's email contains '@', so a
     * phone-registered user who has an email also qualifies.
     */
    public boolean isEmailAccount() {
        if (getUser() == null) {
            return false;
        }
        return isEmailRegistration() || (!TextUtils.isEmpty(getUser().getEmail()) && getUser().getEmail().contains("@"));
    }

    public boolean hasPhoneNumber() {
        if (getUser() == null || TextUtils.isEmpty(getUser().getPhone())) {
            return false;
        }
        return true;
    }

    /**
     * Requires a user with loginSuccessful set and a non-empty token, so a user left in storage
     * without a token does not count as logged in.
     */
    public boolean isLoggedIn() {
        if (user == null) {
            user = getUser();
        }
        return user == null ? false : user.loginSuccessful && !TextUtils.isEmpty(getAuthorization());
    }

    /**
     * True when the notification setting contains '@' or is exactly "email".
     */
    public boolean isNotificationEmail() {
        if (getUser() == null || TextUtils.isEmpty(getUser().getNotification())) {
            return false;
        }
        return getUser().getNotification().contains("@") || TextUtils.equals("email", getUser().getNotification());
    }

    public boolean isEmailRegistration() {
        if (getUser() == null) {
            return false;
        }
        return TextUtils.equals("email", getUser().getRegistration());
    }

    /**
     * Requires a login, a non-admin user and registration "subuser". The login check also makes
     * getUser non-null for the two methods below that call this first.
     */
    public boolean isSubuser() {
        if (!isLoggedIn()) {
            return false;
        }
        return !getUser().isAdmin() && TextUtils.equals("subuser", getUser().getRegistration());
    }

    /**
     * Returns true when the user requires two-factor. Otherwise an email account needs it only if
     * a phone number is set, and the last line returns false because isEmailAccount was already
     * false.
     */
    public boolean needsTwoFactorVerification() {
        if (getUser() != null && getUser().isTwoFactorRequired()) {
            return true;
        }
        if (isEmailAccount()) {
            return hasPhoneNumber();
        }
        return isEmailAccount();
    }

    /**
     * A sub-user whose email is not flagged as the admin's and contains '@'. isSubuser runs first,
     * so getUser is non-null here.
     */
    public boolean isSubuserWithEmail() {
        return isSubuser() && !getUser().isAdminEmail() && !TextUtils.isEmpty(getUser().getEmail()) && getUser().getEmail().contains("@");
    }

    /**
     * Same pattern for the phone: a sub-user whose phone is not flagged as the admin's and is
     * non-empty.
     */
    public boolean isSubuserWithPhone() {
        return isSubuser() && !getUser().isAdminPhone() && !TextUtils.isEmpty(getUser().getPhone());
    }
}
