/*
 * Wraps the home_trading_content layout: its root LinearLayout plus two images, a button, a text
 * view and a SmartRefreshLayout. inflate builds the view tree and passes it to bind, and bind
 * looks up each child by id in a fixed order. bind either returns a binding with every field set
 * or throws.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of home_trading_content that PageCashFragment reaches.
 */
public final class HomeTradingContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView klineImg;

  @NonNull
  public final MaterialButton mbtInfo;

  @NonNull
  public final TextView navTv;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * Only stores the references and performs no lookups or checks, so bind is the path that
   * guarantees the views exist.
   */
  public HomeTradingContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMore,
      @NonNull ImageView klineImg, @NonNull MaterialButton mbtInfo, @NonNull TextView navTv,
      @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.klineImg = klineImg;
    this.mbtInfo = mbtInfo;
    this.navTv = navTv;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTradingContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because LayoutInflater would then return the parent instead of the new
    // layout, and bind needs the new layout as its root; the parent, when given, still supplies
    // the root's LayoutParams.
    View root = inflater.inflate(R.layout.home_trading_content, parent, false);
    if (attachToParent) {
      // Attached here rather than by the inflater, so the returned binding still wraps the
      // inflated root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTradingContentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Each failed lookup breaks to the throw after this block; the return inside is reached only
    // when all five views are found.
    missingId: {
      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.kline_img;
      ImageView klineImg = ViewBindings.findChildViewById(rootView, id);
      if (klineImg == null) {
        break missingId;
      }

      id = R.id.mbt_info;
      MaterialButton mbtInfo = ViewBindings.findChildViewById(rootView, id);
      if (mbtInfo == null) {
        break missingId;
      }

      id = R.id.nav_tv;
      TextView navTv = ViewBindings.findChildViewById(rootView, id);
      if (navTv == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new HomeTradingContentBinding((LinearLayout) rootView, ivMore, klineImg, mbtInfo,
          navTv, smartRefresh);
    }
    // Turns the numeric id into a full resource name, so a missing iv_more yields a message ending
    // in id/iv_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
