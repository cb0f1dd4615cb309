package lib.chat.message

import chatkit.content.ContentNames
import io.rong.imlib.model.MessageContent

/**
 * The app's own message bodies, registered at IM start. The IM client names a body by the object
 * name its MessageTag gives, so each one registered must carry one.
 */
object RongMessageTypes {
    @JvmStatic
    fun register(types: List<Class<out MessageContent>>) {
        for (type in types) {
            require(ContentNames.objectNameOf(type).isNotEmpty()) { "${type.name} has no MessageTag" }
        }
    }
}
