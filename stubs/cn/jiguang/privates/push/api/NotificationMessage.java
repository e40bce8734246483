// Stand-in for a JPush notification as handed to the app's receiver.
package cn.jiguang.privates.push.api;

import android.os.Bundle;

/**
 * A notification's id, title, content and the extras its sender attached.
 */
public class NotificationMessage {
    private final String messageId;
    private final String title;
    private final String content;
    private final Bundle extras;

    public NotificationMessage(String messageId, String title, String content, Bundle extras) {
        this.messageId = messageId;
        this.title = title;
        this.content = content;
        this.extras = extras;
    }

    public Bundle getExtras() {
        return extras;
    }

    @Override
    public String toString() {
        return "NotificationMessage{messageId=" + messageId + ", title=" + title + ", content=" + content
                + ", extras=" + extras + "}";
    }
}
