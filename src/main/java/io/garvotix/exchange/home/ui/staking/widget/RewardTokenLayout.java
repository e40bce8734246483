/*
 * Horizontal container that shows a single reward-token label. Each constructor chains to the
 * three-argument one, which inflates the token layout into this view and keeps its text view, so
 * setRewardToken works however the view was created.
 */
package io.garvotix.exchange.home.ui.staking.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ascendex.exchange.R;

public class RewardTokenLayout extends LinearLayout {

  public TextView rewardTokenView;

  public RewardTokenLayout(@NonNull Context context) {
    this(context, null);
  }

  public void setRewardToken(String rewardToken) {
    rewardTokenView.setText(rewardToken);
  }

  public RewardTokenLayout(@NonNull Context context, @Nullable  AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RewardTokenLayout(@NonNull Context context,
    @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Because the layout is attached to this view, inflate returns this view, and findViewById
    // then searches the newly added children.
    rewardTokenView = LayoutInflater.from(context)
      .inflate(R.layout.widget_reward_token_layout, this, true)
      .findViewById(R.id.tv_reward_token);
  }
}
