// Stand-in for RongCloud IM's io.rong.message.RecallNotificationMessage: tells that a message was
// recalled; the app only checks for this type.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RC:RcNtf")
public class RecallNotificationMessage extends MessageContent {
}
