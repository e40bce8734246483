/*
 * Holds, for one chain, its name, a manager id and a name pattern, as a Serializable object with
 * public fields and plain accessors.
 */
package io.garvotix.exchange.balance.entity;

import java.io.Serializable;

/**
 * A chain on which OneID names can stand in for a withdrawal address.
 */
public class OneIDSupportInfo implements Serializable {
    public String chainName;
    public String chainManagerId;
    /**
     * Kept as a raw string; it is neither compiled nor validated here, so a malformed pattern only
     * fails where a caller compiles it.
     */
    public String regex;

    public String getChainName() {
        return chainName;
    }

    public void setChainName(String chainName) {
        this.chainName = chainName;
    }

    public String getChainManagerId() {
        return chainManagerId;
    }

    public void setChainManagerId(String chainManagerId) {
        this.chainManagerId = chainManagerId;
    }

    public String getRegex() {
        return regex;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }
}
