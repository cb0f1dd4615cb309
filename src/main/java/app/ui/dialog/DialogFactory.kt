package app.ui.dialog

import androidx.fragment.app.DialogFragment
import app.model.Gift

/** The animation a gift plays when it is sent or received. */
object DialogFactory {

    /** An SVGA gift (type "2") plays its animation, any other shows its picture; no url, none. */
    @JvmStatic
    fun createGiftDialog(gift: Gift): DialogFragment? {
        val url = gift.url ?: return null
        return if (gift.type == "2") SvgaGiftDialog(url) else GiftImageDialog(url)
    }
}
