/*
 * Handles RxJava emissions for the two-factor fragment by kind: kind 0 takes a Boolean and sets
 * the bind button's enabled state, and any other kind takes a saved image Uri, sends the media
 * scanner broadcast for it and shows a save-success toast. ActionDispatchConsumer kind 0 uses kind
 * 1 here.
 */
package app.pelnebex;

import android.content.Intent;
import android.net.Uri;

import com.ascendex.exchange.R;

import io.garvotix.exchange.account.ui.mine.safecenter.googlecode.fragment.PelneBexFragment;
import io.reactivex.functions.Consumer;

import toast.ToastUtils;

public final class PelneBexConsumer implements Consumer {
    public final int kind;
    public final PelneBexFragment fragment;

    public PelneBexConsumer(PelneBexFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        int kind = this.kind;
        PelneBexFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                Boolean aBoolean = (Boolean) o;
                // A null Boolean throws on unboxing.
                fragment.binding.btnBind.setEnabled(aBoolean);
                return;
            default:
                Uri uri = (Uri) o;

                fragment.getHostActivity().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
                ToastUtils.showShort(fragment.getResources().getString(R.string.app_save_success));
                return;
        }
    }
}
