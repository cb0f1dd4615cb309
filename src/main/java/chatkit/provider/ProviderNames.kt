package chatkit.provider

import chatkit.content.ContentNames
import lib.chat.kit.provider.MessageProvider
import lib.chat.kit.provider.MessageProviderTag

/**
 * The object name of the message body a provider shows, from its [MessageProviderTag].
 */
object ProviderNames {
    /** A provider without a tag has none: "". */
    @JvmStatic
    fun objectNameOf(provider: MessageProvider): String {
        val tag = provider.javaClass.getAnnotation(MessageProviderTag::class.java) ?: return ""
        return ContentNames.objectNameOf(tag.messageContent.java)
    }
}
