package base.feature.chat.api

/**
 * Something that can be sent as a chat message; only message bodies (MessageContent) are sent.
 */
interface ContentSource
