// Stand-in for RongCloud IM's io.rong.message.CommandNotificationMessage: a command notification
// (name and data), such as the call signals the server sends.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RC:CmdNtf")
public class CommandNotificationMessage extends MessageContent {
    private String name;
    private String data;

    public static CommandNotificationMessage obtain(String name, String data) {
        CommandNotificationMessage message = new CommandNotificationMessage();
        message.name = name;
        message.data = data;
        return message;
    }

    public String getName() { return name; }
    public String getData() { return data; }
}
