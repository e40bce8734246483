/*
 * Holds the fee schedule and level-progress data as plain fields with getters and setters and no
 * logic, so reading a field directly and calling its getter give the same value. The outer object
 * carries the current and next level and a 24-hour volume. It also holds three nested beans: fee
 * rates, 30-day trade volume, and the 30-day holding figures. Every amount is kept as a String, so
 * parsing, rounding and formatting are left to whoever reads it.
 */
package io.garvotix.exchange.account.ui.mine.fee.entity;

/**
 * The user's futures fee level, with any special fees and discount, and the 30-day volume and
 * platform token holding against the next level.
 */
public class FeeScheduleFuturesEntity {
    /**
     * As a primitive int it reads 0 when never set, so a level of 0 cannot be told apart from a
     * missing one.
     */
    public int currLevel;
    public int nextLevel;
    /**
     * Text rather than a number, so it keeps whatever digits and precision it was given; it is
     * null if never set.
     */
    public String tradeVolumeInUsdt24h;
    /**
     * Null until set; callers must check it before reading any rate.
     */
    public FeeBean fee;
    public TradeVolumeInUsdt30dBean tradeVolumeInUsdt30d;
    public BtmxAvgHolding30dBean btmxAvgHolding30d;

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

    public BtmxAvgHolding30dBean getBtmxAvgHolding30d() {
        return btmxAvgHolding30d;
    }

    public void setBtmxAvgHolding30d(BtmxAvgHolding30dBean btmxAvgHolding30d) {
        this.btmxAvgHolding30d = btmxAvgHolding30d;
    }

    /**
     * Each maker and taker rate sits beside a "Special" counterpart as a separate field; nothing
     * here chooses between the pair or applies discountPercentage to either.
     */
    public static class FeeBean {
        public String discountPercentage;
        public String spotMajorMaker;
        public String spotMajorMakerSpecial;
        public String spotMajorTaker;
        public String spotMajorTakerSpecial;

        public String getDiscountPercentage() {
            return discountPercentage;
        }

        public void setDiscountPercentage(String discountPercentage) {
            this.discountPercentage = discountPercentage;
        }

        public String getSpotMajorMaker() {
            return spotMajorMaker;
        }

        public void setSpotMajorMaker(String spotMajorMaker) {
            this.spotMajorMaker = spotMajorMaker;
        }

        public String getSpotMajorMakerSpecial() {
            return spotMajorMakerSpecial;
        }

        public void setSpotMajorMakerSpecial(String spotMajorMakerSpecial) {
            this.spotMajorMakerSpecial = spotMajorMakerSpecial;
        }

        public String getSpotMajorTaker() {
            return spotMajorTaker;
        }

        public void setSpotMajorTaker(String spotMajorTaker) {
            this.spotMajorTaker = spotMajorTaker;
        }

        public String getSpotMajorTakerSpecial() {
            return spotMajorTakerSpecial;
        }

        public void setSpotMajorTakerSpecial(String spotMajorTakerSpecial) {
            this.spotMajorTakerSpecial = spotMajorTakerSpecial;
        }
    }

    /**
     * current is the figure reached so far and next the figure for the following level; the class
     * only stores them and never compares them.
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
     * Same three fields as the volume bean but a separate class, so an instance of one cannot be
     * passed where the other is expected.
     */
    public static class BtmxAvgHolding30dBean {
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
