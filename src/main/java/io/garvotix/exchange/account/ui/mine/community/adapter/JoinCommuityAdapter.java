/*
 * Assigns a view type to each node of the community tree so that BaseNodeAdapter can route it to
 * one of four registered providers. Three providers are registered as full-span node providers and
 * CommunityChildProvider as an ordinary one.
 */
package io.garvotix.exchange.account.ui.mine.community.adapter;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

import io.garvotix.exchange.account.ui.mine.community.entity.JoinCommunityChildEntity;
import io.garvotix.exchange.account.ui.mine.community.entity.JoinCommunityEntity;
import io.garvotix.exchange.account.ui.mine.community.entity.JoinTrainingCampEntity;

import java.util.List;

import community.CommunityChildProvider;
import community.CommunityExpandProvider;
import community.TrainingCampProvider;
import community.WechatProvider;

public class JoinCommuityAdapter extends BaseNodeAdapter {

    public JoinCommuityAdapter() {
        super();
        addFullSpanNodeProvider(new CommunityExpandProvider());
        addFullSpanNodeProvider(new WechatProvider());
        addFullSpanNodeProvider(new TrainingCampProvider());
        addNodeProvider(new CommunityChildProvider());
    }

    @Override
    public final int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode baseNode = data.get(position);
        if (baseNode instanceof JoinCommunityEntity) {
            if (((JoinCommunityEntity) baseNode).getType() == 1) {
                return 1;
            } else {
                return 2;
            }
        } else if (baseNode instanceof JoinCommunityChildEntity) {
            return 3;
        } else if (baseNode instanceof JoinTrainingCampEntity) {
            return 4;
        } else {
            return 2;
        }
    }

}
