/*
 * Resolves the user's country and turns country codes into flag drawables. getCountryCode prefers
 * the SIM's country, falls back to the system locale's country, and gives "" if both are blank.
 * getAreaInfo passes that code to the area database. Flag lookups map a code to a drawable
 * resource named "flag_" plus the lowercased code, and give 0 or null instead of throwing.
 */
package app.media.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.telephony.TelephonyManager;

import androidx.core.os.ConfigurationCompat;

import app.base.TumiAppHolder;

import com.dorravel.tumi.database.AreaDBManager;
import com.dorravel.tumi.database.model.AreaCode;

import com.blankj.utilcode.util.ResourceUtils;

import kotlin.text.StringsKt;

import java.util.Locale;

public final class CountryUtils {
    public static final CountryUtils INSTANCE = new CountryUtils();


    public static final Drawable getFlagDrawable(String countryCode) {
        if (countryCode == null) {
            return null;
        }
        try {
            Drawable drawable = ResourceUtils.getDrawable(getFlagResId(countryCode));
            if (drawable != null) {
                // Bounds are set to the intrinsic size so the drawable can be drawn, for example
                // inside a TextView, without further sizing.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            return drawable;
        } catch (Exception e) {
            return null;
        }
    }

    public static final int getFlagResId(String countryCode) {
        if (countryCode == null) {
            return 0;
        }
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("flag_");
            // Example: "US" becomes "flag_us". Locale.ROOT keeps the result the same under locales
            // with unusual case rules.
            String lowerCase = countryCode.toLowerCase(Locale.ROOT);
            sb.append(lowerCase);
            return ResourceUtils.getDrawableIdByName(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public final AreaCode getAreaInfo() {
        return AreaDBManager.Companion.areaDao().queryAreaByCode(getCountryCode());
    }

    public final String getCountryCode() {
        String simCountry = getSimCountry();
        // The SIM value is uppercased to match the uppercase form of Locale.getCountry(), so both
        // sources yield codes in the same form.
        if (!StringsKt.isBlank(simCountry)) {
            return simCountry;
        }
        String localeCountry = getLocaleCountry();
        return !StringsKt.isBlank(localeCountry) ? localeCountry : "";
    }

    public final String getLocaleCountry() {
        // Uses the system's configuration, not the app's, so the device-wide locale is read even
        // if the app overrides its own.
        String country = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0).getCountry();
        return country;
    }

    public final String getSimCountry() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) TumiAppHolder.getApp().getSystemService("phone");
            if (telephonyManager != null) {
                String simCountryIso = telephonyManager.getSimCountryIso();
                // A device with no SIM usually reports an empty string, which is blank, so
                // getCountryCode falls through to the locale.
                String upperCase = simCountryIso.toUpperCase(Locale.ROOT);
                return upperCase;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return "";
    }
}
