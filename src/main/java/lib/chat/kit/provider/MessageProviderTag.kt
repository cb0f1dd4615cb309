package lib.chat.kit.provider

import io.rong.imlib.model.MessageContent
import kotlin.reflect.KClass

/**
 * Names the message body class a [MessageProvider] shows.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class MessageProviderTag(val messageContent: KClass<out MessageContent>)
