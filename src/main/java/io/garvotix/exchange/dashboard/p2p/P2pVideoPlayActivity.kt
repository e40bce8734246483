package io.garvotix.exchange.dashboard.p2p

import android.os.Bundle
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityP2pVideoPlayBinding

/**
 * Full-screen player for a chat video. The "videoUrl" extra is played once the container has
 * been laid out and sized to 720:405 (P2PChatRunnable).
 */
class P2pVideoPlayActivity : BaseActivity() {

    lateinit var binding: ActivityP2pVideoPlayBinding
    /** The container height that keeps the 720:405 ratio at the laid-out width. */
    var videoHeight = 0
    /** A missing extra plays an empty path. */
    val videoUrl = lazy { intent?.getStringExtra("videoUrl").orEmpty() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityP2pVideoPlayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.videoView.setMediaController(binding.mediaController)
        binding.videoView.setOnCompletionListener(P2pVideoCompletionListener(0))
        binding.videoContainer.post(P2PChatRunnable(this, 2))
        binding.videoContainer.post {
            binding.videoView.start()
            state = STATE_PLAYING
        }
    }

    override fun onPause() {
        super.onPause()
        if (binding.videoView.isPlaying) {
            binding.videoView.pause()
        }
        state = STATE_PAUSED
    }

    companion object {
        const val STATE_PAUSED = 0
        const val STATE_PLAYING = 1

        /** Whether the last player shown is playing or paused. */
        @JvmField
        var state = STATE_PAUSED
    }
}
