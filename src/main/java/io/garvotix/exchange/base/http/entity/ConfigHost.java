/*
 * Parcelable holder for the app's host configuration: API host list, main and web domains, a
 * domain array, an OSS value, an inWall flag and a code. Getters return normalized values:
 * checkEnd adds a trailing slash, and getCachedHostWithDefault makes sure the built-in default
 * host is in the list. createInitHost supplies built-in values; writeToParcel and the Parcel
 * constructor (or readFromParcel) must keep the same field order.
 */
package io.garvotix.exchange.base.http.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.config.ConfigHostCreator;

import java.net.MalformedURLException;
import java.net.URL;

public class ConfigHost implements Parcelable {
    public static final Parcelable.Creator<ConfigHost> CREATOR = new ConfigHostCreator();

    private String domainUse;
    private String[] httpUse;
    private String ossUse;
    private boolean inWall;
    private String webDomainUse;
    private String[] domainUserArr;
    private int code;

    public ConfigHost() {
    }

    /**
     * Fallback API host; getCachedHostWithDefault adds it to the list when no configured host
     * matches it.
     */
    public String getDefHostA() {
        return "https://default-host.example/";
    }

    /**
     * Built-in configuration used before any remote config exists; ossUse is empty and code is 0.
     */
    public static ConfigHost createInitHost() {

        ConfigHost configHost = new ConfigHost();
        configHost.httpUse = new String[]{"https://host-one.example/", "https://host-two.example/"};
        configHost.domainUse = "https://domain.example";
        configHost.inWall = false;
        configHost.domainUserArr = new String[]{"https://domain.example"};
        configHost.ossUse = "";
        configHost.code = 0;
        configHost.webDomainUse = "https://web.example";

        return configHost;
    }

    public String checkEnd(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * With httpUse null the result is just the default host. If the default is already present,
     * the normalized list comes back unchanged; otherwise the default is appended last, so two
     * unrelated hosts give a three-element array.
     */
    public String[] getCachedHostWithDefault() {
        if (httpUse == null) {
            return new String[]{getDefHostA()};
        }
        boolean contains = false;
        for (String s : httpUse) {
            if (getDefHostA().contains(s)) {
                contains = true;
                break;
            }
        }
        if (contains) return getHostArray();
        String[] origin = getHostArray();
        String[] newArr = new String[origin.length + 1];
        int i = 0;
        for (; i < origin.length; i++) {
            newArr[i] = origin[i];
        }
        newArr[i] = getDefHostA();
        return newArr;
    }

    public int getCode() {
        return code;
    }

    public String getDomainUse() {
        return checkEnd(domainUse);
    }

    public String[] getDomainUseArr() {
        return domainUserArr;
    }

    /**
     * 获取http地址列表
     */
    public String[] getHostArray() {
        // Null stays null; null or empty entries become "" and others gain a trailing slash, in a
        // new array of the same length.
        if (httpUse == null) return null;
        String[] result = new String[httpUse.length];
        int i = 0;
        for (String host : httpUse) {
            result[i] = checkEnd(host);
            i++;
        }
        return result;
    }

    public String getWebDomainUse() {
        return checkEnd(webDomainUse);
    }

    public String getWebDomainUseHost() {
        // An empty webDomainUse falls back to a fixed host name.
        if (TextUtils.isEmpty(webDomainUse)) return "site.example";

        try {
            URL url = new URL(webDomainUse);
            return url.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return webDomainUse;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other misassigns every field after it.
     */
    public void readFromParcel(Parcel in) {
        httpUse = in.createStringArray();
        domainUse = in.readString();
        ossUse = in.readString();
        inWall = in.readByte() != 0;
        webDomainUse = in.readString();
        domainUserArr = in.createStringArray();
        code = in.readInt();
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDomainUse(String domainUse) {
        this.domainUse = domainUse;
    }

    /**
     * Returns this so the update can be chained; the array is stored as passed, not copied.
     */
    public ConfigHost updateHttpUse(String[] httpUse) {
        this.httpUse = httpUse;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(httpUse);
        dest.writeString(domainUse);
        dest.writeString(ossUse);
        // Parcel has no boolean writer here, so inWall goes out as byte 1 or 0 and is read back as
        // non-zero.
        dest.writeByte((byte) (inWall ? 1 : 0));
        dest.writeString(webDomainUse);
        dest.writeStringArray(domainUserArr);
        dest.writeInt(code);
    }

    /**
     * Used by CREATOR to rebuild an instance; the read order must match writeToParcel field by
     * field.
     */
    public ConfigHost(Parcel in) {
        httpUse = in.createStringArray();
        domainUse = in.readString();
        ossUse = in.readString();
        inWall = in.readByte() != 0;
        webDomainUse = in.readString();
        domainUserArr = in.createStringArray();
        code = in.readInt();
    }
}
