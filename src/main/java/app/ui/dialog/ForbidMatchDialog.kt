/*
 * Shows a notice of a match restriction stored on the user as a comma-separated "timestamp,days"
 * string. show() refuses to display unless the timestamp is still in the future. init then formats
 * the end time and chooses a day count or a permanent-ban message.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.databinding.TextBaseBinding
import app.session.UserSession
import com.dorravel.tumi.R
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.TimeUtils
import lib.base.ui.BaseDialog
import lib.common.ext.hide

class ForbidMatchDialog : BaseDialog<TextBaseBinding>(R.layout.dialog_forbid_match) {

    // Only shown while the match restriction has not yet expired.
    override fun show(manager: FragmentManager) {
        val restrictMatch = UserSession.getOrLoadUser()?.restrictMatch
        if (restrictMatch.isNullOrBlank())
            return

        try {
            val split = restrictMatch.split(",")
            val timestamp = split[0].toLongOrNull() ?: 0
            // A missing or non-numeric first field becomes 0, so the dialog stays hidden; so does
            // any end time already past.
            if (timestamp <= 0 || timestamp <= System.currentTimeMillis())
                return

            super.show(manager)

        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    override fun init(view: View, savedInstanceState: Bundle?) {

        val restrictMatch = (UserSession.getOrLoadUser()?.restrictMatch ?: "0,0")
        val split = restrictMatch.split(",")
        val timestamp = split[0].toLongOrNull() ?: 0
        val days = split[1].toIntOrNull() ?: 0

        binding.secondText.setText(TimeUtils.millis2String(timestamp, "MM/dd/yyyy，HH:mm:ss"))
        val foreverForbidMatch = getString(R.string.forbid_match_content)

        // Examples: days 1 or less reads "… 1 day", 30 reads "… 30 days", and 365 or more hides
        // the date texts and shows the permanent message.
        binding.firstText.text = when {
            days <= 1 -> "$foreverForbidMatch $days day"
            days in 2..364 -> "$foreverForbidMatch $days days"
            else -> {
                binding.secondText.hide()
                binding.thirdText.hide()
                getString(R.string.forever_forbid_match)
            }
        }

        val actionButton = binding.actionButton
        try {
            ClickUtils.applySingleDebouncing(actionButton, 1000L) {
                dismiss()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }
}
