/*
 * Copies the text fields of a CurrencyIntroduction into nine TextViews and puts click listeners on
 * three link views. The constructor resolves the view tree into a 13-slot array, assigns the slots
 * to fields, builds three listeners and calls invalidateAll. Setters store their variable, set a
 * dirty bit under a lock and request a rebind. executeBindings later takes and clears those bits
 * and touches only the views the bits call for. The dirty flag word is the state shared between
 * setters and executeBindings, guarded by synchronizing on this.
 */
package io.garvotix.exchange.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ascendex.exchange.R;

import io.garvotix.exchange.kline.entity.CurrencyIntroduction;
import io.garvotix.exchange.kline.ui.fragment.LinkCopyAction;
import io.garvotix.exchange.widget.EmptyLayout;

import app.kline.intro.LinkClickCallback;
import app.kline.intro.IntroLinkClickListener;

public class FragmentCurrencyIntroductionBindingImpl extends FragmentCurrencyIntroductionBinding implements LinkClickCallback {
  /**
   * Maps ids of views that carry no binding tag to their slot in the bindings array, e.g.
   * R.id.tv_more to slot 11.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ll_root, 10);
    sViewsWithIds.put(R.id.tv_more, 11);
    sViewsWithIds.put(R.id.empty_layout, 12);
  }

  // Bit 0x1: introduction changed, 0x2: handler changed, 0x4: full rebind pending.
  public long mDirtyFlags = -1;

  public final TextView introductionNameText;

  public final TextView mboundView2;

  public final TextView mboundView3;

  public final TextView mboundView4;

  public final TextView mboundView5;

  public final TextView mboundView6;

  public final TextView mboundView7;

  public final TextView mboundView8;

  public final IntroLinkClickListener mCallback5;

  public final IntroLinkClickListener mCallback3;

  public final IntroLinkClickListener mCallback4;

  public FragmentCurrencyIntroductionBindingImpl(View root,
      DataBindingComponent bindingComponent) {
    // mapBindings fills 13 slots, 0 to 12, which the private constructor then casts by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }

  private FragmentCurrencyIntroductionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 2 goes to issueDateText in the base class, so each mboundViewN field below holds slot
    // N+1.
    super(bindingComponent, root, (EmptyLayout) bindings[12], (LinearLayoutCompat) bindings[10], (TextView) bindings[11], (TextView) bindings[2]);
    ((LinearLayout) bindings[0]).setTag(null);
    this.introductionNameText = (TextView) bindings[1];
    this.introductionNameText.setTag(null);
    this.mboundView2 = (TextView) bindings[3];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[4];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[5];
    this.mboundView4.setTag(null);
    this.mboundView5 = (TextView) bindings[6];
    this.mboundView5.setTag(null);
    this.mboundView6 = (TextView) bindings[7];
    this.mboundView6.setTag(null);
    this.mboundView7 = (TextView) bindings[8];
    this.mboundView7.setTag(null);
    this.mboundView8 = (TextView) bindings[9];
    this.mboundView8.setTag(null);
    this.issueDateText.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    // listeners
    mCallback5 = new IntroLinkClickListener(this, 3);
    mCallback3 = new IntroLinkClickListener(this, 1);
    mCallback4 = new IntroLinkClickListener(this, 2);
    // Schedules the first full binding so text and listeners are applied once the views exist.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  /**
   * Also true before the constructor's invalidateAll, since the flags start at -1 with every bit
   * set.
   */
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (1 == variableId) {
      setIntroduction((CurrencyIntroduction) variable);
    }
    else if (2 == variableId) {
      setHandler((LinkCopyAction) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setIntroduction(CurrencyIntroduction Introduction) {
    this.mIntroduction = Introduction;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies with the same id 1 that setVariable uses for this variable.
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  public final void setHandler(LinkCopyAction Handler) {
    this.mHandler = Handler;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Flags are read and cleared in one locked step, so a setter that runs afterwards sets a fresh
    // bit and gets another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String introductionIntroductionName = null;
    java.lang.String introductionIntroduction = null;
    CurrencyIntroduction introduction = mIntroduction;
    java.lang.String introductionIssueDate = null;
    java.lang.String introductionCurrentCirculation = null;
    java.lang.String introductionOfficialWebsiteLink = null;
    java.lang.String introductionWhitepaperLink = null;
    java.lang.String introductionBlockchainExplorerLink = null;
    java.lang.String introductionTotalCirculation = null;
    java.lang.String introductionCrowdfundingPrice = null;

    // Mask 0x5 covers an introduction change or a full rebind; if introduction is null every
    // string stays null and the views are given null text.
    if ((dirtyFlags & 0x5L) != 0) {



        if (introduction != null) {
          // read introduction.introductionName
          introductionIntroductionName = introduction.getIntroductionName();
          // read introduction.introduction
          introductionIntroduction = introduction.getIntroduction();
          // read introduction.issueDate
          introductionIssueDate = introduction.getIssueDate();
          // read introduction.currentCirculation
          introductionCurrentCirculation = introduction.getCurrentCirculation();
          // read introduction.officialWebsiteLink
          introductionOfficialWebsiteLink = introduction.getOfficialWebsiteLink();
          // read introduction.whitepaperLink
          introductionWhitepaperLink = introduction.getWhitepaperLink();
          // read introduction.blockchainExplorerLink
          introductionBlockchainExplorerLink = introduction.getBlockchainExplorerLink();
          // read introduction.totalCirculation
          introductionTotalCirculation = introduction.getTotalCirculation();
          // read introduction.crowdfundingPrice
          introductionCrowdfundingPrice = introduction.getCrowdfundingPrice();
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {

        TextViewBindingAdapter.setText(this.introductionNameText, introductionIntroductionName);
        TextViewBindingAdapter.setText(this.mboundView2, introductionTotalCirculation);
        TextViewBindingAdapter.setText(this.mboundView3, introductionCurrentCirculation);
        TextViewBindingAdapter.setText(this.mboundView4, introductionCrowdfundingPrice);
        TextViewBindingAdapter.setText(this.mboundView5, introductionWhitepaperLink);
        TextViewBindingAdapter.setText(this.mboundView6, introductionOfficialWebsiteLink);
        TextViewBindingAdapter.setText(this.mboundView7, introductionBlockchainExplorerLink);
        TextViewBindingAdapter.setText(this.mboundView8, introductionIntroduction);
        TextViewBindingAdapter.setText(this.issueDateText, introductionIssueDate);
    }
    // Listeners are final, so they are attached only on a full rebind. For example, flags 0x1 from
    // setIntroduction alone update the text above but skip this block, while 0x4 from
    // invalidateAll does both.
    if ((dirtyFlags & 0x4L) != 0) {

        this.mboundView5.setOnClickListener(mCallback3);
        this.mboundView6.setOnClickListener(mCallback4);
        this.mboundView7.setOnClickListener(mCallback5);
    }
  }
}
