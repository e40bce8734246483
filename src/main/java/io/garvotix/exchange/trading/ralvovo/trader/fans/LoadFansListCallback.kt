/*
 * Function object that advances the view model's page counter once for each page delivered,
 * ignoring the page contents.
 */
package io.garvotix.exchange.trading.ralvovo.trader.fans

import io.garvotix.exchange.base.entity.RhPageResult
import io.garvotix.exchange.trading.ralvovo.entity.TraderFansInfo

class LoadFansListCallback(val viewModel: FollowViewModel) : (RhPageResult<TraderFansInfo>) -> Unit {
    override fun invoke(page: RhPageResult<TraderFansInfo>) {
        viewModel.pageNumber++
    }
}
