/*
 * Holds every fixed web address, app deep link, default device value and Bluetooth identifier the
 * client uses. Getter methods return the policy, store and help pages, and static constants cover
 * the rest. Most page addresses end in the same utm_source=app&utm_medium=mobile query, so visits
 * opened from the app are tagged the same way. The store and deals getters contain a %s
 * placeholder that the caller must fill with String.format before the address can be opened.
 */
package com.android.bc.info;

/**
 * Get all url in here.
 */
public class ProductRelatedInfo {
    public static String GetPolicyURL() {
        return "https://m.camvendor.example/privacy-policy/?utm_source=app&utm_medium=mobile";
    }

    /**
     * Terms page, tagged with the same tracking query as the policy page above.
     */
    public static String GetTermsURL() {   return "https://m.camvendor.example/terms-conditions/?utm_source=app&utm_medium=mobile"; }
    public static String GetExpandMySystemURL() {
        return "https://camvendor.example/expand-my-system/?utm_source=app&utm_medium=mobile";
    }
    /**
     * The %s sits right after the host name, so this must go through String.format with one
     * argument. For example, String.format(GetStoreURL(), "") yields the store host with no
     * suffix. Opening it unformatted would leave a literal %s in the host.
     */
    public static String GetStoreURL() {
        return "https://store.camvendor.example%s/?utm_source=app&utm_medium=mobile";
    }
    /**
     * Same placeholder rule as the store address: the single %s after the host must be filled with
     * String.format before use.
     */
    public static String GetDealAndNewURL() {
        return "https://m.camvendor.example%s/deals-and-new/?utm_source=app&utm_medium=mobile";
    }
    public static String GetHelpURL() {
        return "https://support.camvendor.example/hc/en-us/?utm_source=app&utm_medium=mobile";
    }
    public static String GetAboutURL() {
        return "https://camvendor.example/about-us/?utm_source=app&utm_medium=mobile";
    }
    public static String GetProductRegistrationURL() {
        return "https://m.camvendor.example/product-registration/?utm_source=app&utm_medium=mobile";
    }
    public static String GetProductInstallEndWriteStateHelpURL() {
        return "https://support.camvendor.example/hc/en-us/articles/10313334138265/?utm_source=app&utm_medium=mobile";
    }
    /**
     * Returns the same article address as GetProductInstallEndWriteStateHelpURL, so both install
     * cases lead to one page.
     */
    public static String GetProductInstallDifferentHelpURL() {
        return "https://support.camvendor.example/hc/en-us/articles/10313334138265/?utm_source=app&utm_medium=mobile";
    }
    public static String GetProductInstallHelpURL() {
        return "https://support.camvendor.example/hc/en-us/articles/10300451805465/?utm_source=app&utm_medium=mobile";
    }

    /**
     * Boxed Boolean fixed to true. It is never null, so unboxing it in a condition cannot throw.
     */
    public static final Boolean IS_FORCE_CHANGE_UNSAFE_PASSWORD = true;

    /**
     * Base mobile site with no trailing slash, so a path appended to it must start with "/".
     */
    public static final String URL_WEB = "https://m.camvendor.example";
    public static final String DEFAULT_DEVICE_NAME = "My Device";

    /**
     * Root of the asset CDN, without a trailing slash. MODEL_IMAGES_URL below extends this path
     * under app/model-images/ and does end in a slash.
     */
    public static final String ASSETS_URL = "https://home-cdn.camvendor.example/wp-content/assets";

    /**
     * Same folder name as the literal AppClient uses for its app path and external data path, so
     * the two classes point at one directory.
     */
    public static final String SUB_FILE_NAME = "bralerex";

    public static final String DEFAULT_DEVICE_USER_NAME = "admin";

    public static final String APP_NAME = "CamVendor";

    public static final String DEFAULT_DEVICE_PASSWORD = "";

    /**
     * Product name used as a base when a more specific model name is not given.
     */
    public static final String BASE_PRODUCT_NAME = "CamVendor Drive";

    public static final String DEFAULT_BATTERY_DEVICE_PASSWORD = "";

    /**
     * Help article for restoring a device, without the tracking query most other pages carry.
     */
    public static final String RESTORE_URL = "https://support.camvendor.example/hc/en-us/articles/360014965574";
    public static final String PRODUCT_REGISTER_URL = "https://camvendor.example/warranty-and-return/";
    public static final String UPGRADES_ERROR_DETAIL = "https://support.camvendor.example/hc/en-us/articles/360024986193";
    public static final String WIFI_TEST_FAILED_URL = "https://support.camvendor.example/hc/en-us/articles/360006893253-Wi-Fi-Test-Failed";
    public static final String INVITE_USER_URL = "https://m.camvendor.example/app-review/?utm_source=app&utm_medium=mobile";
    public static final String APP_RESET_DEVICE_HELP_URL = "https://support.camvendor.example/hc/en-us/articles/360003545494/?utm_source=app&utm_medium=mobile";
    public static final String PC_RESET_DEVICE_HELP_URL = "https://support.camvendor.example/hc/en-us/articles/900004013826/?utm_source=app&utm_medium=mobile";
    public static final String RICH_NOTIFICATION_URL = "https://support.camvendor.example/hc/en-us/articles/10883740871833/?utm_source=app&utm_medium=mobile";
    // used for sharing video to web
    public static final String SHARE_VIDEO_TO_WEB_URL = "https://m.camvendor.example/submit-videos/?utm_source=app&utm_medium=mobile";
    /**
     * The two protect-device constants point at two separate support articles: one for learning
     * more, one for support steps.
     */
    public static final String LEARN_MORE_PROTECT_DEVICE = "https://support.camvendor.example/hc/en-us/articles/18208181849241/?utm_source=app&utm_medium=mobile";
    public static final String SUPPORT_PROTECT_DEVICE = "https://support.camvendor.example/hc/en-us/articles/18210730725145/?utm_source=app&utm_medium=mobile";

    // YouTube
    public static final String FOLLOW_US_YOUTUBE_WEB_URL = "https://camvendorclub.example/APP-youtube";
    /**
     * Identical to the YouTube web address, so choosing the app link opens the same https page.
     */
    public static final String FOLLOW_US_YOUTUBE_APP_URL = "https://camvendorclub.example/APP-youtube";

    // Instagram
    public static final String FOLLOW_US_INSTAGRAM_WEB_URL = "https://camvendorclub.example/APP-instagram";
    /**
     * The _DE variants here and for Facebook point at their own pages, separate from the default
     * ones.
     */
    public static final String FOLLOW_US_INSTAGRAM_WEB_URL_DE = "https://camvendorclub.example/App-Instagram-DE";
    public static final String FOLLOW_US_INSTAGRAM_APP_URL = "instagram://user?username=camvendorcams";

    // Twitter
    public static final String FOLLOW_US_TWITTER_WEB_URL = "https://camvendorclub.example/APP-twitter";
    public static final String FOLLOW_US_TWITTER_APP_URL = "twitter://user?screen_name=CamVendorTech";

    // Facebook
    public static final String FOLLOW_US_FACEBOOK_WEB_URL = "https://camvendorclub.example/APP-facebook";
    public static final String FOLLOW_US_FACEBOOK_WEB_URL_DE = "https://camvendorclub.example/App-Facebook-DE";
    public static final String FOLLOW_US_FACEBOOK_APP_URL = "fb://page/227182860974642";
    public static final String FOLLOW_US_FACEBOOK_APP_URL_DE = "fb://page/100093163219058";
    //  Facebook Group
    public static final String FOLLOW_US_FACEBOOK_GROUP_WEB_URL = "https://camvendorclub.example/APP-facebookgroup";
    public static final String FOLLOW_US_FACEBOOK_GROUP_WEB_URL_DE = "https://camvendorclub.example/App-FacebookGroup-DE";
    public static final String FOLLOW_US_FACEBOOK_GROUP_APP_URL = "fb://group/?id=483506452549903";
    public static final String FOLLOW_US_FACEBOOK_GROUP_APP_URL_DE = "fb://group/?id=951515918887191";
    //  Reddit Group
    public static final String FOLLOW_US_REDDIT_GROUP_WEB_URL = "https://camvendorclub.example/APP-reddit";
    /**
     * Reddit app link written as a custom scheme followed by the subreddit path and a query
     * parameter.
     */
    public static final String FOLLOW_US_REDDIT_GROUP_APP_URL = "reddit://www.reddit.com/r/camvendorcam/?rdt=45375";
    //  Community Page
    public static final String FOLLOW_US_BRALEREX_GROUP_WEB_URL = "https://camvendorclub.example/APP-Community";
    /**
     * The "app" address for the community page is a plain https link, unlike the custom schemes
     * used for the other services.
     */
    public static final String FOLLOW_US_BRALEREX_GROUP_APP_URL = "https://community.camvendor.example/";
    public static final String BASE_BIND_SUPPORT_URL = "https://support.camvendor.example/hc/en-us/articles/900002574686";

    /**
     * Points at a help section listing several articles, not at one article.
     */
    public static final String SUPPORT_GOOGLE_HOME_ALEXA = "https://support.camvendor.example/hc/en-us/sections/360000750613-Google-Assistant-Amazon-Alexa/";

    /**
     * Already percent-encoded (%20 stands for a space), so use it as is. Passing it through
     * String.format would read the % as the start of a format specifier.
     */
    public static final String SUPPORT_ADD_GOOGLE_HOME ="https://support.camvendor.example/hc/en-us/articles/360020644034-How-to-Add-CamVendor-Cameras-to-Google-Home/?slug=smart-home&search=google%20home";

    /**
     * Same article id as SUPPORT_ADD_GOOGLE_HOME, without the title slug or query.
     */
    public static final String SMART_HOME_HELP_URL = "https://support.camvendor.example/hc/en-us/articles/360020644034";
    public static final String SCAN_QR_CODE_HELP_URL = "https://support.camvendor.example/hc/en-us/articles/360007008993-CamVendor-WiFi-Cameras-Not-Scanning-QR-Code-on-the-App-Client/?utm_source=app&utm_medium=mobile";
    /**
     * Carries source=search ahead of the usual tracking parameters.
     */
    public static final String HUB_CONNECT_HELP_URL = "https://support.camvendor.example/hc/en-us/articles/26326912515097-Battery-Powered-Cameras-Disconnection-Help/?source=search&utm_source=app&utm_medium=mobile";
    public static final String BATTERY_ERROR_HELP_URL = "https://support.camvendor.example/hc/en-us/articles/16598368427033/?utm_source=app&utm_medium=mobile";
    /**
     * Captured-video page filtered with type=All, plus the tracking query.
     */
    public static final String CAPTURE_URL="https://camvendor.example/share-captured-videos/?type=All&utm_source=app&utm_medium=mobile";
    public static final String EVENT_LOG_HELP_URL="https://support.camvendor.example/hc/en-us/articles/30167512591257-Introduction-to-Smart-Surveillance-Analytics/?utm_source=app&utm_medium=mobile";
    public static final String EMAIL_HELP_URL="https://support.camvendor.example/hc/en-us/articles/18322083921433";
    /**
     * Two app-password guides, for Gmail and iCloud, referenced alongside the email help article
     * above.
     */
    public static final String GMAIL_PASSWORD_HELP_URL="https://support.camvendor.example/hc/en-us/articles/360039461654-How-to-Generate-an-App-Password-in-Gmail-Account/";
    public static final String ICLOUD_PASSWORD_HELP_URL="https://support.camvendor.example/hc/en-us/articles/39674368946713-How-to-Generate-an-App-Password-for-iCloud-Mail/";
    public static final String VISITOR_NOTIFICATION_URL="https://support.camvendor.example/hc/en-us/articles/30334226363161-How-to-Call-CamVendor-Doorbell/";
    // Yahoo Password Help
    public static final String YAHOO_PASSWORD_HELP_URL = "https://support.camvendor.example/hc/en-us/articles/360039239274";

    public static final String NO_BRALEREX_POWER_ADAPTER="https://support.camvendor.example/hc/en-us/articles/27920535360537-How-to-Install-CamVendor-Video-Doorbell-Battery-with-DC-Adapter/?utm_source=app&utm_medium=mobile";
    public static final String BRALEREX_MATCH_CHIME="https://support.camvendor.example/hc/en-us/articles/28092829337497-Which-Chime-can-Work-with-CamVendor-Video-Doorbell-Battery/?utm_source=app&utm_medium=mobile";
    /**
     * Served from the support-d host rather than the support host used by the other help articles.
     */
    public static final String NOT_KNOW_CHIME_TYPE="https://support-d.camvendor.example/hc/en-us/articles/28092890268185-Differences-Between-Mechanical-Chimes-and-Digital-Chimes/?utm_source=app&utm_medium=mobile";

    public static final String MODEL_IMAGES_URL = "https://home-cdn.camvendor.example/wp-content/assets/app/model-images/";
    /**
     * Shares the model-images path with MODEL_IMAGES_URL but on a different CDN host. Both end in
     * "/", so a file name can be appended directly.
     */
    public static final String MODEL_VIDEOS_URL = "https://cdn.camvendor.example/wp-content/assets/app/model-images/";

    /**
     * The port is kept as a String. Integer.parseInt(DEFAULT_DEVICE_PORT) gives the number 9000
     * when a numeric port is needed.
     */
    public static final String DEFAULT_DEVICE_PORT = "9000";
    public static final String RECOMMEND_EMAIL_PROVIDER_URL="https://support.camvendor.example/hc/en-us/articles/30169672073241-Introduction-to-App-Password-for-CamVendor-Email-Alert/?source=search";

    public static final String PRE_RECORD_LEARN_MORE="https://support.camvendor.example/hc/en-us/articles/34885802627225-Introduction-to-Pre-record-of-CamVendor-Battery-powered-Cameras/?utm_source=app&utm_medium=mobile";
    public static final String NVR_SUPPORT_BATTERY_INTERVAL_LEARN_MORE="https://support.camvendor.example/hc/en-us/articles/32448262227481-Push-Email-and-FTP-Fixed-Interval-with-CamVendor-Battery-powered-Camera-and-CamVendor-NVR-Home-Hub/?utm_source=app&utm_medium=mobile";
    public static final String BATTERY_STATUS_FAQ_URL="https://support.camvendor.example/hc/en-us/articles/34886140030745-Introduction-to-Battery-Status/";
    public static final String BATTERY_MODE_ABOUT_URL="https://support.camvendor.example/hc/en-us/articles/37759740487833-Introduction-to-Battery-Mode/";
    public static final String DISPLAY_IMAGE_DETECT_URL="https://support.camvendor.example/hc/en-us/articles/40674913335961-CamVendor-Camera-Image-Issues/";

    /**
     * The five m-site offline pages share utm_campaign=app-connection, and each path names a
     * connection type: cellular, cellular-wired, wired, wlan or wlan-wired.
     */
    public static final String OFFLINE_HELP_CELLULAR = "https://m.camvendor.example/app-connection/cellular/?utm_source=app&utm_medium=mobile&utm_campaign=app-connection";
    public static final String OFFLINE_HELP_CELLULAR_WIRED = "https://m.camvendor.example/app-connection/cellular-wired/?utm_source=app&utm_medium=mobile&utm_campaign=app-connection";
    public static final String OFFLINE_HELP_WIRED = "https://m.camvendor.example/app-connection/wired/?utm_source=app&utm_medium=mobile&utm_campaign=app-connection";
    public static final String OFFLINE_HELP_WLAN = "https://m.camvendor.example/app-connection/wlan/?utm_source=app&utm_medium=mobile&utm_campaign=app-connection";
    public static final String OFFLINE_HELP_WLAN_WIRED = "https://m.camvendor.example/app-connection/wlan-wired/?utm_source=app&utm_medium=mobile&utm_campaign=app-connection";
    /**
     * Repeater offline help is a support article, not one of the app-connection pages above.
     */
    public static final String OFFLINE_HELP_REPEATER = "https://support.camvendor.example/hc/en-us/articles/37836228038297-CamVendor-Wi-Fi-Extender-Offline-Help/";

    public static final String SUPPORT_OVERWRITE_URL="https://support.camvendor.example/hc/en-us/articles/36452367882905-Introduction-to-CamVendor-Overwrite/";

    // App Client
    public static final String CLIENT_NAME = "CamVendor";
    /**
     * Full 128-bit service UUID in string form. java.util.UUID.fromString turns it into the UUID
     * object that Android Bluetooth APIs take.
     */
    public static final String BLUETOOTH_SERVICE_UUID = "3d24bfff-0bcb-08bd-e5fc-0647025b2dce";
    public static final String BLUETOOTH_CHARACTERISTIC = "0000aaaa-0000-1000-8000-00805f9b34fb";
    /**
     * Follows the Bluetooth base UUID form 0000xxxx-0000-1000-8000-00805f9b34fb with 0x2902, the
     * standard Client Characteristic Configuration Descriptor, which is written to turn on
     * notifications or indications.
     */
    public static final String BLUETOOTH_DESCRIPTOR_UUID = "00002902-0000-1000-8000-00805f9b34fb";
    /**
     * Bare host name with no scheme or port, unlike the https addresses above.
     */
    public static final String UDP_PUSH_SERVER = "push.camvendor.example";
}
