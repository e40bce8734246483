/*
 * Binds the dialog_bottom_invite_paper_layout tree: a LinearLayout root, a nested LinearLayout and
 * three TextViews. inflate builds the tree and passes its root to bind. bind resolves the four
 * children in order and either returns them or throws, naming the first missing id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of dialog_bottom_invite_paper_layout that PaperClickConsumer reaches.
 */
public final class DialogBottomInvitePaperLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by id under the root, so it is a different LinearLayout from rootView.
   */
  @NonNull
  public final LinearLayout llPapers;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSaveTxt;

  @NonNull
  public final TextView tvShare;

  /**
   * Takes the views as given; only bind guarantees that all of them are present.
   */
  public DialogBottomInvitePaperLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPapers, @NonNull TextView tvCancel, @NonNull TextView tvSaveTxt,
      @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.llPapers = llPapers;
    this.tvCancel = tvCancel;
    this.tvSaveTxt = tvSaveTxt;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomInvitePaperLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attachment to the next step, so bind gets the same root whether or not
    // it is attached.
    View root = inflater.inflate(R.layout.dialog_bottom_invite_paper_layout, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomInvitePaperLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // Looked up first, so if both ll_papers and tv_share are missing, the message names
      // ll_papers.
      id = R.id.ll_papers;
      LinearLayout llPapers = ViewBindings.findChildViewById(rootView, id);
      if (llPapers == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_save_txt;
      TextView tvSaveTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveTxt == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogBottomInvitePaperLayoutBinding((LinearLayout) rootView, llPapers, tvCancel,
          tvSaveTxt, tvShare);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
