package io.garvotix.exchange.balance.entity;

import java.io.Serializable;

/**
 * A chain on which SpaceID names can stand in for a withdrawal address.
 */
public class SpaceIDSupportInfo implements Serializable {
    public String chainName;
    public String tld;
    public String regex;
    /** The newer name pattern, when the server sends one. */
    public String regexv2;

    public String getChainName() {
        return chainName;
    }

    public void setChainName(String chainName) {
        this.chainName = chainName;
    }

    public String getTld() {
        return tld;
    }

    public void setTld(String tld) {
        this.tld = tld;
    }

    public String getRegex() {
        return regex;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    /** The name pattern to match: regexv2 when present, otherwise regex. */
    public String getRegexv2() {
        return regexv2 != null && !regexv2.isEmpty() ? regexv2 : regex;
    }
}
