package io.garvotix.exchange.base.viewmodel.loadmodel;

/**
 * The state of a load as the screens show it: running, done with data, failed, or done with
 * nothing to show.
 */
public enum DataStatus {
    LOADING,
    SUCCESS,
    ERROR,
    EMPTY
}
