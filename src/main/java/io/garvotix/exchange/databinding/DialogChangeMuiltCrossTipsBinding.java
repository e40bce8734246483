/*
 * Holds typed references to the cancel button, OK button and tips text of one inflated dialog
 * layout whose root is a LinearLayout. inflate builds the view tree and hands its root to bind.
 * bind looks up each child by id and either returns a filled binding or throws, naming the first
 * id it could not find. The fields are final, so a binding stays tied to the one view tree it was
 * built from.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of dialog_change_muilt_cross_tips that DialogChangeMultiTips reaches.
 */
public final class DialogChangeMuiltCrossTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton mbtCancle;

  @NonNull
  public final MaterialButton mbtOk;

  @NonNull
  public final TextView tvTips;

  /**
   * Stores the given views without checking them; bind is the path that makes sure each one exists
   * before calling this.
   */
  public DialogChangeMuiltCrossTipsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton mbtCancle, @NonNull MaterialButton mbtOk, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.mbtCancle = mbtCancle;
    this.mbtOk = mbtOk;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeMuiltCrossTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent; that root is what bind casts and getRoot returns. With attachToParent true the root
    // is added by hand, which needs a non-null parent despite the annotation.
    View root = inflater.inflate(R.layout.dialog_change_muilt_cross_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeMuiltCrossTipsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Each failed lookup breaks out of this block to the throw below, and the return inside is the
    // only way out on success. The lookup order decides what is reported: with mbt_ok and tv_tips
    // both absent, the break happens while id holds mbt_ok, so only mbt_ok is named.
    missingId: {
      id = R.id.mbt_cancle;
      MaterialButton mbtCancle = ViewBindings.findChildViewById(rootView, id);
      if (mbtCancle == null) {
        break missingId;
      }

      id = R.id.mbt_ok;
      MaterialButton mbtOk = ViewBindings.findChildViewById(rootView, id);
      if (mbtOk == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogChangeMuiltCrossTipsBinding((LinearLayout) rootView, mbtCancle, mbtOk,
          tvTips);
    }
    // getResourceName gives the full resource name, in the form package:id/entry, and the failure
    // surfaces as a NullPointerException rather than a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
