/*
 * Holds two NewCoinAsset values as a fixed pair, exposed through public final fields.
 */
package app.asset;

import io.garvotix.exchange.balance.entity.NewCoinAsset;

public final class NewCoinAssetPair {
	public final NewCoinAsset first;
	public final NewCoinAsset second;

	public NewCoinAssetPair(final NewCoinAsset first, final NewCoinAsset second) {
		this.first = first;
		this.second = second;
	}
}
