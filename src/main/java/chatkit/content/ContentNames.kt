package chatkit.content

import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent

/**
 * The object names of message body classes, as their MessageTag gives them ("RC:TxtMsg" ...).
 */
object ContentNames {
    /** The class's object name; a class without a MessageTag has none: "". */
    @JvmStatic
    fun objectNameOf(type: Class<out MessageContent>): String =
        type.getAnnotation(MessageTag::class.java)?.value ?: ""
}
