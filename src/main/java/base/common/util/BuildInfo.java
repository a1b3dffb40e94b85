package base.common.util;

/**
 * This build's version code and build number, as the WebView's user agent carries them.
 */
public final class BuildInfo {
    private static final int VERSION_CODE = 1;
    private static final int BUILD_NUMBER = 1;

    public static int getVersionCode() {
        return VERSION_CODE;
    }

    public static int getBuildNumber() {
        return BUILD_NUMBER;
    }
}
