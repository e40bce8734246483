/*
 * Handles the QR code config result for the join-community screen. On success it looks for entries
 * whose fileType is "opsQrCode" and that have at least one data item. It takes the first item's
 * name as content and writes it into the node at position 5 of the activity's entities, but only
 * when that node is a JoinCommunityEntity. Then it asks the adapter to redraw that row.
 */
package community.join;

import com.chad.library.adapter.base.entity.node.BaseNode;

import io.garvotix.exchange.account.ui.mine.community.JoinCommunityActivity;
import io.garvotix.exchange.account.ui.mine.community.entity.JoinCommunityEntity;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.base.ui.ResultCallback;
import io.garvotix.exchange.main.entitiy.QrcodeConfig;

import java.util.List;

public final class JoinCommunityCallback implements ResultCallback {
    public final JoinCommunityActivity activity;

    public JoinCommunityCallback(JoinCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        BaseHttpResult httpResult = (BaseHttpResult) result;
        if (httpResult.isSuccess()) {
            // Each matching entry writes the same node, so when several match, the last one's
            // content remains.
            for (QrcodeConfig qrcodeConfig : (List<QrcodeConfig>) httpResult.data) {
                // The literal is the receiver-side argument, so a null fileType throws
                // NullPointerException.
                if (qrcodeConfig.fileType.equals("opsQrCode") && qrcodeConfig.data.size() > 0) {
                    final String content = qrcodeConfig.data.get(0).name;
                    final JoinCommunityActivity joinCommunityActivity = this.activity;
                    // Position 5 is used both to read the node and to notify the adapter, so the
                    // two indices must stay equal.
                    final BaseNode baseNode = (BaseNode) joinCommunityActivity.entities.get(5);
                    if (baseNode instanceof JoinCommunityEntity) {
                        final JoinCommunityEntity joinCommunityEntity = (JoinCommunityEntity) baseNode;
                        joinCommunityEntity.setContent(content);
                        joinCommunityActivity.adapter.notifyItemChanged(5);
                    }
                }
            }
        }
    }
}
