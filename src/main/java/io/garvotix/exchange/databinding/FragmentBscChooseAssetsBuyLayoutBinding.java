/*
 * Binds a LinearLayout root to six required children, among them an EditText, an ImageView, a
 * LinearLayoutCompat, a LinearLayout and a TextView. inflate builds the layout from
 * R.layout.fragment_bsc_choose_assets_buy_layout and passes the new root straight to bind. bind
 * resolves each child by id and either returns a full binding or throws a NullPointerException
 * naming the first missing id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of fragment_bsc_choose_assets_buy_layout that InputTextWatcher reaches.
 */
public final class FragmentBscChooseAssetsBuyLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText edContent;

  @NonNull
  public final FrameLayout fmEdited;

  @NonNull
  public final ImageView ivClear;

  /**
   * llBalance is a LinearLayoutCompat while llSearchEmpty is a plain LinearLayout; the view under
   * each id must match its declared type or the assignment in bind fails.
   */
  @NonNull
  public final LinearLayoutCompat llBalance;

  @NonNull
  public final LinearLayout llSearchEmpty;

  @NonNull
  public final TextView tvAvailableAccount;

  public FragmentBscChooseAssetsBuyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edContent, @NonNull FrameLayout fmEdited, @NonNull ImageView ivClear,
      @NonNull LinearLayoutCompat llBalance, @NonNull LinearLayout llSearchEmpty,
      @NonNull TextView tvAvailableAccount) {
    this.rootView = rootView;
    this.edContent = edContent;
    this.fmEdited = fmEdited;
    this.ivClear = ivClear;
    this.llBalance = llBalance;
    this.llSearchEmpty = llSearchEmpty;
    this.tvAvailableAccount = tvAvailableAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBscChooseAssetsBuyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bsc_choose_assets_buy_layout, parent, false);
    // addView is called on parent, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout missing a child has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentBscChooseAssetsBuyLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.ed_content;
      EditText edContent = ViewBindings.findChildViewById(rootView, id);
      if (edContent == null) {
        break missingId;
      }

      id = R.id.fm_edited;
      FrameLayout fmEdited = ViewBindings.findChildViewById(rootView, id);
      if (fmEdited == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ll_balance;
      LinearLayoutCompat llBalance = ViewBindings.findChildViewById(rootView, id);
      if (llBalance == null) {
        break missingId;
      }

      id = R.id.ll_search_empty;
      LinearLayout llSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llSearchEmpty == null) {
        break missingId;
      }

      id = R.id.tv_available_account;
      TextView tvAvailableAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableAccount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentBscChooseAssetsBuyLayoutBinding((LinearLayout) rootView, edContent,
          fmEdited, ivClear, llBalance, llSearchEmpty, tvAvailableAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
