/*
 * Holds typed references to the views of activity_zalvara_award: a title bar with a back image and
 * title, a FrameLayout holding a RecyclerView and an EmptyLayout, a ViewStub, and a bottom row
 * with a claim button. inflate builds the layout and delegates to bind. bind checks each view in
 * turn and throws, naming the first absent one, so a constructed instance has all nine views
 * non-null. Nothing is stored besides these final references.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;
import io.garvotix.exchange.widget.EmptyLayout;

/**
 * Launchpool activities with the awards waiting to be received.
 */
public final class ActivityZalvaraAwardBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout titleBar;

  public final ImageView ivBack;

  public final TextView tvTitle;

  public final FrameLayout listContainer;

  public final RecyclerView recyclerView;

  public final EmptyLayout emptyLayout;

  /**
   * Holds the stub itself. Once ViewStub.inflate() runs, the stub removes itself from its parent
   * and this reference no longer points into the layout, so keep the view that inflate() returns.
   */
  public final ViewStub stubSuccessLayout;

  public final LinearLayout bottomLayout;

  public final MaterialButton btnClaim;

  /**
   * Private and reached only from bind. Argument order must match the fields, since titleBar and
   * bottomLayout are both LinearLayouts and would compile if swapped.
   */
  private ActivityZalvaraAwardBinding(LinearLayout rootView, LinearLayout titleBar, ImageView ivBack, TextView tvTitle, FrameLayout listContainer, RecyclerView recyclerView, EmptyLayout emptyLayout, ViewStub stubSuccessLayout, LinearLayout bottomLayout, MaterialButton btnClaim) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.emptyLayout = emptyLayout;
    this.stubSuccessLayout = stubSuccessLayout;
    this.bottomLayout = bottomLayout;
    this.btnClaim = btnClaim;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityZalvaraAwardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityZalvaraAwardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflater returns the inflated layout root. With true it
    // would return parent, and bind would then search and wrap the wrong view.
    View root = inflater.inflate(R.layout.activity_zalvara_award, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ActivityZalvaraAwardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.list_container;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.stub_success_layout;
      ViewStub stubSuccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (stubSuccessLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_claim;
      MaterialButton btnClaim = ViewBindings.findChildViewById(rootView, id);
      if (btnClaim == null) {
        break missingId;
      }

      // Runs after all nine lookups succeed; the cast throws ClassCastException if the layout root
      // is not a LinearLayout.
      return new ActivityZalvaraAwardBinding((LinearLayout) rootView, titleBar, ivBack, tvTitle, listContainer, recyclerView, emptyLayout, stubSuccessLayout, bottomLayout, btnClaim);
    }
    // With no btn_claim in the layout, the message ends in ":id/btn_claim", the package-qualified
    // name that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
