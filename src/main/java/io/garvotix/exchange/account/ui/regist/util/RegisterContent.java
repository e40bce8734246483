/*
 * Holds what the user enters on the register, reset-password and change-password screens, and can
 * be passed between Android components as a Parcelable. Setters fill the fields one at a time.
 * buildRequestParams then starts from the Geetest parameters and adds the non-empty contact fields
 * for a request body. writeToParcel and the Parcel constructor must read and write the same fields
 * in the same order. gtJson is not part of the parcel, so a restored copy has no Geetest result
 * until setGtJson is called again.
 */
package io.garvotix.exchange.account.ui.regist.util;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.garvotix.exchange.account.ui.login.fragment.base.GTFragment;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 登录注册Content的实体类
 */

public class RegisterContent implements Parcelable {

    /**
     * 注册/重置类型：邮箱注册/邮箱重置密码/手机注册/手机重置密码/修改密码
     */
    private RegisterType registerType;

    /**
     * 输入手机号码
     */
    private String phone;

    /**
     * 输入邮箱号码
     */
    private String email;

    /**
     * 输入验证码
     */
    private String code;

    /**
     * 是否验证过验证码
     */
    private boolean isCodeVerfy;

    /**
     * 邀请码
     */
    private String mInviteCode;

    /**
     * 密码
     */
    private String password;


    /**
     * 选择的国家
     */
    private String countryCode;

    /**
     * 选择的国家的国家代码
     */
    private String dialCode;

    /**
     * 极验证结果
     */
    private JSONObject gtJson;

    /**
     * Only the type is set here; every other field stays null (isCodeVerfy false) until its setter
     * runs.
     */
    public RegisterContent(RegisterType registerType) {
        this.registerType = registerType;
    }

    /**
     * 组装文本框输入参数
     */
    public final HashMap buildRequestParams() {
        // getGtParams throws IllegalArgumentException when no Geetest result is stored, so
        // setGtJson must be called before this method; the returned map is the one filled below.
        HashMap<String, Object> params = getGtParams();
        // TextUtils.isEmpty treats null and "" alike, so an unset email or phone never reaches the
        // map.
        if (!TextUtils.isEmpty(this.email)) {
            params.put("email", this.email);
        }
        if (!TextUtils.isEmpty(this.phone)) {
            params.put("phone", this.phone);
        }
        // Unlike the other fields, the invite code is always put, even when it is null or empty.
        params.put("inviteCode", this.mInviteCode);
        if (!TextUtils.isEmpty(this.countryCode)) {
            params.put("countryCode", this.countryCode);
        }
        return params;
    }

    public final String getCode() {
        return this.code;
    }

    /**
     * 返回小写邮箱
     */
    public final String getLowerCaseEmail() {
        // Never returns null: null or "" gives "", otherwise the email lowercased with the default
        // locale.
        if (TextUtils.isEmpty(this.email)) {
            return "";
        }
        return this.email.toLowerCase();
    }

    /**
     * 获取极验证参数
     */
    public final HashMap getGtParams() {
        // Converts the stored Geetest JSON through GTFragment.toGeetestParams; hasGtJson lets
        // callers check first instead of catching the exception.
        if (this.gtJson != null) {
            return GTFragment.toGeetestParams(gtJson);
        }
        throw new IllegalArgumentException("gtJson not be null");
    }

    public final String getPhone() {
        // Normalises null to "", whereas getEmail returns the raw field, which may be null.
        if (TextUtils.isEmpty(this.phone)) {
            return "";
        }
        return this.phone;
    }

    public final RegisterType getRegisterType() {
        return this.registerType;
    }

    public final boolean hasGtJson() {
        return this.gtJson != null;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setGtJson(JSONObject gtJson) {
        this.gtJson = gtJson;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setRegisterType(RegisterType registerType) {
        this.registerType = registerType;
    }

    public final void setInviteCode(String inviteCode) {
        this.mInviteCode = inviteCode;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in RegisterContent(Parcel); gtJson is not
        // written.
        dest.writeString(this.phone);
        dest.writeString(this.email);
        dest.writeString(this.code);
        // The boolean travels as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isCodeVerfy ? (byte) 1 : (byte) 0);
        dest.writeString(this.mInviteCode);
        dest.writeString(this.password);
        dest.writeString(this.countryCode);
        dest.writeString(this.dialCode);
        // The type is written last through its own Parcelable, which stores its ordinal.
        dest.writeParcelable(this.registerType, flags);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them; gtJson stays null in the
     * restored object.
     */
    public RegisterContent(Parcel in) {
        this.phone = in.readString();
        this.email = in.readString();
        this.code = in.readString();
        this.isCodeVerfy = in.readByte() != 0;
        this.mInviteCode = in.readString();
        this.password = in.readString();
        this.countryCode = in.readString();
        this.dialCode = in.readString();
        // The enum's class loader is passed so its CREATOR can be found when unparcelling.
        this.registerType = in.readParcelable(RegisterType.class.getClassLoader());
    }

    public static final Creator<RegisterContent> CREATOR = new Creator<RegisterContent>() {
        @Override
        public RegisterContent createFromParcel(Parcel source) {
            return new RegisterContent(source);
        }

        @Override
        public RegisterContent[] newArray(int size) {
            return new RegisterContent[size];
        }
    };

    public final String getPassword() {
        return this.password;
    }

    /**
     * 设置密码
     */
    public final void setPassword(String password) {
        this.password = password;
    }

    /**
     * 选择的国家
     */
    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    /**
     * 选择的国家的国家代码
     */
    public final void setDialCode(String dialCode) {
        this.dialCode = dialCode;
    }

    public final String getDialCode() {
        return this.dialCode;
    }

    /**
     * 设置邮箱号码
     */
    public final void setEmail(String email) {
        this.email = email;
    }

    public final String getEmail() {
        return this.email;
    }

    /**
     * 注册或重置类型
     */
    public enum RegisterType implements Parcelable {
        /**
         * 邮箱注册
         */
        EMAIL_REGISTER(0),
        /**
         * 邮箱重置密码
         */
        EMAIL_RESET(1),
        /**
         * 手机注册
         */
        PHONE_REGISTER(2),
        /**
         * 手机重置密码
         */
        PHONE_RESET(3),
        /**
         * 修改密码
         */
        UPDATE_PWD(4);

        /**
         * For every constant, value equals its ordinal (0 to 4), so comparing values matches
         * comparing constants.
         */
        public int value;

        RegisterType(int value) {
            this.value = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Stores the ordinal, not value; CREATOR relies on this to index values().
            dest.writeInt(this.ordinal());
        }

        public static final Creator<RegisterType> CREATOR = new Creator<RegisterType>() {
            @Override
            public RegisterType createFromParcel(Parcel source) {
                // An int outside 0..4 makes values()[...] throw ArrayIndexOutOfBoundsException.
                return RegisterType.values()[source.readInt()];
            }

            @Override
            public RegisterType[] newArray(int size) {
                return new RegisterType[size];
            }
        };

        /**
         * 是否是重置密码
         */
        public boolean isResetPwd() {
            // True only for EMAIL_RESET (1) and PHONE_RESET (3); UPDATE_PWD (4) is a password
            // change, not a reset, so it gives false.
            return this.value == EMAIL_RESET.value || this.value == PHONE_RESET.value;
        }
    }
}
