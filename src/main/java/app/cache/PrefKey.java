/*
 * Key strings for stored settings, one constant per entry. Each value is the lower-case form of
 * its constant's name, and all of them are distinct, so no two constants share an entry. Changing
 * a string means reads no longer find what was written under the old one. The privacy agreement
 * flag is not in this list; AgreementChecker keeps its own key.
 */
package app.cache;

public class PrefKey {
    public static final String GUID = "guid";
    public static final String UID = "uid";
    public static final String SID = "sid";
    public static final String SEARCH_HISTORY = "search_history";
    public static final String INVITATION_CODE = "invitation_code";
    public static final String USER_INFO_NAME = "user_info_name";
    public static final String MPLUS_LOGIN_TOKEN = "mplus_login_token";
    public static final String USER_INFO_PHONE = "user_info_phone";
    public static final String USER_INFO_ICON = "user_info_icon";
    public static final String USER_INFO_FLYME = "user_info_flyme";
    public static final String LAST_SHOW_UPDATE_TIPS_TIME = "last_show_update_tips_time";
    public static final String ACCOUNT_NAME = "account_name";
    public static final String USER_INFO_BACKGROUND_IMAGE = "user_info_background_image";
    public static final String MALL_LOGIN_COOKIES = "mall_login_cookies";
    public static final String LAST_CHECK_UPDATE_TIME = "last_check_update_time";
    /**
     * COOKIE_RECORD_TIME and COOKIE_EXPIRE_TIME are separate keys that sit beside
     * MALL_LOGIN_COOKIES; none of them is derived from another here.
     */
    public static final String COOKIE_RECORD_TIME = "cookie_record_time";
    public static final String COOKIE_EXPIRE_TIME = "cookie_expire_time";
    public static final String AD_INFO = "ad_info";
    public static final String RANDOM_MD5 = "random_md5";
    public static final String PRIVACY_POLICY_DISPLAY = "privacy_policy_display";
    public static final String MZ_APP_HAS_OPENED = "mz_app_has_opened";
    /**
     * LOGIN_LINKS_UPDATE_TIME and LOGIN_LINKS are two independent entries, so writing one does not
     * update the other.
     */
    public static final String LOGIN_LINKS_UPDATE_TIME = "login_links_update_time";
    public static final String LOGIN_LINKS = "login_links";
    public static final String LAST_CLOSE_POINTS_EXPIRED_TIPS_TIME = "last_close_points_expired_tips_time";
    public static final String LAST_CHECK_FOOTBALL_TIME = "last_check_football_time";
    public static final String HAS_FORCE_UPDATE = "has_force_update";
    public static final String FAVORITE_CACHE = "favorite_cache";
    public static final String USER_SESSION_ID = "user_session_id";
    public static final String MZ_APP_USER_INFO = "mz_app_user_info";
    /**
     * MKID_LIFE_TIME is its own key, stored apart from MKID.
     */
    public static final String MKID_LIFE_TIME = "mkid_life_time";
    public static final String MKID = "mkid";
    public static final String LAST_UPDATE_DOWNLOAD_ID = "last_update_download_id";
    /**
     * Kept apart from INVITATION_CODE, declared near the top, and written independently of it.
     */
    public static final String INVITATION_CODE_LIFE_TIME = "invitation_code_life_time";
}
