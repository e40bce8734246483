/*
 * Builds the list a market tab shows from a full list of market entities. The market type chooses
 * one of four paths. The three All sub-lists keep USDT-quoted entities of rank 10 or more. The
 * favorite types return the view model's favorites, and only when logged in. FUTURES keeps futures
 * entities, and other types keep spot entities whose product type or quote matches the type. The
 * futures and other-type paths set the favorite flag on the input entities they visit, and every
 * non-empty result is sorted through MarketSorter.
 */
package app.market.sort;

import android.text.TextUtils;

import app.auth.session.UserSession;

import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.helper.MarketSortType;
import io.garvotix.exchange.market.helper.MarketType;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper;
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel;
import io.garvotix.exchange.utils.DecimalUtil;

import java.util.ArrayList;
import java.util.List;

public final class MarketFilter {

    /**
     * Filters the list by market type, fills the models with their symbol's matching favorite state
     * and sorts the result.
     *
     * @param keepUnrankedEntities if false, entities with "rank"=0 are left out of the non-futures markets.
     */
    public static ArrayList<MarketDataUIEntity> filterMarketList(List list,
      MarketType marketListType, MarketSortType sortType, boolean keepUnrankedEntities) {

        ArrayList<MarketDataUIEntity> result = new ArrayList<>();

        // An empty input returns an empty list at once, even for the favorite types, which never
        // read the input.
        if (list.isEmpty()) {
            return result;
        }
        // 开始根据市场类型更新对应的过滤列表
        if (marketListType != MarketType.ALL_RISE && marketListType != MarketType.ALL_NEW
                && marketListType != MarketType.VOLUME_24H) {
            if (marketListType == MarketType.FAVORITE || marketListType == MarketType.FAVORITE_CASH
                    || marketListType == MarketType.FAVORITE_FUTURES) {
                // A logged-out user gets an empty list, which is returned before sorting.
                if (!UserSession.instance.isLoggedIn()) {
                    return result;
                }
                // The view model's list replaces result, and that same list object is sorted in
                // place below.
                result = MarketAllViewModel.getFavoriteEntities(marketListType.isFutures());
            } else {
                if (marketListType == MarketType.FUTURES) {
                    //FUTURES - 将所有期货列表项添加到结果中
                    List<String> cache = FavoriteHelper.INSTANCE.getCache(true);
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        MarketDataUIEntity model = (MarketDataUIEntity) list.get(i);
                        if (model.isFutures()) {
                            String symbol = model.getS();
                            //判断当前模型是否收藏
                            boolean isFav = UserSession.instance.isLoggedIn() &&
                                !cache.isEmpty() &&
                                    cache.contains(symbol);
                            model.setAddFavorite(isFav);
                            result.add(model);
                        }
                    }
                } else {
                    // 其他市场（即非“期货”）– 按报价币种筛选结果列表
                    List<String> cache = FavoriteHelper.INSTANCE.getCache(marketListType.isFutures());
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        MarketDataUIEntity model = (MarketDataUIEntity) list.get(i);
                        // Futures entities are skipped before their favorite flag is touched.
                        if (model.isFutures()) continue;
                        String symbol = model.getS();
                        //判断当前模型是否收藏
                        boolean isFav = UserSession.instance.isLoggedIn() &&
                            !cache.isEmpty() &&
                                cache.contains(symbol);
                        // The flag is set before the rank and type checks, so models that end up
                        // dropped still get an updated flag.
                        model.setAddFavorite(isFav);

                        //keepUnrankedEntities 为 false 时，只添加 rank!=0 的entry
                        if (keepUnrankedEntities || model.getRank()!=0) {
                            // At most one branch matches for a given type. A type with no branch
                            // here, other than USDT, BTC, ETH, USD or LEV_ETF, adds nothing. USD
                            // matches on the quote and LEV_ETF matches without regard to case.
                            if (marketListType == MarketType.USDT && TextUtils.equals(model.productType, "USDT")) {
                                result.add(model);
                            } else if (marketListType == MarketType.BTC && TextUtils.equals(model.productType, "BTC")) {
                                result.add(model);
                            } else if (marketListType == MarketType.ETH && TextUtils.equals(model.productType, "ETH")) {
                                result.add(model);
                            } else if (marketListType == MarketType.USD && model.getQuote().equals("USD") && !model.isFutures()) {
                                result.add(model);
                            } else if (marketListType == MarketType.LEV_ETF && model.productType.equalsIgnoreCase("LeveragedETF")) {
                                result.add(model);
                            }
                        }
                    }
                }
            }
        } else {
            //市场“All”上的子列表：按rank、报价币与成交额过滤
            int size = list.size();
            for (int i = 0; i < size; i++) {
                MarketDataUIEntity model = (MarketDataUIEntity) list.get(i);
                //Limit minimum rank:
                if (model.getRank() < 10) continue;

                //仅保留报价币为USDT的币种：
                if (!TextUtils.equals(model.getQuote(), "USDT")) continue;

                //若依涨幅排序，过滤掉 c*v 不足最低成交额的币种：
                if ( marketListType == MarketType.ALL_RISE ) {
                    // For example, c = 2.5 and v = 40000 give 100000, which is kept, while v =
                    // 30000 gives 75000, which is dropped. ALL_NEW and VOLUME_24H skip this check.
                    final double kMinimumUsdtVolume = 80000.0;
                    if (DecimalUtil.mul2Double(model.getC(), model.getV()) < kMinimumUsdtVolume)
                        continue;
                }
                result.add(model);
            }
        }
        // 按排序类型排序结果
        MarketSorter.sortMarketList(result, sortType);
        return result;
    }
}
