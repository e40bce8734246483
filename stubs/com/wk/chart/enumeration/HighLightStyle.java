// Stand-in for the k-line chart's highlight line style.
package com.wk.chart.enumeration;

public enum HighLightStyle {
    SOLID,
    DOTTED
}
