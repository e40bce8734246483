// Stand-in for the Checkout event logger's monitoring level.
package com.checkout.eventlogger.domain.model;

/**
 * The lowest level of events that the event logger writes to logcat.
 */
public enum MonitoringLevel {
    INFO
}
