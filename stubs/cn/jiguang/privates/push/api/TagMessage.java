// Stand-in for the JPush answer to a tag operation.
package cn.jiguang.privates.push.api;

import java.util.Arrays;

/**
 * The tags held after the operation with the given sequence number; code 0 means success.
 */
public class TagMessage {
    private final int sequence;
    private final int code;
    private final String[] tags;

    public TagMessage(int sequence, int code, String[] tags) {
        this.sequence = sequence;
        this.code = code;
        this.tags = tags;
    }

    @Override
    public String toString() {
        return "TagMessage{sequence=" + sequence + ", code=" + code + ", tags=" + Arrays.toString(tags) + "}";
    }
}
