/*
 * A plain data holder for the spot and margin fee schedule, with public fields and matching
 * getters and setters. Every amount and rate is kept as a String, so callers must parse it before
 * comparing or computing. Any nested block that is never set stays null. The two 30-day blocks
 * share the same current, next and organizationSum shape.
 */
package io.garvotix.exchange.account.ui.mine.fee.entity;

/**
 * The user's spot and margin fee level: current fees, and where the 30-day volume and platform
 * token holding stand against the next level. organizationSum covers all accounts of the
 * organization.
 */
public class FeeScheduleEntity {
    /**
     * As plain ints, currLevel and nextLevel read 0 until they are set.
     */
    public int currLevel;
    public int nextLevel;
    /**
     * Kept as text, so the value stays exactly as given. Parsing it to BigDecimal rather than
     * double keeps that exactness in any arithmetic.
     */
    public String tradeVolumeInUsdt24h;
    /**
     * Null until set, so callers must check it before reading any fee rate.
     */
    public FeeBean fee;
    public TradeVolumeInUsdt30dBean tradeVolumeInUsdt30d;
    public PlatformTokenAvgHolding30d platformTokenAvgHolding30d;

    /**
     * The accessors only pass fields through and check nothing. For example, a nextLevel of 2 with
     * a currLevel of 5 is stored as given.
     */
    public int getCurrLevel() {
        return currLevel;
    }

    public void setCurrLevel(int currLevel) {
        this.currLevel = currLevel;
    }

    public int getNextLevel() {
        return nextLevel;
    }

    public void setNextLevel(int nextLevel) {
        this.nextLevel = nextLevel;
    }

    public String getTradeVolumeInUsdt24h() {
        return tradeVolumeInUsdt24h;
    }

    public void setTradeVolumeInUsdt24h(String tradeVolumeInUsdt24h) {
        this.tradeVolumeInUsdt24h = tradeVolumeInUsdt24h;
    }

    public FeeBean getFee() {
        return fee;
    }

    public void setFee(FeeBean fee) {
        this.fee = fee;
    }

    public TradeVolumeInUsdt30dBean getTradeVolumeInUsdt30d() {
        return tradeVolumeInUsdt30d;
    }

    public void setTradeVolumeInUsdt30d(TradeVolumeInUsdt30dBean tradeVolumeInUsdt30d) {
        this.tradeVolumeInUsdt30d = tradeVolumeInUsdt30d;
    }

    public PlatformTokenAvgHolding30d getPlatformTokenAvgHolding30d() {
        return platformTokenAvgHolding30d;
    }

    public void setPlatformTokenAvgHolding30d(PlatformTokenAvgHolding30d platformTokenAvgHolding30d) {
        this.platformTokenAvgHolding30d = platformTokenAvgHolding30d;
    }

    /**
     * Maker and taker rates for the major and minor spot groups, each held as text.
     */
    public static class FeeBean {
        public String spotMajorMaker;
        public String spotMajorTaker;
        public String spotMinorMaker;
        public String spotMinorTaker;

        public String getSpotMajorMaker() {
            return spotMajorMaker;
        }

        public void setSpotMajorMaker(String spotMajorMaker) {
            this.spotMajorMaker = spotMajorMaker;
        }

        public String getSpotMajorTaker() {
            return spotMajorTaker;
        }

        public void setSpotMajorTaker(String spotMajorTaker) {
            this.spotMajorTaker = spotMajorTaker;
        }

        public String getSpotMinorMaker() {
            return spotMinorMaker;
        }

        public void setSpotMinorMaker(String spotMinorMaker) {
            this.spotMinorMaker = spotMinorMaker;
        }

        public String getSpotMinorTaker() {
            return spotMinorTaker;
        }

        public void setSpotMinorTaker(String spotMinorTaker) {
            this.spotMinorTaker = spotMinorTaker;
        }
    }

    /**
     * Holds the 30-day volume figures as text. organizationSum is kept apart from current, so the
     * user's own figure and the organization total can be shown separately.
     */
    public static class TradeVolumeInUsdt30dBean {
        public String current;
        public String next;
        public String organizationSum;

        public String getCurrent() {
            return current;
        }

        public void setCurrent(String current) {
            this.current = current;
        }

        public String getNext() {
            return next;
        }

        public void setNext(String next) {
            this.next = next;
        }

        public String getOrganizationSum() {
            return organizationSum;
        }

        public void setOrganizationSum(String organizationSum) {
            this.organizationSum = organizationSum;
        }
    }

    /**
     * The same three text fields as the volume block, applied here to the 30-day average platform
     * token holding.
     */
    public static class PlatformTokenAvgHolding30d {
        public String current;
        public String next;
        public String organizationSum;

        public String getCurrent() {
            return current;
        }

        public void setCurrent(String current) {
            this.current = current;
        }

        public String getNext() {
            return next;
        }

        public void setNext(String next) {
            this.next = next;
        }

        public String getOrganizationSum() {
            return organizationSum;
        }

        public void setOrganizationSum(String organizationSum) {
            this.organizationSum = organizationSum;
        }
    }
}
