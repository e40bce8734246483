/*
 * A leaf node for the library's node-tree adapter. Its three strings are fixed by the constructor
 * and never change afterwards.
 */
package io.garvotix.exchange.account.ui.mine.community.entity;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * The training camp row: a title, a line under it and the group link.
 */
public class JoinTrainingCampEntity extends BaseNode {
    private final String title;
    private final String subTitle;
    private final String link;

    public JoinTrainingCampEntity(String title, String subTitle, String link) {
        this.title = title;
        this.subTitle = subTitle;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getLink() {
        return link;
    }

    /**
     * It returns null rather than an empty list, and has no child nodes, so it stays a leaf in the
     * tree.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
