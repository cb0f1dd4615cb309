/*
 * Turns the distance between the user's stored position and another Location into a short label
 * such as "<100m", "456m" or "2km". Either side counts as having no position when its latitude is
 * at most -84 and its longitude is exactly 0, and then "" is returned. "" is also returned for a
 * null location, a missing app config or a zero distance.
 */
package app.media.util;

import com.dorravel.tumi.database.model.Location;

import app.model.LocationModel;
import app.session.UserSession;

public final class DistanceFormatter {
    public static final Companion Companion = new Companion();

    public static final String describeDistance(Location location) {
        return Companion.describeDistance(location);
    }

    public static final class Companion {
        public Companion() {
        }

        public final String describeDistance(Location location) {
            String str = "";
            if (location == null) {
                return "";
            }
            double feedLat = location.getLat();
            // no usable position for the other side
            if (feedLat <= -84.0d && location.getLon() == 0.0d) {
                return "";
            }
            LocationModel appConfig = UserSession.instance.getAppConfig();
            if (appConfig != null) {
                // A null latitude is read as -85 and a null longitude as 0, so when both are
                // missing the check below treats the own position as unusable.
                Double currentLat = appConfig.getLatitude();
                Double currentLon = appConfig.getLongitude();
                // no usable own position
                if ((currentLat != null ? currentLat.doubleValue() : -85.0d) <= -84.0d
                        && (currentLon != null ? currentLon.doubleValue() : 0.0d) == 0.0d) {
                    return "";
                }
                float[] results = new float[1];
                // distanceBetween writes the result in metres into results[0].
                android.location.Location.distanceBetween(currentLat != null ? currentLat.doubleValue() : 0.0d,
                        currentLon != null ? currentLon.doubleValue() : 0.0d, location.getLat(), location.getLon(), results);
                float distance = results[0];
                // A zero distance, as for two identical points, leaves str empty.
                if (distance > 0.0f) {
                    if (distance < 100.0f) {
                        str = "<100m";
                    } else {
                        StringBuilder stringBuilder;
                        if (distance < 1000.0f) {
                            stringBuilder = new StringBuilder();
                            stringBuilder.append((int) distance);
                            stringBuilder.append('m');
                        } else {
                            stringBuilder = new StringBuilder();
                            // The cast applies before the division, so whole kilometres are
                            // truncated: 2500.9 m becomes 2500 / 1000 = 2, giving "2km".
                            stringBuilder.append((int) distance / 1000);
                            stringBuilder.append("km");
                        }
                        str = stringBuilder.toString();
                    }
                }
            }
            return str;
        }
    }
}
