// Stand-in for the k-line chart's adapter base, reduced to its scale settings.
package com.wk.chart.adapter;

/**
 * Holds the decimal scales chart data is kept at.
 */
public final class AbsAdapter {

    private AbsAdapter() {
    }

    /**
     * The number of decimals for prices (quote) and for amounts (base), with the unit shown after
     * each.
     */
    public static final class ScaleEntry {
        public int quoteScale;
        public int baseScale;
        private String quoteUnit;
        private String baseUnit;

        public ScaleEntry(int quoteScale, int baseScale) {
            this(quoteScale, baseScale, "", "");
        }

        public ScaleEntry(int quoteScale, int baseScale, String quoteUnit, String baseUnit) {
            this.quoteScale = quoteScale;
            this.baseScale = baseScale;
            this.quoteUnit = quoteUnit;
            this.baseUnit = baseUnit;
        }

        public void reset(int quoteScale, int baseScale) {
            this.quoteScale = quoteScale;
            this.baseScale = baseScale;
        }

        public int getQuoteScale() {
            return quoteScale;
        }

        public int getBaseScale() {
            return baseScale;
        }

        public String getQuoteUnit() {
            return quoteUnit;
        }
    }
}
