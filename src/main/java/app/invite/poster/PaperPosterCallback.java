package app.invite.poster;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.invite.ShareQrCallback;
import io.garvotix.exchange.account.ui.invite.invitepaper.PaperView;
import toast.ToastUtils;

/**
 * Shows a rendered invite poster in its paper view and keeps the file path for sharing. The poster
 * file is rewritten for each invite code, so it is always read from disk afresh.
 */
public final class PaperPosterCallback implements ShareQrCallback {
    public final PaperView paperView;

    public PaperPosterCallback(PaperView paperView) {
        this.paperView = paperView;
    }

    @Override
    public void onSuccess(String path) {
        paperView.erPath = path;
        Glide.with(paperView)
                .load(path)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(paperView.paperImage);
    }

    @Override
    public void onError() {
        ToastUtils.showShort("code error ");
    }
}
