/*
 * Plain holder of four values; the getters and setters only read and write the public fields, with
 * no checks.
 */
package io.garvotix.exchange.account.ui.regist.entity;

/**
 * Where the request came from, and whether sign-up is closed there.
 */
public class IpLimitResult {
    public String countryCode;
    public String countryName;
    public String ip;
    /**
     * False until something sets it, so an object that never had it set reads as not restricted.
     */
    public boolean restricted;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public boolean isRestricted() {
        return restricted;
    }

    public void setRestricted(boolean restricted) {
        this.restricted = restricted;
    }
}
