/*
 * Serves both as the refresh-layout callback and as the retry click listener that
 * DeFiProductObserver attaches to its error views.
 */
package defi.product;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.home.ui.defi.fragment.DeFiProductListFragment;
import io.garvotix.exchange.widget.ViewClickListener;

import refresh.listeners.OnLayoutListener;

/** Refresh and retry callbacks for DeFiProductListFragment; every path reloads the products. */
public final class DeFiRefreshListener implements OnLayoutListener, ViewClickListener {

  public final DeFiProductListFragment fragment;
  public final int kind;

  public DeFiRefreshListener(DeFiProductListFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onLayout(SmartRefreshLayout smartRefreshLayout) {
    fragment.loadProducts();
  }

  @Override
  public final void onClick(View view) {
    // kind separates the network-error retry (1) from the other-error retry (2), but both branches
    // run the same reload.
    switch (kind) {
      case 1:
        fragment.loadProducts();
        break;
      default:
        fragment.loadProducts();
        break;
    }
  }
}
