// Stand-in for RongCloud IM's io.rong.message.TextMessage: a text message body.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * A text body built straight from its string, with an optional extra.
 */
@MessageTag("RC:TxtMsg")
public class TextMessage extends MessageContent {
    private final String content;
    private String extra;

    public TextMessage(String content) {
        this.content = content;
    }

    public String getContent() { return content; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
}
