/*
 * Acts as an RxJava mapping function whose behaviour is picked by kind, with target supplying the
 * object each branch works on and value the upstream item. Each branch casts target and value to
 * the types it needs, so a mismatched pair fails with ClassCastException inside apply. Branches
 * either compute locally (cache-size text, a stored-string lookup, compound-return fields) or
 * delegate to a query and return its result unchanged. Every kind other than 0 to 9 falls through
 * to the download-status query.
 */
package app.handlers;

import android.content.Context;
import android.text.TextUtils;

import io.garvotix.exchange.account.ui.mine.choosehost.SettingsActivity;
import io.garvotix.exchange.home.entity.staking.StakingAllAssetEntity;
import io.garvotix.exchange.home.ui.earn.entity.InvestmentHotEntity;
import io.garvotix.exchange.home.ui.earn.viewmodel.AscendexEarnViewModel;
import io.garvotix.exchange.home.ui.msg.MsgCenterActivity;
import io.garvotix.exchange.home.ui.msg.LocalMessageCache;
import io.garvotix.exchange.home.ui.msg.MessageManager;
import io.garvotix.exchange.home.ui.viewmodel.StakingViewModel;
import io.garvotix.exchange.market.ui.base.AbsMarketDataCenterFragment;
import io.garvotix.exchange.market.ui.base.BaseMarketUIListFragment;
import io.garvotix.exchange.market.ui.favorite.FavoriteFragment;
import io.garvotix.exchange.market.ui.favorite.edite.FavEditedViewModel;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper;
import io.garvotix.exchange.market.ui.favorite.util.SearchHistoryManger;
import io.garvotix.exchange.trading.draw.cash.fav.CashFavoriteDrawFragment;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.exchange.utils.download.ApkDownLoadService;
import io.reactivex.functions.Function;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.cache.RxPresenter;
import app.datetime.FileUtils;
import app.market.sort.MarketFilter;

public final class ResultMapper implements Function {
    /**
     * Selects the branch in apply. Values 0 to 9 are handled explicitly; anything else, negatives
     * included, reaches default.
     */
    public final int kind;
    /**
     * Object the chosen branch operates on. Its required type differs per kind: a settings screen
     * for 0 and a Map for 7, for example.
     */
    public final Object target;

    public ResultMapper(Object target, int kind) {

        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object value) {
        switch (this.kind) {
            case 0: {
                Context context = (SettingsActivity) this.target;
                // The incoming Integer only triggers the computation; its value is never read.
                final Integer trigger = (Integer) value;
                int initMarker = SettingsActivity.INIT_MARKER;
                context.getClass();

                long size = FileUtils.getDirSize(context.getCacheDir());
                String sizeText;
                // Sizes under 10 bytes read as 0KB, and from 10 to 999 the raw byte count is
                // shown.
                if (size < 10L) {
                    sizeText = "0KB";
                } else if (size < 1000) {
                    sizeText = size + " B";
                } else {
                    // decimal units: 1 kB = 1000 B
                    double bytes = size;
                    double unit = 1000;
                    // exp is the largest power of 1000 not above size. For example, 1,500,000
                    // gives a log ratio of about 2.06, so exp is 2, the prefix is M and the text
                    // is 1.5 MB. A long never exceeds exp 6, the last prefix E.
                    int exp = (int) (Math.log(bytes) / Math.log(unit));
                    String pre = "kMGTPE".charAt(exp - 1) + "";
                    // String.format uses the default locale, so the decimal separator may be a
                    // comma.
                    sizeText = String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
                }
                return sizeText;
            }
            case 1: {
                RxPresenter presenter = (RxPresenter) this.target;
                String key = (String) value;
                Object lock = RxPresenter.LOCK;
                presenter.getClass();

                // A null or empty stored value for key falls back to the presenter's own key.
                String cached = RxSchedulersHelper.getMMKV().decodeString(key);
                if (TextUtils.isEmpty(cached)) {
                    cached = presenter.getKey();
                }

                return cached;
            }
            case 2: {
                AscendexEarnViewModel viewModel = (AscendexEarnViewModel) this.target;
                List list = (List) value;
                viewModel.getClass();

                Iterator iterator = list.iterator();

                // Entries are updated in place and the same list is returned, so anything holding
                // the list sees the new field.
                while (iterator.hasNext()) {
                    InvestmentHotEntity entity = (InvestmentHotEntity) iterator.next();
                    String annualReward = entity.getAnnualReward();
                    // Entries without an annual reward are skipped and keep whatever compound
                    // value they already had.
                    if (TextUtils.isEmpty(annualReward)) {
                        continue;
                    }

                    // Compoundable entries get an estimate computed from the raw reward; the
                    // others simply copy the raw figure.
                    if (entity.isCompoundable()) {
                        entity.setCompoundAnnualizedRet(DecimalUtil.calCompoundEstApr(annualReward));
                    } else {
                        entity.setCompoundAnnualizedRet(annualReward);
                    }
                }

                return list;
            }
            case 3: {
                MsgCenterActivity activity = (MsgCenterActivity) this.target;
                Integer trigger = (Integer) value;
                int initMarker = MsgCenterActivity.INIT_MARKER;
                activity.getClass();

                LocalMessageCache cache = MessageManager.cache;
                // The query uses the activity's current queryKey, and the Integer value is
                // ignored.
                String queryKey = activity.queryKey;
                cache.getClass();

                return LocalMessageCache.query(queryKey);
            }
            case 4: {
                StakingViewModel viewModel = (StakingViewModel) this.target;
                List list = (List) value;
                viewModel.getClass();

                Iterator iterator = list.iterator();

                while (iterator.hasNext()) {
                    // This follows the same rule as kind 2, applied to the annualized return:
                    // blank entries are skipped, compoundable ones are converted, others are
                    // copied, and the list is changed in place.
                    StakingAllAssetEntity entity = (StakingAllAssetEntity) iterator.next();
                    String annualizedRet = entity.getAnnualizedRet();
                    if (TextUtils.isEmpty(annualizedRet)) {
                        continue;
                    }

                    if (entity.isCompoundable()) {
                        entity.setCompoundAnnualizedRet(DecimalUtil.calCompoundEstApr(annualizedRet));
                    } else {
                        entity.setCompoundAnnualizedRet(annualizedRet);
                    }
                }

                return list;
            }
            case 5: {
                AbsMarketDataCenterFragment fragment = (AbsMarketDataCenterFragment) this.target;
                List list = (List) value;
                Object lock = AbsMarketDataCenterFragment.lock;
                // Market type, sort type and the rank-zero flag are read from the fragment when
                // the item arrives, not when the mapper was built.
                return MarketFilter.filterMarketList(list, fragment.getMarketType(), fragment.getSortType(), fragment.isNeedRankZero());
            }
            case 6: {
                FavoriteFragment fv = (FavoriteFragment) this.target;
                List markets = (List) value;
                return FavoriteFragment.favRefreshSource(fv, markets);
            }
            case 7: {
                // Here target is a Map rather than a screen, and it is passed with the Boolean to
                // build the favorites source.
                final Map find = (Map) this.target;
                Boolean ret = (Boolean) value;
                return FavEditedViewModel.fetchFavoriteSource(find, ret);
            }
            case 8: {
                SearchHistoryManger s = (SearchHistoryManger) this.target;
                Integer pos = (Integer) value;
                // Returns whatever query source the search-history manager builds for the given
                // position.
                return s.querySearchResultObs(pos);
            }
            case 9: {
                // The target must be a CashFavoriteDrawFragment. The futures flag of its market
                // type is passed with datas to saveAllFav.
                BaseMarketUIListFragment fav = (CashFavoriteDrawFragment) this.target;
                List datas = (List) value;
                final int initMarker = CashFavoriteDrawFragment.DEFAULT_INDEX;
                fav.getClass();
                return FavoriteHelper.INSTANCE.saveAllFav(fav.getMarketType().isFutures(),
                        datas);
            }
            default:
                // Fallback for every other kind: target must be an ApkDownLoadService and value a
                // Long.
                return ApkDownLoadService.queryDownloadStatus((ApkDownLoadService) this.target, (Long) value);
        }
    }
}
