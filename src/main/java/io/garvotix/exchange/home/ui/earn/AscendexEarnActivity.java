/*
 * Builds the earn home screen and filters its product list on the device. onCreate wires the
 * adapter, click listeners and the two data observers, shows loading and asks the view model for
 * products; the rest happens in callbacks. filterProducts alone decides which rows appear. It
 * reads allProducts, the search text, the three StakingFilter fields and the tags on the view-more
 * and sort views, then fills the adapter and the state view. Nothing observes those inputs, so
 * whatever changes one must call filterProducts again for the list to follow.
 */
package io.garvotix.exchange.home.ui.earn;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ascendex.exchange.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.earn.EarnClickListener;
import app.earn.EarnDataObserver;
import app.earn.EarnItemListener;
import booster.card.ActionClickListener;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityAscendexEarnBinding;
import io.garvotix.exchange.home.ui.earn.adapter.AscendexEarnAdapter;
import io.garvotix.exchange.home.ui.earn.entity.ChoseStatus;
import io.garvotix.exchange.home.ui.earn.entity.InvestmentHotEntity;
import io.garvotix.exchange.home.ui.earn.viewmodel.AscendexEarnViewModel;
import io.garvotix.exchange.home.ui.staking.entity.StakingFilter;
import io.garvotix.exchange.utils.DecimalUtil;

/**
 * Earn home: entries to staking, DeFi, the ASD ecosystem and the earn wallet over the hot
 * products, which can be searched, filtered by type (StakingFilterDialogFragment) and sorted by
 * APR. EarnDataObserver 0 shows the products, 1 marks those with a bonus campaign;
 * EarnClickListener 0 back, 1 staking, 2 DeFi, 3 ecosystem, 4 earn wallet, 5 filter, 6 sort,
 * 7 view more; EarnItemListener opens a product and searches.
 */
public class AscendexEarnActivity extends BaseActivity {
    public ActivityAscendexEarnBinding binding;
    public AscendexEarnViewModel viewModel;
    public AscendexEarnAdapter adapter;
    public List<InvestmentHotEntity> products = new ArrayList<>();
    /**
     * Source list for filterProducts. Being final, it is refilled in place rather than replaced,
     * and in this class the adapter only ever receives filtered copies of it.
     */
    public final ArrayList<InvestmentHotEntity> allProducts = new ArrayList<>();
    public int hotProductCount;
    /**
     * All three filters start with an empty name, which matches treats as no restriction, so every
     * product passes until a name is set.
     */
    public StakingFilter stakingFilter = new StakingFilter("", false);
    public StakingFilter flexibleFilter = new StakingFilter("", false);
    public StakingFilter extraFilter = new StakingFilter("", false);
    public boolean filterShowing;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAscendexEarnBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adapter = new AscendexEarnAdapter();
        binding.contentList.setLayoutManager(new LinearLayoutManager(this));
        binding.contentList.setAdapter(adapter);
        EarnItemListener itemListener = new EarnItemListener(this, 0);
        adapter.setOnItemClickListener(itemListener);
        binding.etSearch.setOnSearchListener(itemListener);
        binding.ivBack.setOnClickListener(new EarnClickListener(this, 0));
        binding.llStaking.setOnClickListener(new EarnClickListener(this, 1));
        binding.llDefi.setOnClickListener(new EarnClickListener(this, 2));
        binding.llEcology.setOnClickListener(new EarnClickListener(this, 3));
        binding.tvMyAssets.setOnClickListener(new EarnClickListener(this, 4));
        binding.ivFilter.setOnClickListener(new EarnClickListener(this, 5));
        binding.tvSort.setOnClickListener(new EarnClickListener(this, 6));
        binding.tvViewMore.setOnClickListener(new EarnClickListener(this, 7));
        binding.appBar.addOnOffsetChangedListener(new ActionClickListener(this, 1));

        viewModel = new ViewModelProvider(this).get(AscendexEarnViewModel.class);
        viewModel.productsData.observe(this, new EarnDataObserver(this, 0));
        viewModel.earnProductData.observe(this, new EarnDataObserver(this, 1));
        // Loading stays up until filterProducts swaps in the content or empty state.
        binding.stateView.showLoading();
        viewModel.loadProducts();
    }

    public void setFilterShowing(boolean showing) {
        filterShowing = showing;
        binding.ivFilter.setSelected(showing);
    }

    private boolean matches(StakingFilter filter, InvestmentHotEntity entity) {
        // The filter passes a product when it is null, has no name, or carries the "all types" or
        // default-sort label. Otherwise the filter name must equal the product type ignoring case,
        // so a filter "Flexible" keeps a product of type "FLEXIBLE".
        return filter == null || TextUtils.isEmpty(filter.name) || filter.name.equals(getString(R.string.ba_all_types))
                || filter.name.equals(getString(R.string.ba_staking_sort_default)) || filter.name.equalsIgnoreCase(entity.getProductType());
    }

    /** Shows the products matching the search text and filters, in the chosen APR order. */
    public void filterProducts(CharSequence text) {
        // Trimming and lowercasing with Locale.ROOT keeps the match case-insensitive whatever the
        // device language. A null text becomes an empty query, which skips the text check.
        String query = text == null ? "" : text.toString().trim().toLowerCase(java.util.Locale.ROOT);
        // Every product takes part only when the view-more tag is exactly Boolean.FALSE. With any
        // other tag, including none, the popularity check applies.
        boolean expanded = Boolean.FALSE.equals(binding.tvViewMore.getTag());
        ArrayList<InvestmentHotEntity> result = new ArrayList<>();
        for (InvestmentHotEntity entity : allProducts) {
            // With no query and outside that mode, only products whose popular flag is TRUE stay,
            // and a null flag counts as not popular. Typing a query lifts this limit, so search
            // covers every product.
            if (!expanded && !Boolean.TRUE.equals(entity.getPopular()) && query.isEmpty()) continue;
            String asset = entity.getAsset() == null ? "" : String.valueOf(entity.getAsset().getAsset());
            String name = String.valueOf(entity.getProductName());
            if (!query.isEmpty() && !asset.toLowerCase(java.util.Locale.ROOT).contains(query) && !name.toLowerCase(java.util.Locale.ROOT).contains(query)) continue;
            if (!matches(stakingFilter, entity) || !matches(flexibleFilter, entity) || !matches(extraFilter, entity)) continue;
            result.add(entity);
        }
        Object tag = binding.tvSort.getTag();
        // UP sorts by APR ascending, DOWN descending, and any other tag keeps allProducts order.
        // Example: APRs 12, 5, 8 become 5, 8, 12 for UP and 12, 8, 5 for DOWN. The sort is stable,
        // so equal APRs keep their order.
        if (tag == ChoseStatus.UP || tag == ChoseStatus.DOWN) {
            boolean up = tag == ChoseStatus.UP;
            Collections.sort(result, (a, b) -> {
                int c = Double.compare(DecimalUtil.getSafeDouble(a.getAnnualReward()), DecimalUtil.getSafeDouble(b.getAnnualReward()));
                return up ? c : -c;
            });
        }
        adapter.setList(result);
        // Covers both no data and everything filtered out.
        if (result.isEmpty()) {
            binding.stateView.showEmpty();
        } else {
            binding.stateView.showContent();
        }
    }
}
