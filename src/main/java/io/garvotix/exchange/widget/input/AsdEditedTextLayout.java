/*
 * Provides a reusable input row by inflating a layout with a title, an EditText, an action text or
 * action-button area, end and clear icons, a country-code area and a help line. initView
 * configures these from XML attributes. An integer mode picks password (1), phone with country
 * code (2) or email (3) behavior, and modes 2 and 3 force clearing on. registerListeners wires
 * clear handling by attaching a text watcher, a clear-icon click listener and a focus listener,
 * and updateClearIcon shows or hides the clear icon from focus and content. The help line shows
 * either a normal message or, through showError, a red error that updateHelpText later replaces.
 */
package io.garvotix.exchange.widget.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.ascendex.exchange.R;

import app.databinding.StyleableAttrs;

import io.garvotix.exchange.account.ui.mine.info.InputTextWatcher;

public class AsdEditedTextLayout extends LinearLayout {

    public static final int DEFAULT_STATE;

    public TextView titleView;
    public AppCompatEditText editText;
    public AppCompatTextView actionTextView;
    public ImageView endIcon;
    public ImageView clearIcon;
    public AppCompatTextView helpTextView;
    public LinearLayout countryLayout;
    public AppCompatTextView countryCodeText;
    public LinearLayout actionButtonLayout;

    public boolean clearEnabled;
    public int inputMode;
    public boolean inDialog;

    public CharSequence titleText;
    public CharSequence hintText;
    public CharSequence actionText;
    public CharSequence helpMessage;

    public int maxLength;
    public int helpColor;
    public int titleColor;
    public int actionColor;

    /**
     * True while the text is masked; mode 1 applies the password transformation at start, and
     * AsdEditedTextClickListener flips this flag with each toggle.
     */
    public boolean passwordVisible = true;

    /**
     * One watcher instance per layout, so registerListeners can remove it before adding it and
     * never attach it twice.
     */
    public final InputTextWatcher textWatcher = new InputTextWatcher(this, 12);

    static {
        DEFAULT_STATE = 0;
    }

    public AsdEditedTextLayout(@NonNull Context context) {
        super(context);
    }

    public AsdEditedTextLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public AsdEditedTextLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Converts dp to pixels, rounding to the nearest integer by adding 0.5 before truncating: 3 dp
     * at density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
     */
    public static int dpToPx(Context context, int dp) {
        return (int) (dp * (context.getResources().getDisplayMetrics().density) + 0.5f);
    }


    /**
     * Runs once per attribute constructor. Order matters after the attribute reads: mode handling
     * may force clearEnabled before the listener check, and the maxLength filter is applied last.
     */
    public final void initView(Context context, AttributeSet attributeSet) {
        // The layout stacks title, input row and help text.
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_asd_edited_layout, this);

        titleView = findViewById(R.id.tv_ed_title);
        editText = findViewById(R.id.ed_content);
        actionTextView = findViewById(R.id.tv_action_text);
        endIcon = findViewById(R.id.iv_end_icon);
        clearIcon = findViewById(R.id.iv_clear);
        helpTextView = findViewById(R.id.tv_help);
        clearIcon = findViewById(R.id.iv_clear);
        countryLayout = findViewById(R.id.ll_country);
        countryCodeText = findViewById(R.id.tv_country_code);
        actionButtonLayout = findViewById(R.id.ll_action_button);

        TypedArray styledAttr = context.obtainStyledAttributes(attributeSet, StyleableAttrs.AsdEditedTextLayout);

        // Absent attributes fall back to mode 0 (no mode branch below runs), clearing off, not in
        // a dialog, no max length, and theme colors for help, title and action.
        inputMode = styledAttr.getInt(R.styleable.AsdEditedTextLayout_asdInputMode, 0);
        clearEnabled = styledAttr.getBoolean(R.styleable.AsdEditedTextLayout_asdClearEnabled, false);
        inDialog = styledAttr.getBoolean(R.styleable.AsdEditedTextLayout_asdInDialog, false);
        titleText = styledAttr.getText(R.styleable.AsdEditedTextLayout_asdTitleText);
        hintText = styledAttr.getText(R.styleable.AsdEditedTextLayout_asdHintText);
        helpMessage = styledAttr.getText(R.styleable.AsdEditedTextLayout_asdHelpMessage);
        maxLength = styledAttr.getInt(R.styleable.AsdEditedTextLayout_asdMaxLength, 0);
        actionText = styledAttr.getText(R.styleable.AsdEditedTextLayout_asdActionText);
        helpColor = styledAttr.getColor(R.styleable.AsdEditedTextLayout_asdHelpColor, getResources().getColor(R.color.theme_txt_color_sub));
        titleColor = styledAttr.getColor(R.styleable.AsdEditedTextLayout_asdTitleColor, getResources().getColor(R.color.theme_title));
        actionColor = styledAttr.getColor(R.styleable.AsdEditedTextLayout_asdActionColor, getResources().getColor(R.color.theme_color));

        styledAttr.recycle();

        if (inDialog) {
            editText.setBackgroundResource(R.drawable.edit_bg_in_dialog);
        }

        if (TextUtils.isEmpty(titleText)) {
            titleView.setText("");
            titleView.setVisibility(GONE);
        } else {
            titleView.setText(titleText);
            titleView.setVisibility(VISIBLE);
        }

        if (TextUtils.isEmpty(hintText)) {
            editText.setHint("");
        } else {
            editText.setHint(hintText);
        }

        if (TextUtils.isEmpty(helpMessage)) {
            helpTextView.setText("");
            helpTextView.setVisibility(GONE);
        } else {
            helpTextView.setText(helpMessage);
            helpTextView.setTextColor(helpColor);
            helpTextView.setVisibility(VISIBLE);
        }

        // A non-empty action text replaces the action-button area with a text link; empty action
        // text leaves both as inflated.
        if (!TextUtils.isEmpty(actionText)) {
            actionTextView.setText(actionText);
            actionButtonLayout.setVisibility(GONE);
            actionTextView.setVisibility(VISIBLE);
        }

        titleView.setTextColor(titleColor);
        actionTextView.setTextColor(actionColor);

        if (inputMode == 0x01) {
            endIcon.setVisibility(VISIBLE);
            endIcon.setImageResource(R.drawable.svg_visibility_off);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            endIcon.setOnClickListener(new AsdEditedTextClickListener(this, 0));
            editText.setLongClickable(false);
            editText.setTextIsSelectable(false);
            editText.setCustomSelectionActionModeCallback(new NoOpActionModeCallback());
            // Caps passwords at 64 characters; setFilters replaces the whole filter array, so a
            // positive maxLength applied further down overrides this cap.
            InputFilter[] passwordFilter = new InputFilter[]{
                    new InputFilter.LengthFilter(64)
            };
            editText.setFilters(passwordFilter);
            editText.setPaddingRelative(dpToPx(getContext(), 16), 0, dpToPx(getContext(), 90), 0);
        } else if (inputMode == 0x02) { // 选择国家模式
            endIcon.setVisibility(GONE);
            countryLayout.setVisibility(VISIBLE);
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
            editText.setPaddingRelative(dpToPx(getContext(), 116), 0, dpToPx(getContext(), 42), 0);
            this.clearEnabled = true;
        } else if (inputMode == 0x03) { // 邮箱模式，有清除功能
            this.clearEnabled = true;
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }

        // Clear handling is wired only when there is no action text; if one is set, calling
        // setActionText with an empty string wires it later.
        if (clearEnabled && TextUtils.isEmpty(actionText)) {
            registerListeners();
        }

        // Only positive values install a filter; zero, the default, leaves earlier filters in
        // place.
        if (maxLength > 0) {
            InputFilter[] lengthFilter = new InputFilter[]{new InputFilter.LengthFilter(maxLength)};
            editText.setFilters(lengthFilter);
        }

    }


    /**
     * Called from initView and setActionText, so the remove-then-add keeps a single watcher
     * attached. The clear icon gets mode 1 of AsdEditedTextClickListener, which empties the field.
     * A view holds one focus listener, so this replaces any set earlier on the field, and one set
     * later, such as by PassWordStrengthView binding, replaces this one.
     */
    public final void registerListeners() {
        editText.removeTextChangedListener(textWatcher);
        editText.addTextChangedListener(textWatcher);
        clearIcon.setOnClickListener(new AsdEditedTextClickListener(this, 1));
        editText.setOnFocusChangeListener(new com.checkout.android_sdk.Input.InputFocusListener( this,9));
    }

    /**
     * Restores the stored help message after an error. Empty hides the line; otherwise the text is
     * set but visibility is left as it is. The color always goes back to the theme's sub color,
     * not to helpColor.
     */
    public final void updateHelpText() {
        if (TextUtils.isEmpty(helpMessage)) {
            helpTextView.setText("");
            helpTextView.setVisibility(GONE);
        } else {
            helpTextView.setText(helpMessage);
        }
        helpTextView.setTextColor(getResources().getColor(R.color.theme_txt_color_sub));
    }

    /**
     * Does nothing unless clearEnabled. For the EditText, losing focus hides the icon and gaining
     * focus shows it only if there is text; gaining focus with empty text, or events from any
     * other view, leave the icon unchanged.
     */
    public final void updateClearIcon(View view, boolean hasFocus) {
        if (!clearEnabled) {
            return;
        }
        if (view == editText && !hasFocus) {
            clearIcon.setVisibility(GONE);
        } else {
            if (view == editText && hasFocus) {
                if (!TextUtils.isEmpty(editText.getText())) {
                    clearIcon.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * Shows the message in red without touching helpMessage, so updateHelpText can later bring
     * back the stored message.
     */
    public final void showError(String message) {
        helpTextView.setVisibility(VISIBLE);
        helpTextView.setTextColor(getResources().getColor(R.color.theme_red));
        helpTextView.setText(message);
    }

    public AppCompatEditText getEdContent() {
        return editText;
    }

    public ImageView getIvEndIcon() {
        return endIcon;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public AppCompatTextView getActionText() {
        return actionTextView;
    }

    public AppCompatTextView getTvCountryCode() {
        return countryCodeText;
    }

    public AppCompatTextView getTvHelp() {
        return helpTextView;
    }

    public void setText(CharSequence charSequence) {
        editText.setText(charSequence);
    }

    public void setHint(CharSequence charSequence) {
        editText.setHint(charSequence);
    }

    /**
     * Unlike showError, stores the text so later updateHelpText calls keep it, and uses helpColor.
     */
    public void setHelpText(String text) {
        helpMessage = text;
        helpTextView.setText(text);
        helpTextView.setTextColor(helpColor);
        helpTextView.setVisibility(VISIBLE);
    }

    public void setOnChooseCountry(OnClickListener listener) {
        countryLayout.setOnClickListener(listener);
    }

    /**
     * A non-empty text follows the same visibility rules as initView. Null or empty shows the
     * action-button area instead and, if clearing is enabled, wires the clear listeners that
     * initView skipped.
     */
    public void setActionText(String text) {
        actionText = text;
        if (!TextUtils.isEmpty(actionText)) {
            actionTextView.setText(actionText);
            actionButtonLayout.setVisibility(GONE);
            actionTextView.setVisibility(VISIBLE);
        } else {
            actionButtonLayout.setVisibility(VISIBLE);
            actionTextView.setVisibility(GONE);
            if (clearEnabled) {
                registerListeners();
            }
        }
    }

    /**
     * The listener goes on the action text view, not on the action-button layout.
     */
    public void setActionButtonClick(OnClickListener listener) {
        actionTextView.setOnClickListener(listener);
    }

}
