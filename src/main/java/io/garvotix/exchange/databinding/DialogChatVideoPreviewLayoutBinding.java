/*
 * Holds the views of a video preview dialog: a ConstraintLayout root, a play area, a
 * UniversalMediaController, a close image, a FrameLayout around the video and a
 * UniversalVideoView. Only bind builds it, so the caller inflates the layout itself and passes in
 * its root. bind resolves five ids in order and either returns the binding or throws, naming the
 * first absent one.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.imageview.ShapeableImageView;

import io.garvotix.exchange.widget.video.UniversalMediaController;
import io.garvotix.exchange.widget.video.UniversalVideoView;

/**
 * Views of dialog_chat_video_preview_layout that ChatVideoPreviewClickListener reaches.
 */
public final class DialogChatVideoPreviewLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPlay;

  @NonNull
  public final UniversalMediaController mediaController;

  @NonNull
  public final ShapeableImageView sivClose;

  @NonNull
  public final FrameLayout videoLayout;

  @NonNull
  public final UniversalVideoView videoView;

  /**
   * Keeps the root and its five children; rootView and clPlay are both ConstraintLayouts but are
   * distinct views.
   */
  public DialogChatVideoPreviewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPlay, @NonNull UniversalMediaController mediaController,
      @NonNull ShapeableImageView sivClose, @NonNull FrameLayout videoLayout,
      @NonNull UniversalVideoView videoView) {
    this.rootView = rootView;
    this.clPlay = clPlay;
    this.mediaController = mediaController;
    this.sivClose = sivClose;
    this.videoLayout = videoLayout;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the root of the inflated layout: the lookups search beneath it, and the final
   * cast needs it to be a ConstraintLayout, or a ClassCastException follows.
   */
  @NonNull
  public static DialogChatVideoPreviewLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.cl_play;
      ConstraintLayout clPlay = ViewBindings.findChildViewById(rootView, id);
      if (clPlay == null) {
        break missingId;
      }

      // The declared type of each local fixes the view class expected for its id.
      // findChildViewById returns a generic type that is cast on assignment, so a view of another
      // class under this id fails with ClassCastException rather than the missing-view error.
      id = R.id.media_controller;
      UniversalMediaController mediaController = ViewBindings.findChildViewById(rootView, id);
      if (mediaController == null) {
        break missingId;
      }

      id = R.id.siv_close;
      ShapeableImageView sivClose = ViewBindings.findChildViewById(rootView, id);
      if (sivClose == null) {
        break missingId;
      }

      id = R.id.video_layout;
      FrameLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.videoView;
      UniversalVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new DialogChatVideoPreviewLayoutBinding((ConstraintLayout) rootView, clPlay,
          mediaController, sivClose, videoLayout, videoView);
    }
    // Reached only through a break. For example, if cl_play and media_controller are found but
    // siv_close is not, id holds R.id.siv_close here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
