// Stand-in for MPAndroidChart's legend settings types.
package com.github.mikephil.charting.components;

public final class Legend {

    private Legend() {
    }

    /**
     * The shape drawn before a legend label; NONE draws no legend.
     */
    public enum LegendForm {
        NONE,
        SQUARE
    }

    public enum LegendHorizontalAlignment {
        LEFT
    }

    public enum LegendVerticalAlignment {
        BOTTOM
    }

    public enum LegendOrientation {
        HORIZONTAL
    }

    public enum LegendDirection {
        LEFT_TO_RIGHT
    }
}
