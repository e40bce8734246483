/*
 * Shared base for the pattern lock screens. It inflates one layout, checks that every required
 * child view exists and packs them into a binding. Taps on the close icon and the reset text go to
 * one listener type with codes 0 and 1, and subclasses define onCancelClick and onResetClick.
 * Because the binding is built in onCreateView, subclasses can use it from onViewCreated onward.
 * showTip and scheduleDelayedAction are helpers for subclasses and their callbacks.
 */
package io.garvotix.exchange.main.lockactivity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import app.callback.SwitchCallback;

import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FmPatternPasswordLayoutBinding;
import io.garvotix.exchange.widget.lockview.GestureLockDisplayView;
import io.garvotix.exchange.widget.lockview.GestureLockLayout;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import lockscreen.pattern.listener.PatternPasswordClickListener;

public abstract class BasePatternPasswordFragment extends BaseFragment {
    /**
     * Set only when every required view is found in onCreateView; if any is missing, the method
     * throws before this is assigned.
     */
    public FmPatternPasswordLayoutBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_pattern_password_layout, container, false);
        //逐个查找子视图，缺少时抛出异常
        int missingId = R.id.iv_close;
        ImageView ivClose = ViewBindings.findChildViewById(view, R.id.iv_close);
        if (ivClose != null) {
            missingId = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(view, R.id.iv_logo);
            if (ivLogo != null) {
                missingId = R.id.lock_display_view;
                GestureLockDisplayView lockDisplayView = ViewBindings.findChildViewById(view, R.id.lock_display_view);
                if (lockDisplayView != null) {
                    missingId = R.id.lock_view;
                    GestureLockLayout lockView = ViewBindings.findChildViewById(view, R.id.lock_view);
                    if (lockView != null) {
                        missingId = R.id.tv_go_login;
                        TextView tvGoLogin = ViewBindings.findChildViewById(view, R.id.tv_go_login);
                        if (tvGoLogin != null) {
                            missingId = R.id.tv_later_set;
                            // tv_later_set must exist but is not stored in the binding, so a
                            // subclass that needs it has to look it up again by id.
                            if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_later_set) != null) {
                                missingId = R.id.tv_sub_title;
                                TextView tvSubTitle = ViewBindings.findChildViewById(view, R.id.tv_sub_title);
                                if (tvSubTitle != null) {
                                    missingId = R.id.tv_title;
                                    TextView tvTitle = ViewBindings.findChildViewById(view, R.id.tv_title);
                                    if (tvTitle != null) {
                                        missingId = R.id.tv_welcome;
                                        TextView tvWelcome = ViewBindings.findChildViewById(view, R.id.tv_welcome);
                                        if (tvWelcome != null) {
                                            // The layout's root must be a LinearLayout, otherwise
                                            // this cast throws.
                                            LinearLayout root = (LinearLayout) view;
                                            binding = new FmPatternPasswordLayoutBinding(root, ivClose, ivLogo,
                                                    lockDisplayView, lockView, tvGoLogin, tvSubTitle, tvTitle, tvWelcome);
                                            return root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after one lookup returned null; getResourceName turns the stored id into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        /**
         * Layout事件监听设置
         * */
        binding.ivClose.setOnClickListener(new PatternPasswordClickListener(this, 0));//取消
        binding.tvGoLogin.setOnClickListener(new PatternPasswordClickListener(this, 1));//重置
    }

    /**
     * @param content 提示信息
     */
    public final void showTip(String content, boolean isError) {
        // Error tips use the red theme colour and other tips the secondary text colour.
        if(isError) binding.tvSubTitle.setTextColor(getResources().getColor(R.color.theme_red));
        else binding.tvSubTitle.setTextColor(getResources().getColor(R.color.theme_txt_color_sub));
        binding.tvSubTitle.setText(content);
    }

    /**
     * 延迟执行
     */
    public final void scheduleDelayedAction() {
        // The timer fires once after 200 ms on a background scheduler. observeOn moves delivery to
        // the main thread, so the callback built with this fragment and code 23 may touch views.
        Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new SwitchCallback(this, 23));
    }

    /**
     * Subclasses decide what the close icon and the reset text do on their screen.
     */
    public abstract void onCancelClick();

    public abstract void onResetClick();
}
