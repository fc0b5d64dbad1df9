package mobile.infosysta.com.mobileforjiraservicedeskportal;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.infosysta.mobile.mfjsdp.singleServicePoint";
    public static final Integer apiVersion = 1;
    public static final String baseURLString = "https://servicedesk.example/plugins/servlet/desk/site/ssp";
    public static final String BUILD_TYPE = "release";
    public static final Integer[] compatibleApiVersions = new Integer[]{apiVersion};
    public static final String[] defaultFilters = new String[0];
    public static final Integer defaultPortalId = 0;
    public static final String defaultSite = "ssp";
    public static final String FLAVOR = "singleServicePoint";
    public static final boolean isLoginAppIconHidden = false;
    public static final boolean isPortalHeaderSupported = false;
    public static final boolean isSendLogFileLabelHiddenByDefault = false;
    public static final boolean isSignUpSupported = true;
    public static final String loginMethod = "sso";
    public static final String[] supportedAttachmentActions = new String[]{"takePhoto", "takeVideo", "voiceRecord", "attachPhotos", "selectVideo", "attachFile"};
    public static final String defaultHome = "Home";
    public static final String[] supportedLanguage = {"English", "Türk", "Українська", "Русский", "français", "Nederland", "Española", "Polskie", "Deutsch", "中文"};
    public static final String defaultLanguage = "en";
    public static final String supportEmail = "support@helpdesk.example,support@helpdesk.example,help@helpdesk.example";
    public static final boolean showLogs = false;
    public static final String addOnServerContextPath = "/plugins/servlet/branded/mfjsdc/";
    public static final String addOnCloudContextPath = "https://addon.example/branded-mobile-for-jira-service-desk-portal/branded/mfjsdc/";
    public static final String addOnGetInfo = "plugins/servlet/branded/mfjsdc/AddonInfo";
    public static final boolean DEBUG = false;
    public static final String[] supportedLanguageCode = new String[]{"en", "tr", "uk", "ru", "fr", "nl", "es", "pl", "de", "zh"};
    public static final int VERSION_CODE = 11;
    public static final String VERSION_NAME = "1.2.3";
}
