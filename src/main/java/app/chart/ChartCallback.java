/*
 * Base callback whose hooks for chart readiness, chart messages and candle updates do nothing
 * until a subclass overrides them.
 */
package app.chart;

import app.chart.model.CandleEntry;

public abstract class ChartCallback {

    public void onChartReady(){

    }

    public void onChartMessage(String message){

    }

    public void onChartUpdate(CandleEntry entry,boolean hasNext) {

    }
}
