package io.garvotix.exchange.widget;

/**
 * The margin mode picker of the follow-order settings was tapped; selectIndex is the current mode.
 */
public interface OnMarginModelSelectedListener {
    void onSelectedClick(int selectIndex);
}
