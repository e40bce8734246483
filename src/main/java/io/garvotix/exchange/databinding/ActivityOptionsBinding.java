/*
 * Gathers the seventeen views of the options screen into one object, covering the header texts,
 * timer view, radio group and buttons, content frame, pager and four question texts. Creation goes
 * inflate, then bind, then the constructor. bind searches under the root for each id in the order
 * the fields are declared and stops at the first one absent. The finished binding never changes,
 * and getRoot hands back the LinearLayout that the activity shows.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.ascendex.exchange.R;
import io.garvotix.exchange.trading.options.helper.OptionTimerView;

public final class ActivityOptionsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivBack;

  public final TextView tvTitle;

  public final ImageView ivTips;

  public final TextView tvHowToPlay;

  public final TextView tvTerms;

  public final TextView tvManual;

  public final OptionTimerView optionsTimeView;

  public final RadioGroup radioGroup;

  public final RadioButton rbCons;

  public final RadioButton rbPositions;

  public final RadioButton rbHistory;

  public final FrameLayout content;

  public final ViewPager2 viewPager;

  public final TextView tvQuestion1;

  public final TextView tvQuestion2;

  public final TextView tvQuestion3;

  public final TextView tvQuestion4;

  /**
   * The arguments are stored without checks. Only bind guarantees that none of them is null, so
   * building a binding by hand skips that guarantee.
   */
  public ActivityOptionsBinding(LinearLayout rootView, ImageView ivBack, TextView tvTitle, ImageView ivTips, TextView tvHowToPlay, TextView tvTerms, TextView tvManual, OptionTimerView optionsTimeView, RadioGroup radioGroup, RadioButton rbCons, RadioButton rbPositions, RadioButton rbHistory, FrameLayout content, ViewPager2 viewPager, TextView tvQuestion1, TextView tvQuestion2, TextView tvQuestion3, TextView tvQuestion4) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.ivTips = ivTips;
    this.tvHowToPlay = tvHowToPlay;
    this.tvTerms = tvTerms;
    this.tvManual = tvManual;
    this.optionsTimeView = optionsTimeView;
    this.radioGroup = radioGroup;
    this.rbCons = rbCons;
    this.rbPositions = rbPositions;
    this.rbHistory = rbHistory;
    this.content = content;
    this.viewPager = viewPager;
    this.tvQuestion1 = tvQuestion1;
    this.tvQuestion2 = tvQuestion2;
    this.tvQuestion3 = tvQuestion3;
    this.tvQuestion4 = tvQuestion4;
  }

  /**
   * Inflating with a null parent leaves the root's layout_ attributes unresolved against any
   * container, and nothing is attached.
   */
  public static ActivityOptionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps the parent's layout parameters while
    // still allowing attachment. A true attachToParent with a null parent ends in a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityOptionsBinding bind(View rootView) {
    int id;
    // The lookups run in a fixed order, and the first null skips all later ones. For example, if
    // tv_question_1 and tv_question_2 are present but tv_question_3 is absent, the break leaves id
    // at tv_question_3 and tv_question_4 is never searched.
    missingId: {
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
      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }
      id = R.id.tv_how_to_play;
      TextView tvHowToPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToPlay == null) {
        break missingId;
      }
      id = R.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }
      id = R.id.tv_manual;
      TextView tvManual = ViewBindings.findChildViewById(rootView, id);
      if (tvManual == null) {
        break missingId;
      }
      id = R.id.options_time_view;
      // findChildViewById is generic, so the declared variable type decides the cast. A view with
      // this id that is not an OptionTimerView throws ClassCastException here, not the
      // missing-view exception.
      OptionTimerView optionsTimeView = ViewBindings.findChildViewById(rootView, id);
      if (optionsTimeView == null) {
        break missingId;
      }
      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }
      id = R.id.rb_cons;
      RadioButton rbCons = ViewBindings.findChildViewById(rootView, id);
      if (rbCons == null) {
        break missingId;
      }
      id = R.id.rb_positions;
      RadioButton rbPositions = ViewBindings.findChildViewById(rootView, id);
      if (rbPositions == null) {
        break missingId;
      }
      id = R.id.rb_history;
      RadioButton rbHistory = ViewBindings.findChildViewById(rootView, id);
      if (rbHistory == null) {
        break missingId;
      }
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      id = R.id.tv_question_1;
      TextView tvQuestion1 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion1 == null) {
        break missingId;
      }
      id = R.id.tv_question_2;
      TextView tvQuestion2 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion2 == null) {
        break missingId;
      }
      id = R.id.tv_question_3;
      TextView tvQuestion3 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion3 == null) {
        break missingId;
      }
      id = R.id.tv_question_4;
      TextView tvQuestion4 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion4 == null) {
        break missingId;
      }
      // The root is cast to LinearLayout because the public rootView field and getRoot both
      // promise that type.
      return new ActivityOptionsBinding((LinearLayout) rootView, ivBack, tvTitle, ivTips, tvHowToPlay, tvTerms, tvManual, optionsTimeView, radioGroup, rbCons, rbPositions, rbHistory, content, viewPager, tvQuestion1, tvQuestion2, tvQuestion3, tvQuestion4);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same LinearLayout that bind received, typed more narrowly than the interface's
   * View.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
