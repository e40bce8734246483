/*
 * Declares the data-binding base for the currency introduction screen. It keeps the two bound
 * variables and four child views, and leaves the setters to the implementation, which marks state
 * dirty and schedules a rebind.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import io.garvotix.exchange.kline.entity.CurrencyIntroduction;
import io.garvotix.exchange.kline.ui.fragment.LinkCopyAction;
import io.garvotix.exchange.widget.EmptyLayout;

public abstract class FragmentCurrencyIntroductionBinding extends ViewDataBinding {
  /**
   * Written by setIntroduction and read when bindings execute.
   */
  public CurrencyIntroduction mIntroduction;

  public LinkCopyAction mHandler;

  public final EmptyLayout emptyLayout;

  public final LinearLayoutCompat rootLayout;

  public final TextView moreText;

  public final TextView issueDateText;

  public FragmentCurrencyIntroductionBinding(Object _bindingComponent, View _root,
      EmptyLayout emptyLayout, LinearLayoutCompat rootLayout, TextView moreText,
      TextView issueDateText) {
    // The 0 tells ViewDataBinding that no observable local fields are tracked.
    super(_bindingComponent, _root, 0);
    this.emptyLayout = emptyLayout;
    this.rootLayout = rootLayout;
    this.moreText = moreText;
    this.issueDateText = issueDateText;
  }

  public abstract void setIntroduction(CurrencyIntroduction introduction);

  public abstract void setHandler(LinkCopyAction handler);
}
