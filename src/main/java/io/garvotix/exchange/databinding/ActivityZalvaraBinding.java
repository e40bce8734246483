/*
 * Holds typed references to the eleven views of activity_zalvara beneath a LinearLayout root. They
 * are a title bar with a back image, title and records text; a gift row with an image and award
 * title; and a FrameLayout with a SmartRefreshLayout, a RecyclerView and an EmptyLayout. inflate
 * creates the layout and hands it to bind, which searches the root for each id in declaration
 * order and throws a NullPointerException naming the first absent one. Since the constructor is
 * private, every instance has all eleven views present.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import io.garvotix.exchange.widget.EmptyLayout;

/**
 * Views of activity_zalvara.
 */
public final class ActivityZalvaraBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns the same LinearLayout that bind was given.
   */
  private final LinearLayout rootView;

  public final LinearLayout titleBar;

  public final ImageView ivBack;

  public final TextView tvTitle;

  public final TextView tvRecords;

  public final LinearLayout giftRow;

  public final ImageView ivGift;

  public final TextView tvAwardTitle;

  public final FrameLayout listContainer;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  public final EmptyLayout emptyLayout;

  /**
   * The arguments are positional, with several same-typed neighbours (tvTitle and tvRecords,
   * titleBar and giftRow). An exchanged pair still compiles but binds each field to the other
   * view.
   */
  private ActivityZalvaraBinding(LinearLayout rootView, LinearLayout titleBar, ImageView ivBack, TextView tvTitle, TextView tvRecords, LinearLayout giftRow, ImageView ivGift, TextView tvAwardTitle, FrameLayout listContainer, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, EmptyLayout emptyLayout) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.tvRecords = tvRecords;
    this.giftRow = giftRow;
    this.ivGift = ivGift;
    this.tvAwardTitle = tvAwardTitle;
    this.listContainer = listContainer;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.emptyLayout = emptyLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityZalvaraBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the caller adds getRoot() to a container itself; with true, parent
   * must be non-null.
   */
  public static ActivityZalvaraBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_zalvara, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ActivityZalvaraBinding bind(View rootView) {
    // Set before each lookup; the labeled block's break skips the constructor and leaves this on
    // the failing id.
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

      id = R.id.tv_records;
      TextView tvRecords = ViewBindings.findChildViewById(rootView, id);
      if (tvRecords == null) {
        break missingId;
      }

      id = R.id.gift_row;
      LinearLayout giftRow = ViewBindings.findChildViewById(rootView, id);
      if (giftRow == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_award_title;
      TextView tvAwardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardTitle == null) {
        break missingId;
      }

      id = R.id.list_container;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // A view of another class under refresh_layout fails here with ClassCastException, since
      // findChildViewById's generic result is cast on assignment.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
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

      // The cast to LinearLayout runs last and throws ClassCastException if the layout's root is
      // of another type.
      return new ActivityZalvaraBinding((LinearLayout) rootView, titleBar, ivBack, tvTitle, tvRecords, giftRow, ivGift, tvAwardTitle, listContainer, refreshLayout, recyclerView, emptyLayout);
    }
    // For example, with empty_layout removed from the layout, the message ends in
    // ":id/empty_layout", from getResourceName's "package:type/entry" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
