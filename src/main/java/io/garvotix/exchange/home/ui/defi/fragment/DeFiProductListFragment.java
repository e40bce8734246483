/*
 * Shows a scrollable list of DeFi products under a banner and a guide link, inside a
 * pull-to-refresh container. onCreateView inflates the layout and builds the view binding by hand,
 * failing fast if any required child view is absent. onViewCreated then sizes the banner, wires
 * the click and refresh listeners, sets up the adapter, obtains the fragment-scoped view models
 * and attaches observers before it requests the product list. Product data flows from DefiApi
 * through productViewModel.productListData to an observer bound to the view lifecycle, and earn
 * product data from the earn view model is observed the same way.
 */
package io.garvotix.exchange.home.ui.defi.fragment;

import app.api.DefiApi;
import app.http.RetrofitFactory;
import app.util.display.DisplayUtil;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import defi.product.DeFiProductObserver;
import defi.product.DeFiRefreshListener;

import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.dashboard.earn.ui.EarnClickDispatcher;
import io.garvotix.exchange.databinding.FragmentDefiProductListBinding;
import io.garvotix.exchange.home.ui.defi.adapter.DeFiProductAdapter;
import io.garvotix.exchange.home.ui.defi.viewmodel.DeFiProductViewModel;
import io.garvotix.exchange.home.ui.earn.viewmodel.AscendexEarnViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.exchange.widget.EmptyLayout;
import io.garvotix.exchange.widget.search.SearchEditText;

import java.util.ArrayList;

@Deprecated
public class DeFiProductListFragment extends BaseFragment {

    public static final int defaultPosition = 0;

    public FragmentDefiProductListBinding binding;
    public AscendexEarnViewModel earnViewModel;

    public DeFiProductViewModel productViewModel;
    public DeFiProductAdapter adapter;

    public DeFiProductListFragment() {
        new ArrayList<>();
    }

    /**
     * Requests the product list, switches threads with io_main, passes the response through
     * ObsHandHttpResult and hands it to the observer that productViewModel builds for
     * productListData. It reads productViewModel, so it must not run before onViewCreated assigns
     * that field, or createObserver is called on null.
     */
    public final void loadProducts() {
        DeFiProductViewModel viewModel = productViewModel;
        RetrofitFactory.createService(DefiApi.class).getProductList()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(viewModel.createObserver(viewModel.productListData));
    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, as onCreateView requires; the container only supplies layout
        // parameters here.
        View rootView = inflater.inflate(R.layout.fragment_defi_product_list, container, false);
        // id is set before each lookup so that, when a lookup returns null and the labeled block
        // is left, id still names the missing view and the exception can report its resource name.
        int id;
        missingId:
        {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            id = R.id.empty_layout;
            EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }
            id = R.id.iv_img;
            ImageFilterView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.search_et;
            SearchEditText searchEt = ViewBindings.findChildViewById(rootView, id);
            if (searchEt == null) {
                break missingId;
            }
            // The layout's root must itself be a SmartRefreshLayout or this cast throws
            // ClassCastException; the same object is passed to the binding both as its root and as
            // its refresh layout.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;
            id = R.id.toolbar_layout;
            CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            id = R.id.tv_guide;
            TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
            if (tvGuide == null) {
                break missingId;
            }
            id = R.id.tv_slogon;
            TextView tvSlogon = ViewBindings.findChildViewById(rootView, id);
            if (tvSlogon == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // Only some of the views found above are passed to the binding; the others are still
            // looked up, so a layout lacking any of them fails here instead of later.
            binding = new FragmentDefiProductListBinding(refreshLayout, emptyLayout, ivImg, recyclerView,
                    refreshLayout, tvGuide);
            return refreshLayout;
        }
        // Reached only through a break, when a lookup returned null.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Banner height is 35% of its width

        ViewGroup.LayoutParams params = binding.ivImg.getLayoutParams();
        // The width subtracts 32 dp from the smaller screen side. For example, with a 1080 px side
        // and 32 dp equal to 96 px, the width is 984 and the height is (int)(984 × 0.35) = 344.
        int screenWidth = DisplayUtil.getSmallerScreenSide();
        params.width = screenWidth - DisplayUtil.dpToPx(32.0F);
        params.height = (int) (params.width * 0.35);
        binding.ivImg.setLayoutParams(params);

        // The guide link and pull-to-refresh are handled by separate listener objects, each given
        // this fragment.
        binding.tvGuide.setOnClickListener(new EarnClickDispatcher(DeFiProductListFragment.this, 13));

        binding.refreshLayout.setOnRefreshListener(new DeFiRefreshListener(this, 0));

        // Load-more is turned off, so the list is reloaded only by pull-to-refresh; the eight-line
        // footer with no text adds blank space below the last item.
        binding.refreshLayout.setEnableLoadMore(false);
        adapter = new DeFiProductAdapter();
        TextView footerView = new TextView(getContext());
        footerView.setLines(8);
        footerView.setMinimumHeight(50);
        adapter.setFooterView(footerView);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        binding.recyclerView.setAdapter(adapter);

        // Both view models are scoped to the fragment rather than its view, so their LiveData
        // keeps its values when the view is re-created.
        productViewModel = new ViewModelProvider(this).get(DeFiProductViewModel.class);
        earnViewModel = new ViewModelProvider(this).get(AscendexEarnViewModel.class);

        // This observer is tied to the view lifecycle and stops when the view is destroyed.
        // earnProductData below is observed with the view lifecycle as well.
        productViewModel.productListData.observe(getViewLifecycleOwner(), new DeFiProductObserver(this, 0));

        earnViewModel.earnProductData.observe(getViewLifecycleOwner(), new DeFiProductObserver(this, 1));

        // Called last because it dereferences productViewModel, which is assigned above; the
        // observers are already attached when the request starts.
        loadProducts();
    }

}
