/*
 * Holds the introduction of one asset for the K-line screen as plain strings: its name and
 * description, issue and supply figures, crowdfunding price and several links. The class has
 * getters and no setters, so nothing in it changes a value once the fields are filled.
 */
package io.garvotix.exchange.kline.entity;

import java.io.Serializable;

/**
 * Introduction of an asset shown on the K-line screen: name, description, issue data and links.
 */
public class CurrencyIntroduction implements Serializable {
    private String introductionName;
    private String introduction;
    private String issueDate;
    private String totalCirculation;
    private String currentCirculation;
    private String crowdfundingPrice;
    private String officialWebsiteLink;
    private String whitepaperLink;
    private String blockchainExplorerLink;
    private String zendeskLink;

    /**
     * Each getter returns its field as stored, with no default, so a field never filled reaches
     * the caller as null.
     */
    public String getIntroductionName() {
        return introductionName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getTotalCirculation() {
        return totalCirculation;
    }

    public String getCurrentCirculation() {
        return currentCirculation;
    }

    public String getCrowdfundingPrice() {
        return crowdfundingPrice;
    }

    public String getOfficialWebsiteLink() {
        return officialWebsiteLink;
    }

    public String getWhitepaperLink() {
        return whitepaperLink;
    }

    public String getBlockchainExplorerLink() {
        return blockchainExplorerLink;
    }

    public String getZendeskLink() {
        return zendeskLink;
    }
}
