/*
 * Captures the MessageExtra type so Gson can deserialize it with full type information.
 */
package app.chat.callstatus;

import com.google.gson.reflect.TypeToken;

import lib.chat.kit.model.MessageExtra;

public final class MessageExtraToken extends TypeToken<MessageExtra> {
}
