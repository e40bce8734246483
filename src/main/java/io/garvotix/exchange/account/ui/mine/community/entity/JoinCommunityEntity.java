package io.garvotix.exchange.account.ui.mine.community.entity;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * A community row: icon, name, a line of text and its link. A row with channels opens to list
 * them; type picks the row's look (1 for the WeChat row, 2 for a link row).
 */
public class JoinCommunityEntity extends BaseExpandNode {
    private final int icImage;
    private final String title;
    private String content;
    private final String link;
    private final int type;
    private List<BaseNode> list;

    public JoinCommunityEntity(int icImage, String title, String content, String link, int type) {
        this.icImage = icImage;
        this.title = title;
        this.content = content;
        this.link = link;
        this.type = type;
    }

    public int getIcImage() {
        return icImage;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public int getType() {
        return type;
    }

    public void setList(List<? extends BaseNode> list) {
        this.list = (List<BaseNode>) list;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return list;
    }
}
