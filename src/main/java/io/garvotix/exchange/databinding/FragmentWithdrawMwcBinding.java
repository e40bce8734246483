/*
 * Holds the root and twenty-two child views of an already inflated withdraw layout, giving callers
 * typed references to its buttons, inputs, icons, sections and text. bind searches below the given
 * root for each child id in a fixed order. It throws on the first missing id, naming it by
 * resource name; otherwise it casts the root to LinearLayout and calls the constructor. There is
 * no inflate method, so the caller must inflate first. All references are final and set once.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of fragment_withdraw_mwc that DelegatingCallback reaches.
 */
public final class FragmentWithdrawMwcBinding implements ViewBinding {
  /**
   * The root passed to bind; it is public and also returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnConfirmWithdraw;

  @NonNull
  public final Button btnWithdraw;

  /**
   * The amount, response and address inputs are all plain EditText fields, so anything written to
   * them goes through the standard EditText API.
   */
  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etResponseInfo;

  @NonNull
  public final EditText etWithdrawAddress;

  @NonNull
  public final ImageView ivBookAddress;

  @NonNull
  public final ImageView ivResponse;

  /**
   * The three ImageViews are separate lookups, and each must exist even if a section holding one
   * is hidden later.
   */
  @NonNull
  public final ImageView ivSlatepack;

  @NonNull
  public final LinearLayout layoutKoUserTips;

  @NonNull
  public final LinearLayout llBaseInfo;

  @NonNull
  public final LinearLayout llSlatepack;

  /**
   * Typed as NestedScrollView, so a layout change to another scroll container would fail with a
   * ClassCastException in bind, not with the missing-id message.
   */
  @NonNull
  public final NestedScrollView scrollViewResponse;

  @NonNull
  public final TextView tvAddressError;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvAmountReceivedInfo;

  @NonNull
  public final TextView tvMinWithdraw;

  @NonNull
  public final TextView tvPaste;

  @NonNull
  public final TextView tvResponseError;

  @NonNull
  public final TextView tvSlatepackDetail;

  @NonNull
  public final TextView tvSlatepackInfo;

  @NonNull
  public final TextView tvTipsDetailLink;

  @NonNull
  public final TextView tvWithdrawAvailable;

  /**
   * There are twenty-three arguments, many sharing a type; for example, nine TextViews come last.
   * Swapping two of them, such as tvSlatepackDetail and tvSlatepackInfo, would compile but point
   * the fields at the wrong views. bind passes them in declared order.
   */
  public FragmentWithdrawMwcBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirmWithdraw, @NonNull Button btnWithdraw, @NonNull EditText etAmount,
      @NonNull EditText etResponseInfo, @NonNull EditText etWithdrawAddress,
      @NonNull ImageView ivBookAddress, @NonNull ImageView ivResponse,
      @NonNull ImageView ivSlatepack, @NonNull LinearLayout layoutKoUserTips,
      @NonNull LinearLayout llBaseInfo, @NonNull LinearLayout llSlatepack,
      @NonNull NestedScrollView scrollViewResponse, @NonNull TextView tvAddressError,
      @NonNull TextView tvAll, @NonNull TextView tvAmountReceivedInfo,
      @NonNull TextView tvMinWithdraw, @NonNull TextView tvPaste,
      @NonNull TextView tvResponseError, @NonNull TextView tvSlatepackDetail,
      @NonNull TextView tvSlatepackInfo, @NonNull TextView tvTipsDetailLink,
      @NonNull TextView tvWithdrawAvailable) {
    this.rootView = rootView;
    this.btnConfirmWithdraw = btnConfirmWithdraw;
    this.btnWithdraw = btnWithdraw;
    this.etAmount = etAmount;
    this.etResponseInfo = etResponseInfo;
    this.etWithdrawAddress = etWithdrawAddress;
    this.ivBookAddress = ivBookAddress;
    this.ivResponse = ivResponse;
    this.ivSlatepack = ivSlatepack;
    this.layoutKoUserTips = layoutKoUserTips;
    this.llBaseInfo = llBaseInfo;
    this.llSlatepack = llSlatepack;
    this.scrollViewResponse = scrollViewResponse;
    this.tvAddressError = tvAddressError;
    this.tvAll = tvAll;
    this.tvAmountReceivedInfo = tvAmountReceivedInfo;
    this.tvMinWithdraw = tvMinWithdraw;
    this.tvPaste = tvPaste;
    this.tvResponseError = tvResponseError;
    this.tvSlatepackDetail = tvSlatepackDetail;
    this.tvSlatepackInfo = tvSlatepackInfo;
    this.tvTipsDetailLink = tvTipsDetailLink;
    this.tvWithdrawAvailable = tvWithdrawAvailable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup searches below rootView only. A null result breaks out to the error path, while a
   * type mismatch throws a ClassCastException at the assignment.
   */
  @NonNull
  public static FragmentWithdrawMwcBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // The return inside this block is the only way out without an exception, and it is reached
    // only after all twenty-two lookups succeed.
    missingId: {
      // The lookup order fixes which id is reported. If both et_withdraw_address and tv_paste are
      // absent, et_withdraw_address is named, because its lookup comes fifth and tv_paste's comes
      // eighteenth.
      id = R.id.btn_confirm_withdraw;
      Button btnConfirmWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmWithdraw == null) {
        break missingId;
      }

      id = R.id.btn_withdraw;
      Button btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      // et_amount is also an id name in the undelegate layout, but there it is read as
      // TextInputEditText; each bind uses the type it expects under its own root.
      id = R.id.et_amount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.et_response_info;
      EditText etResponseInfo = ViewBindings.findChildViewById(rootView, id);
      if (etResponseInfo == null) {
        break missingId;
      }

      id = R.id.et_withdraw_address;
      EditText etWithdrawAddress = ViewBindings.findChildViewById(rootView, id);
      if (etWithdrawAddress == null) {
        break missingId;
      }

      id = R.id.iv_book_address;
      ImageView ivBookAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivBookAddress == null) {
        break missingId;
      }

      id = R.id.iv_response;
      ImageView ivResponse = ViewBindings.findChildViewById(rootView, id);
      if (ivResponse == null) {
        break missingId;
      }

      id = R.id.iv_slatepack;
      ImageView ivSlatepack = ViewBindings.findChildViewById(rootView, id);
      if (ivSlatepack == null) {
        break missingId;
      }

      id = R.id.layout_ko_user_tips;
      LinearLayout layoutKoUserTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutKoUserTips == null) {
        break missingId;
      }

      id = R.id.ll_base_info;
      LinearLayout llBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBaseInfo == null) {
        break missingId;
      }

      id = R.id.ll_slatepack;
      LinearLayout llSlatepack = ViewBindings.findChildViewById(rootView, id);
      if (llSlatepack == null) {
        break missingId;
      }

      id = R.id.scroll_view_response;
      NestedScrollView scrollViewResponse = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewResponse == null) {
        break missingId;
      }

      id = R.id.tv_address_error;
      TextView tvAddressError = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressError == null) {
        break missingId;
      }

      // tv_all also appears in the undelegate binding, and this search stays within this binding's
      // own root.
      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_amount_received_info;
      TextView tvAmountReceivedInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountReceivedInfo == null) {
        break missingId;
      }

      id = R.id.tv_min_withdraw;
      TextView tvMinWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvMinWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_paste;
      TextView tvPaste = ViewBindings.findChildViewById(rootView, id);
      if (tvPaste == null) {
        break missingId;
      }

      id = R.id.tv_response_error;
      TextView tvResponseError = ViewBindings.findChildViewById(rootView, id);
      if (tvResponseError == null) {
        break missingId;
      }

      id = R.id.tv_slatepack_detail;
      TextView tvSlatepackDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSlatepackDetail == null) {
        break missingId;
      }

      id = R.id.tv_slatepack_info;
      TextView tvSlatepackInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSlatepackInfo == null) {
        break missingId;
      }

      id = R.id.tv_tips_detail_link;
      TextView tvTipsDetailLink = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsDetailLink == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_available;
      TextView tvWithdrawAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawAvailable == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentWithdrawMwcBinding((LinearLayout) rootView, btnConfirmWithdraw,
          btnWithdraw, etAmount, etResponseInfo, etWithdrawAddress, ivBookAddress, ivResponse,
          ivSlatepack, layoutKoUserTips, llBaseInfo, llSlatepack, scrollViewResponse,
          tvAddressError, tvAll, tvAmountReceivedInfo, tvMinWithdraw, tvPaste, tvResponseError,
          tvSlatepackDetail, tvSlatepackInfo, tvTipsDetailLink, tvWithdrawAvailable);
    }
    // Reached only by a break, and converts the failed int id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws here instead of returning, so callers never get a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
