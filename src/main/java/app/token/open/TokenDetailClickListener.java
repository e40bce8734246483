/*
 * Handles two kinds of clicks for TokenDetailFragment. A plain view click reloads the fragment's
 * data and serves as the retry action given to its state layout. A click on a list item's child
 * opens that item's blockChainUrl with a VIEW intent.
 */
package app.token.open;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import io.garvotix.exchange.home.ui.ecology.token_open.TokenDestroyInfo;
import io.garvotix.exchange.home.ui.ecology.token_open.TokenDetailFragment;
import io.garvotix.exchange.widget.ViewClickListener;

public final class TokenDetailClickListener implements OnItemChildClickListener, ViewClickListener {
    public final TokenDetailFragment fragment;

    public TokenDetailClickListener(TokenDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.loadData();
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Fragment myBinding = this.fragment;
        TokenDestroyInfo tokenDestroyInfo = (TokenDestroyInfo) baseQuickAdapter.getData().get(position);
        // Any exception, such as no app able to open the link or getActivity returning null after
        // detach, is printed and the click is ignored.
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(tokenDestroyInfo.blockChainUrl));
            myBinding.getActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
