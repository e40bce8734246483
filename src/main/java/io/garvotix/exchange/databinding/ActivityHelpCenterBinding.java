/*
 * Holds typed references to the views of the activity_help_center layout: a LinearLayout root, a
 * toolbar and three text views. Callers get an instance from an inflate method, which inflates the
 * layout and hands its root to bind, or they call bind on a tree they already inflated. bind
 * either returns an instance with every field filled or throws, so no field of a built instance is
 * null.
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
 * Network test: one line per measured host or socket, and the report upload.
 */
public final class ActivityHelpCenterBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  public final TextView tvHelpCenter;

  public final TextView tvSubmitTicket;

  public final TextView tvOnlineService;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after all four
   * lookups succeed.
   */
  private ActivityHelpCenterBinding(LinearLayout rootView, Toolbar toolbar, TextView tvHelpCenter, TextView tvSubmitTicket, TextView tvOnlineService) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvHelpCenter = tvHelpCenter;
    this.tvSubmitTicket = tvSubmitTicket;
    this.tvOnlineService = tvOnlineService;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityHelpCenterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so bind always gets the layout's own
   * root rather than the parent. Passing attachToParent true with a null parent fails at
   * parent.addView with a NullPointerException.
   */
  public static ActivityHelpCenterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_help_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ActivityHelpCenterBinding bind(View rootView) {
    int id;
    // Each step stores the id before its lookup, so breaking out of this labeled block leaves id
    // on the first view not found. If toolbar and tv_help_center are both absent, the message
    // names toolbar.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_help_center;
      TextView tvHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpCenter == null) {
        break missingId;
      }

      id = R.id.tv_submit_ticket;
      TextView tvSubmitTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitTicket == null) {
        break missingId;
      }

      id = R.id.tv_online_service;
      TextView tvOnlineService = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineService == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityHelpCenterBinding((LinearLayout) rootView, toolbar, tvHelpCenter, tvSubmitTicket, tvOnlineService);
    }
    // Turns the numeric id into its resource name so the message can name the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
