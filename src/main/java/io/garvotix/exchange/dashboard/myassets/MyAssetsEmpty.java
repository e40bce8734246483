/*
 * Declares an empty final class with no fields or methods.
 */
package io.garvotix.exchange.dashboard.myassets;

public final class MyAssetsEmpty {
}
