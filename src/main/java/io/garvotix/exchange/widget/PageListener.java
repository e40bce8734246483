package io.garvotix.exchange.widget;

/**
 * Marks a fragment that hosts a pager of pages.
 */
public interface PageListener {
}
