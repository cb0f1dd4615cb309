/*
 * Checks the time and distance formatters under Robolectric. The time test sets the system
 * 12/24-hour setting and builds timestamps with at, which moves back by years and days and then
 * fixes the hour and minute, so today, yesterday and last year each give a known clock time. The
 * distance test sets the user's own position in the session and reads the bands: empty, under 100
 * m, whole metres, then truncated kilometres.
 */
package app.media.util

import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.model.LocationModel
import app.session.UserSession
import com.dorravel.tumi.R
import com.dorravel.tumi.database.model.Location
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FormatterRulesTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Seconds and milliseconds keep their current values; only the hour and minute are fixed,
     * which is all the formatters show.
     */
    private fun at(daysAgo: Int, hour: Int, minute: Int, yearsAgo: Int = 0): Long = Calendar.getInstance().run {
        add(Calendar.YEAR, -yearsAgo)
        add(Calendar.DAY_OF_MONTH, -daysAgo)
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
        timeInMillis
    }

    @Test
    fun messageTimesByDayAndClockSetting() {
        Settings.System.putString(app.contentResolver, Settings.System.TIME_12_24, "24")
        // A zero timestamp formats as empty.
        assertEquals("", TimeFormatter.formatRelative(0))
        assertEquals("09:05", TimeFormatter.formatRelative(at(0, 9, 5)))
        assertEquals("09:05", TimeFormatter.formatDateOnly(at(0, 9, 5)))
        // Yesterday reads as its label; only formatRelative adds the time.
        assertEquals(app.getString(R.string.rc_yesterday_format) + " 21:40", TimeFormatter.formatRelative(at(1, 21, 40)))
        assertEquals(app.getString(R.string.rc_yesterday_format), TimeFormatter.formatDateOnly(at(1, 21, 40)))
        val lastYear = at(0, 8, 0, yearsAgo = 1)
        // A date in another year is written as M/d/yy before the time.
        assertEquals(TimeFormatter.formatDate(java.util.Date(lastYear), "M/d/yy") + " 08:00", TimeFormatter.formatRelative(lastYear))

        // A 12-hour clock shows midnight and noon as 12, with the period label after the time.
        Settings.System.putString(app.contentResolver, Settings.System.TIME_12_24, "12")
        assertEquals("12:07 " + app.getString(R.string.rc_morning_format), TimeFormatter.formatClock(at(0, 0, 7)))
        assertEquals("12:30 " + app.getString(R.string.rc_noon_format), TimeFormatter.formatClock(at(0, 12, 30)))
        // 15:30 reads 3:30 with the same afternoon label as 12:30.
        assertEquals("3:30 " + app.getString(R.string.rc_noon_format), TimeFormatter.formatClock(at(0, 15, 30)))
    }

    @Test
    fun distanceBands() {
        UserSession.instance.appConfig = LocationModel(10.0, 20.0, null, null, null)
        assertEquals("", DistanceFormatter.describeDistance(null))
        // Both a point at -85, 0 and the user's own point read as empty.
        assertEquals("", DistanceFormatter.describeDistance(Location(-85.0, 0.0)))
        assertEquals("", DistanceFormatter.describeDistance(Location(10.0, 20.0)))
        // 0.0004° of latitude is about 44 m, under 100 m; 0.004° is about 444 m, three digits.
        assertEquals("<100m", DistanceFormatter.describeDistance(Location(10.0004, 20.0)))
        assertTrue(Regex("[1-9]\\d\\dm").matches(DistanceFormatter.describeDistance(Location(10.004, 20.0))))
        // Kilometres are truncated: about 1.9 km reads "1km".
        assertEquals("1km", DistanceFormatter.describeDistance(Location(10.017, 20.0)))
        // 0.3° of latitude is about 33.3 km, truncated to 33.
        assertEquals("33km", DistanceFormatter.describeDistance(Location(10.3, 20.0)))
        UserSession.instance.appConfig = LocationModel(-85.0, 0.0, null, null, null)
        // With the user at -85, 0, the distance to 10, 20 reads as empty.
        assertEquals("", DistanceFormatter.describeDistance(Location(10.0, 20.0)))
    }
}
