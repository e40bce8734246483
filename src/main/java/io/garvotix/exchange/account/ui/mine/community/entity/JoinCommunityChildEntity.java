/*
 * A leaf node for the library's node-tree adapter, whose title and link are fixed by the
 * constructor.
 */
package io.garvotix.exchange.account.ui.mine.community.entity;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * One channel under a community: its name and the link it opens.
 */
public class JoinCommunityChildEntity extends BaseNode {
    private final String title;
    private final String link;

    public JoinCommunityChildEntity(String title, String link) {
        this.title = title;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    /**
     * Null here means the node has no child nodes, so it stays a leaf.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
