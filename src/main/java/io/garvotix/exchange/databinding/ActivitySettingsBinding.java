/*
 * Gives typed access to the activity_settings layout: a Toolbar and six LinearLayout rows
 * (currency, language, notification, host, net testing and clear cache). Each row has a title
 * TextView, and every row but net testing also has a second TextView. The constructor and rootView
 * are private, so instances come only from bind, called directly or through the inflate overloads,
 * and the root is read through getRoot. bind resolves all eighteen ids in order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;

/**
 * Views of activity_settings.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Private, unlike the views below; callers reach the root only through getRoot.
   */
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  public final LinearLayout llCurrency;

  public final TextView tvCurrencyTitle;

  public final TextView currencyText;

  public final LinearLayout llLanguage;

  public final TextView tvLanguageTitle;

  public final TextView languageText;

  public final LinearLayout llNotification;

  public final TextView tvNotificationTitle;

  public final TextView notificationText;

  public final LinearLayout llHost;

  public final TextView tvHostTitle;

  public final TextView hostText;

  public final LinearLayout llNetTesting;

  public final TextView tvNetTestingTitle;

  public final LinearLayout llClearCache;

  public final TextView tvClearCacheTitle;

  public final TextView cacheText;

  /**
   * Private, so bind is the only way to build an instance, and every field is non-null whenever
   * one exists.
   */
  private ActivitySettingsBinding(LinearLayout rootView, Toolbar toolbar, LinearLayout llCurrency, TextView tvCurrencyTitle, TextView currencyText, LinearLayout llLanguage, TextView tvLanguageTitle, TextView languageText, LinearLayout llNotification, TextView tvNotificationTitle, TextView notificationText, LinearLayout llHost, TextView tvHostTitle, TextView hostText, LinearLayout llNetTesting, TextView tvNetTestingTitle, LinearLayout llClearCache, TextView tvClearCacheTitle, TextView cacheText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.llCurrency = llCurrency;
    this.tvCurrencyTitle = tvCurrencyTitle;
    this.currencyText = currencyText;
    this.llLanguage = llLanguage;
    this.tvLanguageTitle = tvLanguageTitle;
    this.languageText = languageText;
    this.llNotification = llNotification;
    this.tvNotificationTitle = tvNotificationTitle;
    this.notificationText = notificationText;
    this.llHost = llHost;
    this.tvHostTitle = tvHostTitle;
    this.hostText = hostText;
    this.llNetTesting = llNetTesting;
    this.tvNetTestingTitle = tvNetTestingTitle;
    this.llClearCache = llClearCache;
    this.tvClearCacheTitle = tvClearCacheTitle;
    this.cacheText = cacheText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
    // With no parent the root is left detached and gets no parent LayoutParams; the caller
    // attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  public static ActivitySettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets it build LayoutParams for the root, while false leaves attaching to
    // the flag below. If attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ActivitySettingsBinding bind(View rootView) {
    // Updated before each lookup, so after a break it identifies the view that was not found.
    int id;
    // Each lookup that succeeds falls through to the return, so the code after the block runs only
    // after a break.
    missingId: {
      // The toolbar is checked first. If it and cache_text are both absent, the message names
      // toolbar, and only once that view is added would a later run report cache_text.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.ll_currency;
      LinearLayout llCurrency = ViewBindings.findChildViewById(rootView, id);
      if (llCurrency == null) {
        break missingId;
      }

      id = R.id.tv_currency_title;
      TextView tvCurrencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyTitle == null) {
        break missingId;
      }

      id = R.id.currency_text;
      TextView currencyText = ViewBindings.findChildViewById(rootView, id);
      if (currencyText == null) {
        break missingId;
      }

      id = R.id.ll_language;
      LinearLayout llLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llLanguage == null) {
        break missingId;
      }

      id = R.id.tv_language_title;
      TextView tvLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageTitle == null) {
        break missingId;
      }

      id = R.id.language_text;
      TextView languageText = ViewBindings.findChildViewById(rootView, id);
      if (languageText == null) {
        break missingId;
      }

      id = R.id.ll_notification;
      LinearLayout llNotification = ViewBindings.findChildViewById(rootView, id);
      if (llNotification == null) {
        break missingId;
      }

      id = R.id.tv_notification_title;
      TextView tvNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTitle == null) {
        break missingId;
      }

      // Each row is checked as container, then title, then value, so a missing row container is
      // reported before its texts.
      id = R.id.notification_text;
      TextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      id = R.id.ll_host;
      LinearLayout llHost = ViewBindings.findChildViewById(rootView, id);
      if (llHost == null) {
        break missingId;
      }

      id = R.id.tv_host_title;
      TextView tvHostTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHostTitle == null) {
        break missingId;
      }

      id = R.id.host_text;
      TextView hostText = ViewBindings.findChildViewById(rootView, id);
      if (hostText == null) {
        break missingId;
      }

      id = R.id.ll_net_testing;
      LinearLayout llNetTesting = ViewBindings.findChildViewById(rootView, id);
      if (llNetTesting == null) {
        break missingId;
      }

      // The net testing row has no value TextView, so its container and title are followed
      // directly by the clear cache row.
      id = R.id.tv_net_testing_title;
      TextView tvNetTestingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNetTestingTitle == null) {
        break missingId;
      }

      id = R.id.ll_clear_cache;
      LinearLayout llClearCache = ViewBindings.findChildViewById(rootView, id);
      if (llClearCache == null) {
        break missingId;
      }

      id = R.id.tv_clear_cache_title;
      TextView tvClearCacheTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClearCacheTitle == null) {
        break missingId;
      }

      id = R.id.cache_text;
      TextView cacheText = ViewBindings.findChildViewById(rootView, id);
      if (cacheText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root of activity_settings is a LinearLayout;
      // it runs only after all eighteen lookups succeed.
      return new ActivitySettingsBinding((LinearLayout) rootView, toolbar, llCurrency, tvCurrencyTitle, currencyText, llLanguage, tvLanguageTitle, languageText, llNotification, tvNotificationTitle, notificationText, llHost, tvHostTitle, hostText, llNetTesting, tvNetTestingTitle, llClearCache, tvClearCacheTitle, cacheText);
    }
    // getResourceName gives the full package:type/entry name of the missing id, which becomes the
    // end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
