package io.garvotix.exchange.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ascendex.exchange.R;

import java.util.Collection;

import app.http.error.ErrorMapper;
import app.loadstate.LoadResult;
import io.garvotix.exchange.base.viewmodel.loadmodel.DataStatus;

/**
 * The placeholder laid over a list or page while it has nothing to show: a spinner while loading,
 * a picture and text when there is no data, or an error text with a retry button. showContent
 * and hide take it away so the content underneath shows.
 */
public class EmptyLayout extends FrameLayout {

    /**
     * The parts of the layout; screens that build a state by hand show or hide them directly.
     * The action view carries an empty state's call to action, the retry view an error's retry.
     */
    public final ProgressBar loadingView;
    private final LinearLayout stateLayout;
    public final ImageView iconView;
    public final TextView messageView;
    public final TextView descriptionView;
    public final TextView actionView;
    public final TextView retryView;

    private boolean loading;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadingView = new ProgressBar(context);
        LayoutParams progressParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(loadingView, progressParams);

        stateLayout = new LinearLayout(context);
        stateLayout.setOrientation(LinearLayout.VERTICAL);
        stateLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = dp(24);
        stateLayout.setPadding(padding, padding, padding, padding);

        iconView = new ImageView(context);
        stateLayout.addView(iconView, new LinearLayout.LayoutParams(dp(120), dp(120)));

        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageView.setTextColor(ContextCompat.getColor(context, R.color.theme_txt_color_secondary));
        stateLayout.addView(messageView, textParams(dp(12)));

        descriptionView = new TextView(context);
        descriptionView.setGravity(Gravity.CENTER);
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        descriptionView.setTextColor(ContextCompat.getColor(context, R.color.theme_txt_color_sub));
        stateLayout.addView(descriptionView, textParams(dp(8)));

        actionView = new TextView(context);
        actionView.setGravity(Gravity.CENTER);
        actionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        actionView.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
        actionView.setPadding(dp(16), dp(8), dp(16), dp(8));
        stateLayout.addView(actionView, textParams(dp(16)));

        retryView = new TextView(context);
        retryView.setGravity(Gravity.CENTER);
        retryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        retryView.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
        retryView.setPadding(dp(16), dp(8), dp(16), dp(8));
        retryView.setText(R.string.core_empty_retry);
        stateLayout.addView(retryView, textParams(dp(16)));

        addView(stateLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The layout only shows once a state is asked for.
        setVisibility(GONE);
    }

    private LinearLayout.LayoutParams textParams(int topMargin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = topMargin;
        return params;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void showLoading() {
        loading = true;
        setVisibility(VISIBLE);
        loadingView.setVisibility(VISIBLE);
        stateLayout.setVisibility(GONE);
    }

    /**
     * Takes the layout away only if it is showing the spinner; an empty or error state stays.
     */
    public void hideLoading() {
        if (loading) {
            hide();
        }
    }

    public void showContent() {
        hide();
    }

    public void hide() {
        loading = false;
        loadingView.setVisibility(GONE);
        setVisibility(GONE);
    }

    public void showEmpty() {
        showEmpty(R.mipmap.img_empty_data, getContext().getString(R.string.app_no_data));
    }

    /**
     * An imageRes of 0 shows no picture; an empty text falls back to the usual "no data" text.
     */
    public void showEmpty(int imageRes, String text) {
        showState(imageRes, null, TextUtils.isEmpty(text) ? getContext().getString(R.string.app_no_data) : text, null, null);
    }

    /**
     * The empty state with a call to action, e.g. "Trade now" on an empty positions list.
     */
    public void showEmpty(String title, String text, int imageRes, String actionText, ViewClickListener listener) {
        showState(imageRes, title, text, actionText, listener);
    }

    /**
     * The empty state of a search that found nothing.
     */
    public void showSearchEmpty() {
        showEmpty(R.mipmap.img_empty_search, getContext().getString(R.string.app_no_result));
    }

    public void showError(String message, ViewClickListener listener) {
        showState(R.mipmap.img_empty_data, null, message, null, null);
        showRetry(listener);
    }

    /**
     * Network failures show the network state; any other code shows the message.
     */
    public void showError(int code, String message, ViewClickListener listener) {
        if (ErrorMapper.isNetworkError(code)) {
            showNetworkError(listener);
        } else {
            showError(message, listener);
        }
    }

    public void showNetworkError(ViewClickListener listener) {
        showState(R.mipmap.img_empty_data, null, getContext().getString(R.string.net_error_msg), null, null);
        showRetry(listener);
    }

    /** The retry button of an error state; without a listener there is none. */
    private void showRetry(ViewClickListener listener) {
        if (listener != null) {
            retryView.setVisibility(VISIBLE);
            retryView.setOnClickListener(listener::onClick);
        }
    }

    /**
     * Follows a load: the spinner while it runs, the error state with retry when it failed, the
     * empty state when it brought nothing, and the content once it succeeded.
     */
    public void bindLoadResult(LoadResult<?> result, ViewClickListener retry) {
        if (result == null) return;
        if (result.isLoading()) {
            showLoading();
        } else if (result.isError()) {
            showError(result.errorCode, result.errorMessage, retry);
        } else if (result.status == DataStatus.EMPTY
                || (result.data instanceof Collection && ((Collection<?>) result.data).isEmpty())) {
            showEmpty();
        } else {
            showContent();
        }
    }

    private void showState(int imageRes, String title, String message, String actionText, ViewClickListener listener) {
        loading = false;
        setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        stateLayout.setVisibility(VISIBLE);
        if (imageRes != 0) {
            iconView.setImageResource(imageRes);
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(GONE);
        }
        setText(messageView, title);
        setText(descriptionView, message);
        if (listener != null && !TextUtils.isEmpty(actionText)) {
            actionView.setText(actionText);
            actionView.setVisibility(VISIBLE);
            actionView.setOnClickListener(listener::onClick);
        } else {
            actionView.setVisibility(GONE);
            actionView.setOnClickListener(null);
        }
        retryView.setVisibility(GONE);
        retryView.setOnClickListener(null);
    }

    private static void setText(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(GONE);
        } else {
            view.setText(text);
            view.setVisibility(VISIBLE);
        }
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        // While showing, the layout keeps touches from reaching the content underneath.
        return getVisibility() == View.VISIBLE || super.onTouchEvent(event);
    }
}
