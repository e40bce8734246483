/*
 * One RxJava mapping function covers several unrelated jobs, and id picks which one runs. first
 * and second hold the arguments captured at construction, and obj is the value from the stream.
 * Jobs 0, 2 and 6 save an image to the gallery for three screens, and jobs 1 and 4 apply and store
 * a language. Job 3 sorts a coin list, 5 parses cached JSON into a list, 7 saves favorite lists
 * and 8 filters market search results. Any other id decodes image bytes and saves them.
 */
package app.invite.poster;

import android.app.Activity;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.MarketSearchOrder;

import app.auth.session.UserSession;
import app.cache.RxPresenter;
import app.datetime.FileUtils;
import app.datetime.JsonUtils;
import app.datetime.Md5Utils;
import events.LanguageChangeEvent;

import io.garvotix.exchange.account.ui.invite.invitepaper.InviteBottomDialogFragment;
import io.garvotix.exchange.account.ui.mine.language.ChooseLanguageActivity;
import io.garvotix.exchange.account.ui.mine.safecenter.googlecode.fragment.PelneBexFragment;
import io.garvotix.exchange.balance.ui.wallet.coinlist.CoinListActivity;
import io.garvotix.exchange.balance.ui.wallet.viewmodel.CoinListViewModel;
import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.kline.ui.klinebeta.KLineSharePagerActivity;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.ui.favorite.edite.FavEditedViewModel;
import io.garvotix.exchange.trading.ralvovo.entity.FollowerConfigEntity;
import io.garvotix.exchange.trading.draw.search.SearchFragment;
import io.garvotix.exchange.trading.draw.util.DrawType;
import io.garvotix.library.core.BaseCoreApplication;
import io.garvotix.library.core.language.LanguageUtil;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class SwitchFunction implements Function {

    public final Object first;
    public final Object second;
    public final int id;

    /**
     * first and second must have the types that the chosen id casts them to, or apply throws
     * ClassCastException.
     */
    public SwitchFunction(int id, Object first, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    /**
     * Shortcut for job 5. label names the cache in error messages, and elementClass is the element
     * type for the JSON list.
     */
    public SwitchFunction(String label, Class elementClass) {
        this.id = 5;
        this.second = label;
        this.first = elementClass;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.id;
        Object second = this.second;
        Object first = this.first;
        switch (i) {
            case 0:
                Fragment fragment = (InviteBottomDialogFragment) first;
                String path = (String) obj;
                int i2 = InviteBottomDialogFragment.DEFAULT_TAB;
                // Saves the image at second to the gallery. The file name is the MD5 hex of the
                // stream value plus ".jpeg", so the same path always gets the same name.
                return FileUtils.saveImageToGallery(fragment.getContext(), (String) second, Md5Utils.md5HexOfString(path) + ".jpeg");
            case 1:
                int i3 = ChooseLanguageActivity.DEFAULT_INDEX;
                // Applies the locale to resources, stores it, then tells listeners through
                // EventBus. The result is always TRUE.
                LanguageUtil.updateResourcesLocale(BaseCoreApplication.appContext, (String) second);
                LanguageUtil.saveLanguage(BMApplication.getInstance(), (String) second);
                EventBus.getDefault().post(new LanguageChangeEvent());
                return Boolean.TRUE;
            case 2:
                Fragment bindFragment = (PelneBexFragment) first;
                int i4 = PelneBexFragment.REQUEST_CODE_DEFAULT;
                return FileUtils.saveImageToGallery(bindFragment.getContext(), (String) second, Md5Utils.md5HexOfString((String) obj) + ".jpeg");
            case 3:
                ArrayList arrayList = (ArrayList) obj;
                CoinListActivity.FromPage fromPage = (CoinListActivity.FromPage) second;
                CoinListViewModel coinListViewModel = (CoinListViewModel) first;
                coinListViewModel.getClass();
                // The withdraw page and the deposit-or-withdraw history page both use the withdraw
                // order, and the deposit page has its own. Any other page leaves the list in its
                // incoming order. The list is sorted in place and returned.
                if (fromPage == CoinListActivity.FromPage.FROM_WITH_DRAW) {
                    Collections.sort(arrayList, CoinListViewModel.withdrawComparator);
                } else if (fromPage == CoinListActivity.FromPage.FROM_DEPOSIT) {
                    Collections.sort(arrayList, CoinListViewModel.depositComparator);
                } else if (fromPage == CoinListActivity.FromPage.FROM_DEPOSIT_OR_WITHDRAW_HISTORY) {
                    Collections.sort(arrayList, CoinListViewModel.withdrawComparator);
                }
                return arrayList;
            case 4:
                UserSession current = UserSession.instance;
                UserSession session = (UserSession) first;
                String lang = (String) second;
                session.getClass();
                // Same steps as job 1, but the language comes in alongside a UserSession.
                LanguageUtil.updateResourcesLocale(BaseCoreApplication.appContext, lang);
                LanguageUtil.saveLanguage(BMApplication.getInstance(), lang);
                EventBus.getDefault().post(new LanguageChangeEvent());
                return Boolean.TRUE;
            case 5:
                String label = (String) second;
                Class cls = (Class) first;
                Object lock = RxPresenter.LOCK;
                String jsonStr = (String) obj;
                // Null or empty JSON, or a parse that yields no elements, throws an exception, so
                // the subscriber's error path handles the unusable cache. The message includes
                // label, and for an empty parse it also includes the JSON length.
                if (TextUtils.isEmpty(jsonStr)) {
                    throw new IllegalStateException(android.support.v4.media.CommonHelpers.concat("futures:cache json is null", label));
                }
                List jsonList = JsonUtils.fromJsonList(cls, jsonStr);
                if (jsonList == null || jsonList.size() < 1) {
                    throw new IllegalStateException("load local cache error_" + label + "_jsonDataLength:" + ((String) obj).length());
                }
                return jsonList;
            case 6:
                ContextWrapper activity = (KLineSharePagerActivity) first;
                String imagePath = (String) obj;
                int i6 = KLineSharePagerActivity.DEFAULT_VALUE;
                // Unlike jobs 0 and 2, the name is the current time in milliseconds, so each save
                // gets a new name.
                return FileUtils.saveImageToGallery(activity.getBaseContext(), (String) second, System.currentTimeMillis() + "_exampleapp.jpeg");
            case 7:
                // Passes both captured lists and the Boolean from the stream to saveFavoriteLists
                // and returns its result.
                return FavEditedViewModel.saveFavoriteLists((List) first, (List) second, (Boolean) obj);
            case 8:
                SearchFragment searchFragment = (SearchFragment) first;
                String lowerCase = (String) second;
                List<MarketDataUIEntity> entities = (List) obj;
                int i7 = SearchFragment.DEFAULT_MODE;
                searchFragment.getClass();
                ArrayList arrayList2 = new ArrayList();
                // Keeps entities whose lowercased search symbol contains second, which is not
                // lowercased here. Futures draw types keep only futures, and Trading_Cash drops
                // futures. Trading_Margin keeps only spot markets that the spot config marks as
                // margin-tradable. Lead-order types keep only symbols in the follower config's
                // asset list.
                for (MarketDataUIEntity entity : entities) {
                    if (entity.getSearchSymbol().toLowerCase().contains(lowerCase) && (!searchFragment.drawType.isFutures() || entity.isFutures())) {
                        if (searchFragment.drawType != DrawType.Trading_Cash || !entity.isFutures()) {
                            if (searchFragment.drawType == DrawType.Trading_Margin && (entity.isFutures() || !androidx.room.AppHelpers.getSpotConfig().isMarginTradable(entity.getS()))) {
                                continue;
                            }
                            if (searchFragment.drawType.isLeadOrder()) {
                                String symbol = entity.getS();
                                UserSession session2 = UserSession.instance;
                                session2.getClass();
                                FollowerConfigEntity followerConfigEntity = UserSession.getFollowerConfig();
                                // A missing config, or a null or empty asset list, rejects every
                                // symbol.
                                if (!(followerConfigEntity != null && followerConfigEntity.getAssetList() != null && !followerConfigEntity.getAssetList().isEmpty() && followerConfigEntity.getAssetList().contains(symbol))) {
                                    continue;
                                }
                            }
                            arrayList2.add(entity);
                        }
                    }
                }
                // Non-empty, non-futures results are sorted with MarketSearchOrder only on API 24
                // and above, where List.sort exists. In every other case the results keep their
                // input order.
                if (!arrayList2.isEmpty() && !searchFragment.drawType.isFutures() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    arrayList2.sort(new MarketSearchOrder(searchFragment, 3));
                }
                return arrayList2;
            default:
                byte[] bitmapByte = (byte[]) second;
                // An empty byte array gives a null bitmap, and that null is still passed to
                // saveBitmapToGallery.
                Bitmap bitmap = bitmapByte.length != 0 ? BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length) : null;
                return FileUtils.saveBitmapToGallery((Activity) first, bitmap);
        }
    }
}
