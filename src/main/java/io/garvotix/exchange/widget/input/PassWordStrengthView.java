/*
 * Shows password strength as a label, three colored bars and two tip rows, driven by text changes
 * on an input field. A bind method subscribes a PassWordStrengthConsumer to the field's text
 * changes, which calls updateStrength with each new text. The same method installs a
 * StrengthFocusListener on that field. updateStrength maps a numeric score from
 * PasswordStrengthUtil to one of four levels that style the label and bars, then colors the two
 * tips separately from the raw text. initView hides the whole view, so it starts GONE.
 */
package io.garvotix.exchange.widget.input;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ascendex.exchange.R;

import app.password.PasswordStrengthUtil;
import app.rx.binding.TextViewObservables;

import io.garvotix.exchange.account.ui.regist.util.CheckStrength.SCOPE_LEVEL;

/**
 * 密码强度控件
 */
public class PassWordStrengthView extends LinearLayout {

    public static final int DEFAULT_STATE;

    public TextView strengthText;
    public View strengthBar1;
    public View strengthBar2;
    public View strengthBar3;
    public LinearLayout tip1Layout;
    public ImageView tip1Icon;
    public AppCompatTextView tip1Text;
    public ImageView tip2Icon;
    public AppCompatTextView tip2Text;

    static {
        DEFAULT_STATE = 0;
    }

    public PassWordStrengthView(Context context) {
        super(context);
        initView(context);
    }

    public PassWordStrengthView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PassWordStrengthView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Unlike the other layouts here, all three constructors run this, so the view fields are set
     * for any instance.
     */
    public final void initView(Context context) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_pwd_strength_layout, this);
        strengthText = findViewById(R.id.tv_pwd_strength);
        strengthBar1 = findViewById(R.id.view_pwd_strength_1);
        strengthBar2 = findViewById(R.id.view_pwd_strength_2);
        strengthBar3 = findViewById(R.id.view_pwd_strength_3);
        tip1Layout = findViewById(R.id.ll_pwd_tip_1);
        tip1Icon = findViewById(R.id.iv_tips1);
        tip1Text = findViewById(R.id.tv_app_register_pwd_tips_1);
        LinearLayout tip2Layout = findViewById(R.id.ll_pwd_tip_2);
        tip2Icon = findViewById(R.id.iv_tips2);
        tip2Text = findViewById(R.id.tv_app_register_pwd_tips_2);

        setVisibility(GONE);
    }

    /**
     * 绑定自定义输入框
     */
    public final void bindEditedText(AsdEditedTextLayout button) {
        // Each call adds a new subscription. The field holds a single focus listener, so on an
        // AsdEditedTextLayout with registered clear listeners, whichever of the two focus
        // listeners is set last wins.
        TextViewObservables.textChanges(button.getEdContent())
                .subscribe(new PassWordStrengthConsumer(this,0x00));
        button.getEdContent().setOnFocusChangeListener(new StrengthFocusListener(this, button,0x00));
    }

    /**
     * 绑定 XInputEditTextLayout 输入框
     */
    public final void bindInputEditText(XInputEditTextLayout button) {
        // Same wiring for XInputEditTextLayout, with mode 1 passed to both helpers.
        TextViewObservables.textChanges(button.getEdContent())
                .subscribe(new PassWordStrengthConsumer(this,0x01));
        button.getEdContent().setOnFocusChangeListener(new StrengthFocusListener(this, button,0x01));
    }

    /**
     * tip view 颜色设置
     */
    public final void setTipColor(AppCompatTextView view, ImageView iconView, boolean isSuccess) {
        // Used only for non-empty text; the empty case paints the tips with the sub color instead.
        if (isSuccess) {
            iconView.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.theme_green)));
            view.setTextColor(getResources().getColor(R.color.theme_green));
        } else {
            iconView.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.theme_red)));
            view.setTextColor(getResources().getColor(R.color.theme_red));
        }
    }

    /**
     * 根据文本内容进行强度刷新
     */
    public final void updateStrength(String text) {
        // Score to level: below 1 is NONE, 1 to 7 WEAK, exactly 8 MIDIUM, above 8 STRONG. For
        // example, a score of 8 gives two orange bars and a score of 9 gives three green ones.
        final int score = PasswordStrengthUtil.getStrengthLevel(text);
        SCOPE_LEVEL scopeLevel;
        if (score < 1) {
            scopeLevel = SCOPE_LEVEL.NONE;
        } else if (score < 8) {
            scopeLevel = SCOPE_LEVEL.WEAK;
        } else if (score == 8) {
            scopeLevel = SCOPE_LEVEL.MIDIUM;
        } else {
            scopeLevel = SCOPE_LEVEL.STRONG;
        }

        // Reset on every call because the STRONG branch swaps in a different string; without this,
        // the success text would stay after the password weakens.
        tip2Text.setText(getResources().getString(R.string.app_register_pwd_tips_2));
        // WEAK and NONE show the same label string and keep the tip 1 row visible; they differ in
        // label color and in the first bar (red versus the neutral tint).
        if (scopeLevel == SCOPE_LEVEL.WEAK) { //弱密码
            strengthText.setText(getResources().getString(R.string.app_register_pwd_strong_leave_3));
            strengthText.setTextColor(getResources().getColor(R.color.theme_red));
            strengthBar1.setBackgroundResource(R.color.theme_red);
            strengthBar2.setBackgroundResource(R.color.icon_tint_3);
            strengthBar3.setBackgroundResource(R.color.icon_tint_3);
            tip1Layout.setVisibility(VISIBLE);

            tip2Icon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.theme_txt_color_sub)));
            tip2Text.setTextColor(getResources().getColor(R.color.theme_txt_color_sub));
        } else if (scopeLevel == SCOPE_LEVEL.MIDIUM) { //中密码
            strengthText.setText(getResources().getString(R.string.app_register_pwd_strong_leave_2));
            strengthText.setTextColor(getResources().getColor(R.color.theme_orange));
            strengthBar1.setBackgroundResource(R.color.theme_orange);
            strengthBar2.setBackgroundResource(R.color.theme_orange);
            strengthBar3.setBackgroundResource(R.color.icon_tint_3);
            tip1Layout.setVisibility(VISIBLE);

            tip2Icon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.theme_txt_color_sub)));
            tip2Text.setTextColor(getResources().getColor(R.color.theme_txt_color_sub));
        } else if (scopeLevel == SCOPE_LEVEL.STRONG) { //强密码
            strengthText.setText(getResources().getString(R.string.app_register_pwd_strong_leave_1));
            strengthText.setTextColor(getResources().getColor(R.color.theme_green));
            strengthBar1.setBackgroundResource(R.color.theme_green);
            strengthBar2.setBackgroundResource(R.color.theme_green);
            strengthBar3.setBackgroundResource(R.color.theme_green);
            // Only STRONG hides the tip 1 row.
            tip1Layout.setVisibility(GONE);

            tip2Icon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.theme_green)));
            tip2Text.setTextColor(getResources().getColor(R.color.theme_green));
            tip2Text.setText(getResources().getString(R.string.app_register_pwd_ok));
        } else if (scopeLevel == SCOPE_LEVEL.NONE) { //无强度
            strengthText.setText(getResources().getString(R.string.app_register_pwd_strong_leave_3));
            strengthText.setTextColor(getResources().getColor(R.color.theme_txt_color_sub));
            strengthBar1.setBackgroundResource(R.color.icon_tint_3);
            strengthBar2.setBackgroundResource(R.color.icon_tint_3);
            strengthBar3.setBackgroundResource(R.color.icon_tint_3);
            tip1Layout.setVisibility(VISIBLE);

            tip2Icon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.theme_txt_color_sub)));
            tip2Text.setTextColor(getResources().getColor(R.color.theme_txt_color_sub));
        }

        // Tip coloring here runs after the level branch and overrides the tip colors it set; empty
        // text resets all four to the sub color.
        if (TextUtils.isEmpty(text)) { //清空状态
            tip1Icon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.theme_txt_color_sub)));
            tip1Text.setTextColor(getResources().getColor(R.color.theme_txt_color_sub));
            tip2Icon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.theme_txt_color_sub)));
            tip2Text.setTextColor(getResources().getColor(R.color.theme_txt_color_sub));
        } else {
            // Text that isStrongPassword accepts marks both tips green regardless of score.
            if (PasswordStrengthUtil.isStrongPassword(text)) { //是准强密码
                setTipColor(tip2Text, tip2Icon, true);
                setTipColor(tip1Text, tip1Icon, true);
            } else {
                //长度是否至少10位
                if (text.length() >= 10)
                    setTipColor(tip1Text, tip1Icon, true);
                else
                    setTipColor(tip1Text, tip1Icon, false);

                // Tip 1 depends only on length, green at 10 or more characters. Tip 2 recomputes
                // the score and goes green at exactly 4 or at 9 and above. For text that
                // isStrongPassword rejects, a score of 4 shows WEAK bars with a green tip 2, while
                // a score of 8 shows MIDIUM bars with a red tip 2.
                final int validScore = PasswordStrengthUtil.getStrengthLevel(text);
                boolean isValidate = false;
                if (validScore == 0x04 || validScore >= 0x09) {
                    isValidate = true;
                }
                if (isValidate)
                    setTipColor(tip2Text, tip2Icon, true);
                else
                    setTipColor(tip2Text, tip2Icon, false);
            }
        }
    }

}
