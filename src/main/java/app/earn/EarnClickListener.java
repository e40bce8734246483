/*
 * Handles clicks on the earn screen, with one listener per view and the type chosen at
 * construction selecting the action. It can close the screen or open the staking, DeFi product or
 * ecology screens, logging an analytics event for each of those three. It can also open a wallet
 * subpage, show the staking filter dialog, cycle the sort order, or switch the product list
 * between its hot subset and all products. Every case reads or writes state held on the activity:
 * its binding, adapter, filters and product lists.
 */
package app.earn;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.ascendex.exchange.R;

import app.analytics.AnalyticsTracker;
import toast.ToastUtil;

import io.garvotix.exchange.home.ui.defi.DeFiProductActivity;
import io.garvotix.exchange.home.ui.earn.AscendexEarnActivity;
import io.garvotix.exchange.home.ui.earn.entity.ChoseStatus;
import io.garvotix.exchange.home.ui.ecology.BtmxEcologyActivity;
import io.garvotix.exchange.home.ui.staking.StakingActivity;
import io.garvotix.exchange.home.ui.staking.entity.StakingFilter;
import io.garvotix.exchange.home.ui.staking.fragment.StakingFilterDialogFragment;
import io.garvotix.exchange.main.MainNavigator;

import java.util.ArrayList;

public final class EarnClickListener implements View.OnClickListener {

    public final int type;
    public final AscendexEarnActivity activity;

    public EarnClickListener(AscendexEarnActivity ascendexEarnActivity, int type) {
        this.type = type;
        this.activity = ascendexEarnActivity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        AscendexEarnActivity ascendexEarnActivity = this.activity;
        switch (type) {
            case 0:
                ascendexEarnActivity.finish();
                return;
            case 1:
                ascendexEarnActivity.startActivity(new Intent(ascendexEarnActivity, StakingActivity.class));
                AnalyticsTracker.logSimpleEvent("Acme Earm Staking点击");
                return;
            case 2:
                Intent intent = new Intent(ascendexEarnActivity, DeFiProductActivity.class);
                intent.putExtra("pos", 0);
                ascendexEarnActivity.startActivity(intent);
                AnalyticsTracker.logSimpleEvent("Acme Earm Defi挖矿点击");
                return;
            case 3:
                ascendexEarnActivity.startActivity(new Intent(ascendexEarnActivity, BtmxEcologyActivity.class));
                AnalyticsTracker.logSimpleEvent("BTMX生态");
                return;
            case 4:
                // Opens the wallet subpage with argument 3; unlike the three screen openings
                // above, no analytics event is logged.
                MainNavigator.openWalletSubPage(ascendexEarnActivity, 3);
                return;
            case 5:
                Bundle bundle = new Bundle();
                // The arguments are set before show, because a Fragment's arguments cannot be
                // replaced once its state has been saved.
                bundle.putBoolean("hideSort", true);
                StakingFilterDialogFragment stakingFilterDialogFragment = new StakingFilterDialogFragment();
                stakingFilterDialogFragment.setArguments(bundle);
                StakingFilter mainFilter = ascendexEarnActivity.stakingFilter;
                // The three filters carry the screen's current choice, and StakingFilterCallback
                // writes all three back.
                StakingFilter flexibleFilter = ascendexEarnActivity.flexibleFilter;
                StakingFilter flexibleExtraFilter = ascendexEarnActivity.extraFilter;
                // StakingFilterCallback.applyFilters stores the three chosen filters on the
                // activity and filters again by the current search text. Its reset clears the
                // showing flag that is set below.
                stakingFilterDialogFragment.filterListener = new StakingFilterCallback(ascendexEarnActivity);
                stakingFilterDialogFragment.stakingFilter = mainFilter;
                stakingFilterDialogFragment.flexibleFilter = flexibleFilter;
                stakingFilterDialogFragment.extraFilter = flexibleExtraFilter;
                stakingFilterDialogFragment.show(ascendexEarnActivity.getSupportFragmentManager(), "earn_filter_dialog");
                ascendexEarnActivity.setFilterShowing(true);
                return;
            case 6:
                // Cycles the sort order DEF -> DOWN -> UP -> DEF
                ChoseStatus choseStatus = ascendexEarnActivity.binding.tvSort.getTag() == null ? ChoseStatus.DEF : (ChoseStatus) ascendexEarnActivity.binding.tvSort.getTag();
                TextView textView = ascendexEarnActivity.binding.tvSort;
                Drawable drawable = ResourcesCompat.getDrawable(ascendexEarnActivity.getResources(), R.drawable.btn_sort_nol, null);
                ChoseStatus choseStatus2 = ChoseStatus.UP;
                // Each branch sets the icon for the new state: UP goes back to DEF with the
                // neutral icon, and DOWN moves to UP with btn_sort_sel_up. A tag that is none of
                // these three keeps the neutral icon and leaves the tag unchanged.
                if (choseStatus == choseStatus2) {
                    drawable = ResourcesCompat.getDrawable(ascendexEarnActivity.getResources(), R.drawable.btn_sort_nol, null);
                    textView.setTag(ChoseStatus.DEF);
                } else {
                    ChoseStatus choseStatus3 = ChoseStatus.DOWN;
                    if (choseStatus == choseStatus3) {
                        drawable = ResourcesCompat.getDrawable(ascendexEarnActivity.getResources(), R.drawable.btn_sort_sel_up, null);
                        textView.setTag(choseStatus2);
                    } else if (choseStatus == ChoseStatus.DEF) {
                        drawable = ResourcesCompat.getDrawable(ascendexEarnActivity.getResources(), R.drawable.btn_sort_sel_down, null);
                        textView.setTag(choseStatus3);
                    }
                }
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                // Runs the product filter again with the current search text, after the tag has
                // changed.
                ascendexEarnActivity.filterProducts(ascendexEarnActivity.binding.etSearch.getText());
                return;
            default:
                // Toggles between the collapsed hot list and the full product list
                Object tag = ascendexEarnActivity.binding.tvViewMore.getTag();
                ArrayList arrayList = ascendexEarnActivity.allProducts;
                // A null or TRUE tag means the list is collapsed and FALSE means it is expanded.
                // The branches below set FALSE when expanding and TRUE when collapsing.
                if (tag == null || ((Boolean) ascendexEarnActivity.binding.tvViewMore.getTag()).booleanValue()) {
                    // If the adapter already shows every product, there is nothing more to show. A
                    // toast appears and the button is hidden.
                    if (arrayList.size() <= ascendexEarnActivity.adapter.getData().size()) {
                        ToastUtil.show(ascendexEarnActivity.getString(R.string.srl_footer_nothing));
                        ascendexEarnActivity.binding.viewMoreLayout.setVisibility(View.GONE);
                    } else {
                        // Expanding shows all of allProducts, collapses the app bar, and changes
                        // the label to the close text with the up arrow.
                        ascendexEarnActivity.adapter.setList(arrayList);
                        ascendexEarnActivity.binding.appBar.setExpanded(false);
                        ascendexEarnActivity.binding.tvViewMore.setText(ascendexEarnActivity.getString(R.string.treasure_product_close));
                        ascendexEarnActivity.binding.tvViewMore.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(ascendexEarnActivity.getResources(), R.drawable.ic_small_exchange_up, null), null);
                        ascendexEarnActivity.binding.tvViewMore.setTag(Boolean.FALSE);
                    }
                } else {
                    // Collapsing shows the first hotProductCount entries of allProducts, capped by
                    // its size. With 12 products and 5 hot it shows 5; with 3 products and 5 hot
                    // it shows 3. The app bar is expanded, and EarnListScrollTask is posted to the
                    // list's message queue so that it runs after this click returns.
                    ascendexEarnActivity.adapter.setList(arrayList.subList(0, Math.min(arrayList.size(), ascendexEarnActivity.hotProductCount)));
                    ascendexEarnActivity.binding.appBar.setExpanded(true);
                    ascendexEarnActivity.binding.contentList.post(new androidx.constraintlayout.helper.widget.EarnListScrollTask(ascendexEarnActivity, 28));
                    ascendexEarnActivity.binding.tvViewMore.setText(ascendexEarnActivity.getString(R.string.app_view_more));
                    ascendexEarnActivity.binding.tvViewMore.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(ascendexEarnActivity.getResources(), R.drawable.ic_small_exchange_down, null), null);
                    ascendexEarnActivity.binding.tvViewMore.setTag(Boolean.TRUE);
                }
                // Each branch, including the one with nothing more to show, ends here by filtering
                // again with the current search text.
                ascendexEarnActivity.filterProducts(ascendexEarnActivity.binding.etSearch.getText());
                return;
        }
    }
}
