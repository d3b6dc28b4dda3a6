/*
 * Supplies the app key and secret that sign storage requests, taken from a native library loaded
 * when the class initializes. If a native call fails, the error is reported and the matching
 * system property is returned, with an empty default.
 */
package area;

import app.crash.report.ErrorReporter;

public class OssKeyHelpr {
    static OssKeyHelpr instance;

    static {
        try {
            // A load failure is reported but not rethrown, so the class still loads and later
            // native calls fail into the fallbacks below.
            System.loadLibrary("osshelpr-jni");
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
    }

    public static OssKeyHelpr getInstance() {
        if (instance == null) {
            instance = new OssKeyHelpr();
        }
        return instance;
    }

    public native String getOssAppKey();

    public native String getOssAppSecretId();

    public String getAppKey() {
        try {
            return getOssAppKey();
        } catch (Throwable e) {
            ErrorReporter.report(e);
            return System.getProperty("oss.appKey", "");
        }
    }

    public String getAppSecret() {
        try {
            return getOssAppSecretId();
        } catch (Throwable e) {
            ErrorReporter.report(e);
            return System.getProperty("oss.appSecret", "");
        }
    }
}
