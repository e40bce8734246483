/*
 * Plays a chat video inside a non-cancelable dialog with a transparent window. onCreateView binds
 * the layout by hand and fails with the name of the first missing child. onViewCreated reads the
 * "videoUrl" argument, attaches the media controller, and starts playback in a runnable posted to
 * the video layout. savedPosition links onPause and onViewCreated: a pause while the video is
 * playing records the position, and a later onViewCreated with a positive value seeks to it. Both
 * methods read the binding, so onCreateView must already have set it.
 */
package io.garvotix.exchange.dashboard.p2p.dialog

import android.app.Dialog
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.ascendex.exchange.R
import com.google.android.material.imageview.ShapeableImageView
import io.garvotix.exchange.base.ui.BaseDialogFragment
import io.garvotix.exchange.databinding.DialogChatVideoPreviewLayoutBinding
import io.garvotix.exchange.widget.video.UniversalMediaController
import io.garvotix.exchange.widget.video.UniversalVideoView

class ChatVideoPreviewDialogFragment : BaseDialogFragment() {

    lateinit var binding: DialogChatVideoPreviewLayoutBinding
    /**
     * Position captured in onPause. It stays 0 until a pause happens while playing, and 0 makes
     * onViewCreated skip the seek.
     */
    private var savedPosition = 0
    /**
     * Empty string when the argument is absent, so setVideoPath never receives null.
     */
    private var videoUrl = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = super.onCreateDialog(savedInstanceState)
        view.window?.setBackgroundDrawableResource(R.color.transparent)
        return view
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_chat_video_preview_layout, container, false)
        // Tracks the id of the child being looked up so a missing view can be reported by name
        var id = R.id.card_video
        // card_video, cl_content and iv_img are only checked for presence. The binding keeps the
        // root and the other five views.
        if (ViewBindings.findChildViewById<CardView>(view, id) != null) {
            id = R.id.cl_content
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                id = R.id.cl_play
                val clPlay = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                if (clPlay != null) {
                    id = R.id.iv_img
                    if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                        id = R.id.media_controller
                        val mediaController =
                            ViewBindings.findChildViewById<UniversalMediaController>(view, id)
                        if (mediaController != null) {
                            id = R.id.siv_close
                            val sivClose = ViewBindings.findChildViewById<ShapeableImageView>(view, id)
                            if (sivClose != null) {
                                id = R.id.video_layout
                                val videoLayout = ViewBindings.findChildViewById<FrameLayout>(view, id)
                                if (videoLayout != null) {
                                    id = R.id.videoView
                                    val videoView =
                                        ViewBindings.findChildViewById<UniversalVideoView>(view, id)
                                    if (videoView != null) {
                                        // The cast assumes a ConstraintLayout root; any other root
                                        // throws ClassCastException rather than the error below.
                                        val root = view as ConstraintLayout
                                        binding = DialogChatVideoPreviewLayoutBinding(
                                            root, clPlay, mediaController, sivClose, videoLayout, videoView
                                        )
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the first lookup that failed. For example, when the controller is absent it is
        // R.id.media_controller, and the message names that view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onPause() {
        super.onPause()
        // Only a playing video records its position, so pausing an already paused video keeps the
        // earlier value.
        if (binding.videoView.isPlaying) {
            savedPosition = binding.videoView.currentPosition
            binding.videoView.pause()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isCancelable = false
        // Absent argument or null value both fall back to the empty string.
        videoUrl = arguments?.getString("videoUrl") ?: ""

        // The controller is attached here, before playback starts in the posted runnable below.
        binding.videoView.setMediaController(binding.mediaController)
        // Posting moves the focus request, path setup and start onto the main thread queue, so
        // they run after onViewCreated returns rather than inside it.
        binding.videoLayout.post(Runnable {
            binding.videoLayout.requestFocus()
            binding.videoView.setVideoPath(videoUrl)
            binding.videoView.start()

        })

        binding.videoView.setVideoViewCallback(object : UniversalVideoView.VideoViewCallback {
            override fun onScaleChange(isFullscreen: Boolean) {}
            override fun onPause(mediaPlayer: MediaPlayer?) {}
            override fun onStart(mediaPlayer: MediaPlayer?) {}
            override fun onBufferingStart(mediaPlayer: MediaPlayer?) {}
            override fun onBufferingEnd(mediaPlayer: MediaPlayer?) {}
        })

        binding.videoView.setOnCompletionListener { }

        // Tapping the play area flips the controller by its current visibility: shown becomes
        // hidden and hidden becomes shown.
        binding.clPlay.setOnClickListener {
            if (binding.mediaController.visibility == View.VISIBLE) {
                binding.mediaController.hide()
            } else {
                binding.mediaController.show()
            }
        }

        // On a fresh fragment savedPosition is 0, so no seek happens. A positive value only comes
        // from an earlier onPause that found the video playing.
        if (savedPosition > 0) {
            binding.videoView.seekTo(savedPosition)
        }

        binding.mediaController.setTitle("")
        binding.mediaController.setFullscreenEnabled(false)

        // The close icon is the user's way to dismiss, since isCancelable is false.
        binding.sivClose.setOnClickListener {
            dismiss()
        }
    }

    companion object
}
