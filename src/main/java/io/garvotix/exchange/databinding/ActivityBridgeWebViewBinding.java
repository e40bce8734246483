/*
 * Holds the views of activity_bridge_web_view: a title bar with back, title and menu views, a
 * progress bar and a WebView, all under a LinearLayout root. inflate builds the tree and passes it
 * to bind, which checks the six ids in order and throws with the first one it does not find.
 * Unlike a binding with a private constructor and root, this one exposes both, so instances can
 * also be built directly from views the caller already holds.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of activity_bridge_web_view: the title bar with back, title and menu, the load progress
 * and the web page.
 */
public final class ActivityBridgeWebViewBinding implements ViewBinding {
  /**
   * The root is public as well as returned by getRoot, so callers may read it either way.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  public ActivityBridgeWebViewBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout titleBar,
      @NonNull ImageView ivBack, @NonNull TextView titleText, @NonNull ImageView ivMenu,
      @NonNull ProgressBar progressBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.ivBack = ivBack;
    this.titleText = titleText;
    this.ivMenu = ivMenu;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBridgeWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityBridgeWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bridge_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBridgeWebViewBinding bind(@NonNull View rootView) {
    // Each nested if runs only when the previous view was found, and id is reassigned before each
    // lookup. For example, if iv_menu is missing, id stays R.id.iv_menu, progress_bar and web_view
    // are never looked up, and control drops to the exception.
    int id = R.id.title_bar;
    RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
    if (titleBar != null) {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack != null) {
        id = R.id.title_text;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
          id = R.id.iv_menu;
          ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
          if (ivMenu != null) {
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
              id = R.id.web_view;
              WebView webView = ViewBindings.findChildViewById(rootView, id);
              if (webView != null) {
                // This cast throws a ClassCastException unless the layout root is a LinearLayout,
                // and it is reached only when all six views were found.
                return new ActivityBridgeWebViewBinding((LinearLayout) rootView, titleBar, ivBack,
                    titleText, ivMenu, progressBar, webView);
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null; getResourceName turns the stored id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
