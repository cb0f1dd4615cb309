package lib.common.util

import androidx.annotation.DrawableRes
import app.data.converter.json.JsonHelper
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonParser
import java.lang.reflect.Type

/** JSON and text helpers that the screens and models share. */
object GsonUtils {

    @JvmStatic fun toJson(value: Any?): String = JsonHelper.toJson(value)

    @JvmStatic fun <T> fromJson(json: String?, type: Type): T? = JsonHelper.fromJson(json, type)

    @JvmStatic fun <T> fromJson(json: String?, type: Class<T>): T? = JsonHelper.fromJson(json, type)

    /** True when [text] parses as a JSON object or array. */
    @JvmStatic
    fun isJson(text: String?): Boolean =
        !text.isNullOrBlank() && runCatching { JsonParser.parseString(text).let { it.isJsonObject || it.isJsonArray } }
            .getOrDefault(false)

    @JvmStatic fun isNotEmpty(text: String?): Boolean = !text.isNullOrEmpty()

    /** A name as it is shown: without the blanks around it. */
    @JvmStatic fun toDisplayText(text: String): String = text.trim()
    @JvmStatic fun toDisplayName(text: String): String = toDisplayText(text)

    /** The URI of a drawable of the app, usable wherever an image URL is. */
    @JvmStatic
    fun resourceUrl(@DrawableRes resId: Int): String = "android.resource://${Utils.getApp().packageName}/$resId"
    @JvmStatic fun getDrawableUri(@DrawableRes resId: Int): String = resourceUrl(resId)

    /** [list] cut into lists of [size] items, the last one possibly shorter. */
    @JvmStatic fun <T> chunk(list: List<T>, size: Int): List<List<T>> = list.chunked(size)
}
