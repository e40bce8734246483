package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of header_cp_trade_choose that RalvoVoFragment reaches.
 */
public final class HeaderCpTradeChooseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NestedScrollView hzScroll;

  public HeaderCpTradeChooseBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView hzScroll) {
    this.rootView = rootView;
    this.hzScroll = hzScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCpTradeChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_cp_trade_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCpTradeChooseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.hz_scroll;
      NestedScrollView hzScroll = ViewBindings.findChildViewById(rootView, id);
      if (hzScroll == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new HeaderCpTradeChooseBinding((LinearLayout) rootView, hzScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
