/*
 * Gives fixed permission-to-group maps for API 29 and later, built up level by level. API 30
 * equals 29, API 31 adds the Bluetooth permissions to the nearby-devices group, and API 33 adds
 * the media, notification and nearby Wi-Fi permissions. Each getter builds a new HashMap, so a
 * caller may change its map without affecting other calls. A separate list holds the special
 * permissions.
 */
package permission;

import android.Manifest;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The platform's permission groups by API level, as the settings app shows them (from API 29 the
 * platform no longer reports a permission's group), and the special permissions granted in
 * settings rather than by a dialog.
 */
public class PermissionTabfixCompat {

    /**
     * Group names in the platform's android.permission-group form; every map value is one of
     * these.
     */
    private static final String LOCATION = "android.permission-group.LOCATION";
    private static final String CAMERA = "android.permission-group.CAMERA";
    private static final String MICROPHONE = "android.permission-group.MICROPHONE";
    private static final String STORAGE = "android.permission-group.STORAGE";
    private static final String CONTACTS = "android.permission-group.CONTACTS";
    private static final String CALENDAR = "android.permission-group.CALENDAR";
    private static final String PHONE = "android.permission-group.PHONE";
    private static final String NEARBY_DEVICES = "android.permission-group.NEARBY_DEVICES";
    private static final String READ_MEDIA_VISUAL = "android.permission-group.READ_MEDIA_VISUAL";
    private static final String READ_MEDIA_AURAL = "android.permission-group.READ_MEDIA_AURAL";
    private static final String NOTIFICATIONS = "android.permission-group.NOTIFICATIONS";

    /**
     * Keys are permission names and values are group names. The fine, coarse and background
     * location permissions all share LOCATION, and other groups also hold several permissions.
     */
    public static Map<String, String> getPermissionGroupsApi29() {
        Map<String, String> groups = new HashMap<>();
        groups.put(Manifest.permission.ACCESS_FINE_LOCATION, LOCATION);
        groups.put(Manifest.permission.ACCESS_COARSE_LOCATION, LOCATION);
        groups.put(Manifest.permission.ACCESS_BACKGROUND_LOCATION, LOCATION);
        groups.put(Manifest.permission.CAMERA, CAMERA);
        groups.put(Manifest.permission.RECORD_AUDIO, MICROPHONE);
        groups.put(Manifest.permission.READ_EXTERNAL_STORAGE, STORAGE);
        groups.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, STORAGE);
        groups.put(Manifest.permission.READ_CONTACTS, CONTACTS);
        groups.put(Manifest.permission.WRITE_CONTACTS, CONTACTS);
        groups.put(Manifest.permission.GET_ACCOUNTS, CONTACTS);
        groups.put(Manifest.permission.READ_CALENDAR, CALENDAR);
        groups.put(Manifest.permission.WRITE_CALENDAR, CALENDAR);
        groups.put(Manifest.permission.READ_PHONE_STATE, PHONE);
        groups.put(Manifest.permission.CALL_PHONE, PHONE);
        return groups;
    }

    public static Map<String, String> getPermissionGroupsApi30() {
        // Has the same entries as API 29. Because it is a new map, what later levels add does not
        // leak into it.
        return getPermissionGroupsApi29();
    }

    public static Map<String, String> getPermissionGroupsApi31() {
        // Starts from the API 30 map and adds to it; the three Bluetooth permissions map to
        // NEARBY_DEVICES.
        Map<String, String> groups = getPermissionGroupsApi30();
        groups.put(Manifest.permission.BLUETOOTH_SCAN, NEARBY_DEVICES);
        groups.put(Manifest.permission.BLUETOOTH_CONNECT, NEARBY_DEVICES);
        groups.put(Manifest.permission.BLUETOOTH_ADVERTISE, NEARBY_DEVICES);
        return groups;
    }

    public static Map<String, String> getPermissionGroupsApi33() {
        // Keeps all earlier entries, the storage ones included. It adds the media permissions,
        // split into the visual and aural groups, and puts NEARBY_WIFI_DEVICES in NEARBY_DEVICES
        // with the Bluetooth ones.
        Map<String, String> groups = getPermissionGroupsApi31();
        groups.put(Manifest.permission.READ_MEDIA_IMAGES, READ_MEDIA_VISUAL);
        groups.put(Manifest.permission.READ_MEDIA_VIDEO, READ_MEDIA_VISUAL);
        groups.put(Manifest.permission.READ_MEDIA_AUDIO, READ_MEDIA_AURAL);
        groups.put(Manifest.permission.POST_NOTIFICATIONS, NOTIFICATIONS);
        groups.put(Manifest.permission.NEARBY_WIFI_DEVICES, NEARBY_DEVICES);
        return groups;
    }

    public static List<String> getSpecialPermissions() {
        // The list is unmodifiable, so adding to it or removing from it throws
        // UnsupportedOperationException.
        return Collections.unmodifiableList(Arrays.asList(
                Manifest.permission.SYSTEM_ALERT_WINDOW,
                Manifest.permission.WRITE_SETTINGS,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.REQUEST_INSTALL_PACKAGES));
    }
}
