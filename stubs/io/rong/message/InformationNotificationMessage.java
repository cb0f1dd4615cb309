// Stand-in for RongCloud IM's io.rong.message.InformationNotificationMessage: an information
// notice whose message text the app reads (a call gift's JSON).
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RC:InfoNtf")
public class InformationNotificationMessage extends MessageContent {
    private String message;

    public static InformationNotificationMessage obtain(String message) {
        InformationNotificationMessage notification = new InformationNotificationMessage();
        notification.message = message;
        return notification;
    }

    public String getMessage() { return message; }
}
