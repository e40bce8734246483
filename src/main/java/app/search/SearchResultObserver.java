/*
 * Handles three Observer streams for the search screen, chosen by type, and all three share
 * fragment.pendingItems. Type 0 replaces pendingItems with new results, and type 1 drives the
 * loading, content and error views. The third type filters pendingItems against a restricted asset
 * list, and for lead orders also against the follower config's asset list, before handing them to
 * the adapter. Results therefore reach the adapter only when a restriction check finishes after
 * them.
 */
package app.search;

import androidx.lifecycle.Observer;

import app.loadstate.LoadResult;
import app.loadstate.LoadStatus;
import app.auth.session.UserSession;
import app.market.util.MarketSymbolFilter;

import io.garvotix.exchange.main.entitiy.KrRestrictCheck;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.trading.ralvovo.entity.FollowerConfigEntity;
import io.garvotix.exchange.trading.ralvovo.myfollow.MyFollowMultiHandler;
import io.garvotix.exchange.trading.draw.search.SearchFragment;
import io.garvotix.exchange.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public final class SearchResultObserver implements Observer {

	// 0: search results, 1: load state, otherwise: restricted asset check
	public final int type;
	public final SearchFragment fragment;

	public SearchResultObserver(SearchFragment fragment, int type) {
		this.type = type;
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object v) {
		SearchFragment fragment = this.fragment;
		switch(this.type) {
			case 0:
				List list = (List)v;
				// The results are copied into pendingItems but not pushed to the adapter; the
				// restriction-check branch does that.
				fragment.pendingItems.clear();
				fragment.pendingItems.addAll(list);
				fragment.binding.emptyLayout.showContent();
				break;
			case 1:
				LoadStatus loadStatus = (LoadStatus)v;
				if(loadStatus.isLoading()) {
					fragment.binding.emptyLayout.showLoading();
				} else if(loadStatus.isSuccess()) {
					fragment.binding.emptyLayout.showContent();
				} else if(loadStatus.isError() && fragment.pendingItems.isEmpty()) {
					EmptyLayout emptyLayout = fragment.binding.emptyLayout;
					emptyLayout.showError(loadStatus.errorCode, loadStatus.errorMessage, new MyFollowMultiHandler(1));
				}
				break;
			default:
				LoadResult loadResult = (LoadResult)v;
				// While the check loads, pendingItems and the adapter are left untouched. A failed,
				// null or empty restriction check drops no asset, but the results still reach the
				// adapter.
				if(!loadResult.isLoading()) {
					KrRestrictCheck krRestrictCheck = loadResult.isSuccess() ? (KrRestrictCheck)loadResult.data : null;
					// restrict is false for a failed or null check and for a null or empty list,
					// and then every item passes the filter below.
					boolean restrict = krRestrictCheck != null && krRestrictCheck.getRestrictedAssetList() != null && !krRestrictCheck.getRestrictedAssetList().isEmpty();
						// drop restricted assets from the current results
						ArrayList allowed = new ArrayList();
						ArrayList items = fragment.pendingItems;
						for(Object item : items) {
							MarketDataUIEntity marketDataUIEntity = (MarketDataUIEntity)item;
							if(!restrict || !MarketSymbolFilter.matchesSymbolList(marketDataUIEntity, krRestrictCheck.getRestrictedAssetList())) {
								allowed.add(marketDataUIEntity);
							}
						}

						// allowed was built first, so clearing pendingItems here loses nothing;
						// the same list object is then refilled and handed to the adapter.
						items.clear();
						if(fragment.drawType.isLeadOrder()) {
							// lead orders only keep assets from the follower config
							ArrayList followed = new ArrayList();
							for(Object item : allowed) {
								MarketDataUIEntity entity = (MarketDataUIEntity)item;
								boolean inAssetList = false;
								String symbol = entity.getS();
								// With no follower config, or a null or empty asset list, no item
								// is kept and a lead order shows an empty list. Example: allowed
								// items with getS() values BTC and ETH and an asset list of [BTC]
								// keep only BTC.
								FollowerConfigEntity followerConfig = UserSession.getFollowerConfig();
								List<String> assetList;
								if(followerConfig != null && (assetList = followerConfig.getAssetList()) != null && !assetList.isEmpty()) {
									inAssetList = assetList.contains(symbol);
								}

								if(inAssetList) {
									followed.add(entity);
								}
							}

							items.addAll(followed);
						} else {
							items.addAll(allowed);
						}

						fragment.adapter.setNewInstance(items);
				}
		}
	}
}
