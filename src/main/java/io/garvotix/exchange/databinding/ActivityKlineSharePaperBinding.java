/*
 * Binds activity_kline_share_paper: an ImageView, three nested LinearLayouts and a text view, all
 * under a LinearLayout root. The single inflate method inflates without a parent and hands the
 * root to bind. bind looks up the five ids in order and either constructs the binding or throws a
 * NullPointerException naming the first absent id. The public constructor also allows building an
 * instance from arbitrary views without those checks.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of activity_kline_share_paper that ActivityCallback reaches.
 */
public final class ActivityKlineSharePaperBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivPaper;

  /**
   * layoutContent, layoutSave and layoutWechat are nested LinearLayouts found by id, separate from
   * rootView.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutSave;

  @NonNull
  public final LinearLayout layoutWechat;

  @NonNull
  public final TextView tvCancle;

  public ActivityKlineSharePaperBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPaper,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutSave,
      @NonNull LinearLayout layoutWechat, @NonNull TextView tvCancle) {
    this.rootView = rootView;
    this.ivPaper = ivPaper;
    this.layoutContent = layoutContent;
    this.layoutSave = layoutSave;
    this.layoutWechat = layoutWechat;
    this.tvCancle = tvCancle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the layout root gets no parent-derived layout parameters and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityKlineSharePaperBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_kline_share_paper, null, false));
  }

  @NonNull
  public static ActivityKlineSharePaperBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Lookups stop at the first null. If layout_save is missing, layout_wechat and tv_cancle are
    // never searched and layout_save is reported.
    missingId: {
      id = R.id.iv_paper;
      ImageView ivPaper = ViewBindings.findChildViewById(rootView, id);
      if (ivPaper == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_save;
      LinearLayout layoutSave = ViewBindings.findChildViewById(rootView, id);
      if (layoutSave == null) {
        break missingId;
      }

      id = R.id.layout_wechat;
      LinearLayout layoutWechat = ViewBindings.findChildViewById(rootView, id);
      if (layoutWechat == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityKlineSharePaperBinding((LinearLayout) rootView, ivPaper, layoutContent,
          layoutSave, layoutWechat, tvCancle);
    }
    // getResourceName gives a readable name for the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
