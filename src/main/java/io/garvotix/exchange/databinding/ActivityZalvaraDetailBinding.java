/*
 * Holds typed references to twenty-seven views of activity_zalvara_detail under a LinearLayout
 * root. Among them are a title bar, a NestedScrollView, a header row with a logo and name, a time
 * row with countdown and end-time text, two tip images, an info header with an arrow image, a
 * layoutExpand group with four text fields, and a FrameLayout. inflate creates the layout without
 * attaching it unless asked and hands the root to bind. bind searches the root for each view in
 * declaration order and throws a NullPointerException naming the first absent one, so the private
 * constructor only ever receives non-null views.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;

/**
 * Launchpool awards waiting to be received, and receiving them.
 */
public final class ActivityZalvaraDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view bind searched, after a cast to LinearLayout.
   */
  private final LinearLayout rootView;

  public final LinearLayout titleBar;

  public final ImageView ivBack;

  public final TextView tvTitle;

  public final TextView tvRecords;

  /**
   * Typed as NestedScrollView, so the layout's scroll_view must be that class or a subclass; any
   * other type fails with ClassCastException in bind.
   */
  public final NestedScrollView scrollView;

  public final LinearLayout content;

  public final LinearLayout headerRow;

  public final ImageView ivLogo;

  public final TextView tvName;

  public final LinearLayout layoutStatus;

  public final LinearLayout timeRow;

  public final TextView tvTimeTitle;

  public final LinearLayout layoutCountdown;

  public final TextView tvCountdown;

  public final TextView tvEndTime;

  /**
   * ivEarlyBirdTip and ivSettlementTip are both ImageViews found by separate ids. bind checks each
   * on its own, so either one missing stops the binding.
   */
  public final ImageView ivEarlyBirdTip;

  public final ImageView ivSettlementTip;

  public final TextView tvEndDesc;

  public final LinearLayout infoHeader;

  public final TextView tvActivityInfo;

  public final ImageView ivArrow;

  public final LinearLayout layoutExpand;

  public final TextView tvWebsite;

  public final TextView tvWhitePaper;

  public final TextView tvIntroduction;

  public final TextView tvRuleLink;

  public final FrameLayout fmContent;

  /**
   * Takes twenty-seven positional arguments with long runs of one type, such as tvWebsite,
   * tvWhitePaper, tvIntroduction and tvRuleLink. A reordered call compiles but silently binds
   * fields to the wrong views, so this order must stay in step with the return statement in bind.
   */
  private ActivityZalvaraDetailBinding(LinearLayout rootView, LinearLayout titleBar, ImageView ivBack, TextView tvTitle, TextView tvRecords, NestedScrollView scrollView, LinearLayout content, LinearLayout headerRow, ImageView ivLogo, TextView tvName, LinearLayout layoutStatus, LinearLayout timeRow, TextView tvTimeTitle, LinearLayout layoutCountdown, TextView tvCountdown, TextView tvEndTime, ImageView ivEarlyBirdTip, ImageView ivSettlementTip, TextView tvEndDesc, LinearLayout infoHeader, TextView tvActivityInfo, ImageView ivArrow, LinearLayout layoutExpand, TextView tvWebsite, TextView tvWhitePaper, TextView tvIntroduction, TextView tvRuleLink, FrameLayout fmContent) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.tvRecords = tvRecords;
    this.scrollView = scrollView;
    this.content = content;
    this.headerRow = headerRow;
    this.ivLogo = ivLogo;
    this.tvName = tvName;
    this.layoutStatus = layoutStatus;
    this.timeRow = timeRow;
    this.tvTimeTitle = tvTimeTitle;
    this.layoutCountdown = layoutCountdown;
    this.tvCountdown = tvCountdown;
    this.tvEndTime = tvEndTime;
    this.ivEarlyBirdTip = ivEarlyBirdTip;
    this.ivSettlementTip = ivSettlementTip;
    this.tvEndDesc = tvEndDesc;
    this.infoHeader = infoHeader;
    this.tvActivityInfo = tvActivityInfo;
    this.ivArrow = ivArrow;
    this.layoutExpand = layoutExpand;
    this.tvWebsite = tvWebsite;
    this.tvWhitePaper = tvWhitePaper;
    this.tvIntroduction = tvIntroduction;
    this.tvRuleLink = tvRuleLink;
    this.fmContent = fmContent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityZalvaraDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityZalvaraDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root rather than parent, which is
    // what bind expects to search and cast.
    View root = inflater.inflate(R.layout.activity_zalvara_detail, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ActivityZalvaraDetailBinding bind(View rootView) {
    // Updated before each of the twenty-seven lookups. When a break leaves the labeled block, it
    // still holds the id just searched, which the exception then names.
    int id;
    missingId: {
      // Each lookup is a separate search beneath rootView, so bind costs twenty-seven tree
      // searches; keep the returned binding rather than calling bind again for each access.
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

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Order matters only for which id is reported: if both content and tv_name were absent, the
      // message names content, since it is checked first.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header_row;
      LinearLayout headerRow = ViewBindings.findChildViewById(rootView, id);
      if (headerRow == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.layout_status;
      LinearLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.time_row;
      LinearLayout timeRow = ViewBindings.findChildViewById(rootView, id);
      if (timeRow == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      id = R.id.layout_countdown;
      LinearLayout layoutCountdown = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountdown == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.iv_early_bird_tip;
      ImageView ivEarlyBirdTip = ViewBindings.findChildViewById(rootView, id);
      if (ivEarlyBirdTip == null) {
        break missingId;
      }

      id = R.id.iv_settlement_tip;
      ImageView ivSettlementTip = ViewBindings.findChildViewById(rootView, id);
      if (ivSettlementTip == null) {
        break missingId;
      }

      id = R.id.tv_end_desc;
      TextView tvEndDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDesc == null) {
        break missingId;
      }

      id = R.id.info_header;
      LinearLayout infoHeader = ViewBindings.findChildViewById(rootView, id);
      if (infoHeader == null) {
        break missingId;
      }

      id = R.id.tv_activity_info;
      TextView tvActivityInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityInfo == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.layout_expand;
      LinearLayout layoutExpand = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpand == null) {
        break missingId;
      }

      id = R.id.tv_website;
      TextView tvWebsite = ViewBindings.findChildViewById(rootView, id);
      if (tvWebsite == null) {
        break missingId;
      }

      id = R.id.tv_white_paper;
      TextView tvWhitePaper = ViewBindings.findChildViewById(rootView, id);
      if (tvWhitePaper == null) {
        break missingId;
      }

      id = R.id.tv_introduction;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_rule_link;
      TextView tvRuleLink = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleLink == null) {
        break missingId;
      }

      // fm_content is the last lookup, so reaching the constructor means all twenty-seven ids were
      // found.
      id = R.id.fm_content;
      FrameLayout fmContent = ViewBindings.findChildViewById(rootView, id);
      if (fmContent == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all lookups succeed; a root of another type
      // throws ClassCastException instead of the missing-view exception.
      return new ActivityZalvaraDetailBinding((LinearLayout) rootView, titleBar, ivBack, tvTitle, tvRecords, scrollView, content, headerRow, ivLogo, tvName, layoutStatus, timeRow, tvTimeTitle, layoutCountdown, tvCountdown, tvEndTime, ivEarlyBirdTip, ivSettlementTip, tvEndDesc, infoHeader, tvActivityInfo, ivArrow, layoutExpand, tvWebsite, tvWhitePaper, tvIntroduction, tvRuleLink, fmContent);
    }
    // With tv_rule_link absent, for instance, this yields a name ending in ":id/tv_rule_link", so
    // the message reads "Missing required view with ID: <package>:id/tv_rule_link".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means no caller can hold a binding with a gap in it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
