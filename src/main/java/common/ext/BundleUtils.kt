package common.ext

import android.os.Bundle

object BundleUtils {
    /** The entries of [map] as string extras. */
    @JvmStatic
    fun toBundle(map: Map<String, String?>): Bundle = Bundle().apply {
        map.forEach { (key, value) -> putString(key, value) }
    }
}
