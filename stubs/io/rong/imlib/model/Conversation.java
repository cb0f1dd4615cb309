// Stand-in for RongCloud IM's io.rong.imlib.model.Conversation: the conversation types and
// notification states the app uses.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType { PRIVATE }

    public enum ConversationNotificationStatus { DO_NOT_DISTURB, NOTIFY }
}
