/*
 * Classifies the screen a trading view is drawn on by market (spot, margin, futures, lead order)
 * and by whether it sits on a K-line page. Lead-order types count as futures.
 */
package io.garvotix.exchange.trading.draw.util;

public enum DrawType {
   Trading_Cash,
            Trading_Margin,
            Futures,
            Lead_Order,
            KLine_CASH,
            KLine_MARGIN,
            KLine_Futures,
            KLine_Lead_Order,
            ;

    public boolean isFutures() {
        return this.equals(Futures) || this.equals(KLine_Futures) || isLeadOrder();
    }

    public boolean isInKlinePage() {
        // KLine_Lead_Order is not in this set, although isFutures and isLeadOrder both include it.
        return this.equals(KLine_CASH) || this.equals(KLine_MARGIN) || this.equals(KLine_Futures);
    }

    public boolean isLeadOrder() {
        return this.equals(Lead_Order) || this.equals(KLine_Lead_Order);
    }

    public boolean isMargin() {
        return this.equals(Trading_Margin) || this.equals(KLine_MARGIN);
    }

    public boolean isSpot() {
        return this.equals(Trading_Cash) || this.equals(KLine_CASH);
    }

}
