/*
 * Collects the video play screen's container frame, video view and media controller under one
 * LinearLayout root. Both inflate overloads end in bind. bind resolves the three ids in order and
 * either builds the binding or throws at the first one missing. Holders of a binding can use its
 * fields without null checks, since bind never returns one with a view absent.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import io.garvotix.exchange.widget.video.UniversalMediaController;
import io.garvotix.exchange.widget.video.UniversalVideoView;

/**
 * Views of activity_p2p_video_play that P2pVideoPlayActivity reaches.
 */
public final class ActivityP2pVideoPlayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final UniversalVideoView videoView;

  @NonNull
  public final UniversalMediaController mediaController;

  /**
   * The arguments are stored as given with no checks. Code that calls this directly instead of
   * bind loses the non-null guarantee.
   */
  public ActivityP2pVideoPlayBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout videoContainer, @NonNull UniversalVideoView videoView, @NonNull UniversalMediaController mediaController) {
    this.rootView = rootView;
    this.videoContainer = videoContainer;
    this.videoView = videoView;
    this.mediaController = mediaController;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityP2pVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not resolved against a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityP2pVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The separate addView runs only when attachToParent is true
    // and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_p2p_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityP2pVideoPlayBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // The container is checked first, then the video view, then the controller. The first absent
    // one is the one named in the exception.
    missingId: {
      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_view;
      // The variable's declared type sets the cast inside findChildViewById. A view with this id
      // that is not a UniversalVideoView raises ClassCastException rather than the missing-view
      // message.
      UniversalVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.media_controller;
      UniversalMediaController mediaController = ViewBindings.findChildViewById(rootView, id);
      if (mediaController == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top element is not a
      // LinearLayout.
      return new ActivityP2pVideoPlayBinding((LinearLayout) rootView, videoContainer, videoView, mediaController);
    }
    // Reached only after a break, with id naming the failed lookup. For example, if
    // video_container and video_view exist but media_controller does not, the message ends with
    // media_controller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
