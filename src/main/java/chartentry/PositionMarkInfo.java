package chartentry;

/**
 * The open futures positions of the shown symbol, marked on the k-line chart: average entry
 * price, PnL and size for the long and the short side, as display strings ("0" for a side with
 * no position). isLongSide tells which side was opened most recently.
 */
public final class PositionMarkInfo {

    public final String longAvgPrice;
    public final String longPnl;
    public final String longSize;
    public final String shortAvgPrice;
    public final String shortPnl;
    public final String shortSize;
    public final boolean isLongSide;
    // Where the marks come from; 0 for marks built from the position list.
    public final int mode;

    public PositionMarkInfo(String longAvgPrice, String longPnl, String longSize, String shortAvgPrice,
                            String shortPnl, String shortSize, boolean isLongSide, int mode) {
        this.longAvgPrice = longAvgPrice;
        this.longPnl = longPnl;
        this.longSize = longSize;
        this.shortAvgPrice = shortAvgPrice;
        this.shortPnl = shortPnl;
        this.shortSize = shortSize;
        this.isLongSide = isLongSide;
        this.mode = mode;
    }
}
