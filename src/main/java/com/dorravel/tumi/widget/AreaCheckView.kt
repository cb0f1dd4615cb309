/*
 * Shows a country area label in the form locale+dial code and lets the user change it. The label
 * starts as US+1. It is replaced by the device area from CountryUtils when that area has both a
 * locale and a dial code. A debounced click opens AreaActivity for a result, and setAreaCode sets
 * the area directly; both paths keep telCode, locale and the label in step. Callers read the
 * chosen code through areaCode.
 */
package com.dorravel.tumi.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.model.ListSection
import app.media.util.CountryUtils
import com.blankj.utilcode.util.ClickUtils
import com.dorravel.tumi.R
import com.dorravel.tumi.activity.AreaActivity
import com.dorravel.tumi.database.model.AreaCode
import lib.common.ext.dp
import lib.common.ext.findActivity
import lib.common.ext.isNotNullOrEmpty
import lib.common.ext.launchForResult

@SuppressLint("SetTextI18n")
class AreaCheckView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val areaCodeView = LayoutInflater.from(context).inflate(R.layout.view_area_check, this)
        .findViewById<TextView>(R.id.area_code)
    /**
     * Dial code without the plus sign; it backs both areaCode and the label.
     */
    private var telCode: String = "1"
    var locale: String = "US"
        private set

    init {
        areaCodeView.text = "US+1"
        val areaInfo = CountryUtils.INSTANCE.getAreaInfo()
        // Both fields must be non-empty, otherwise the US+1 default stays.
        if (areaInfo != null && areaInfo.locale.isNotNullOrEmpty() && areaInfo.tel.isNotNullOrEmpty()) {
            areaCodeView.text = "${areaInfo.locale}+${areaInfo.tel}"
            telCode = areaInfo.tel!!
            locale = areaInfo.locale!!
        }
        setPadding(dp(5), 0, dp(5), 0)
        // Opens the area picker and applies the picked area when it returns
        val onAreaClick: (AreaCheckView) -> Unit = {
            val activity = context.findActivity()
            if (activity is FragmentActivity) {
                activity.launchForResult(AreaActivity::class.java).observe(activity) {
                    // The picker returns its choice under the "area" key; a missing or differently
                    // typed value leaves the current area unchanged.
                    val areaCode = it.getSerializable("area") as? ListSection
                    if (areaCode != null) {
                        // A missing subtitle falls back to dial code 1, and a missing note gives
                        // an empty locale, so the label reads "+1".
                        telCode = areaCode.subtitle ?: "1"
                        locale = areaCode.note ?: ""
                        areaCodeView.text = "${locale}+${telCode}"
                    }
                }
            }
        }
        try {
            // A failure while attaching the click handler is printed and does not stop
            // construction.
            ClickUtils.applySingleDebouncing(this, 1000L) { onAreaClick(it as AreaCheckView) }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Puts the plus after the dial code, so telCode "44" yields "44+".
     */
    val areaCode: String get() {
        return telCode + "+"
    }

    fun setAreaCode(code: AreaCode?) {
        // A null code resets to dial code 1 with an empty locale, so the label reads "+1".
        telCode = code?.tel ?: "1"
        locale = code?.locale ?: ""
        areaCodeView.text = "${locale}+${telCode}"
    }
}
