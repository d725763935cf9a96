// Stand-in for the JCore SDK's resource-request keys (not in the project): the JSON field names of
// the request ResourceFetcher builds. The SDK's own names are not in the project; these are written
// for the stand-in, and no server reads them.
package cn.jiguang.report;

public class ReportKeys {
    public static final String RESOURCE_ID = "resource_id";
    public static final String PRIORITY = "priority";
    public static final String BUNDLE_VERSION = "bundle_version";
    public static final String BUNDLES = "bundles";
    public static final String TIMESTAMP = "timestamp";
    public static final String APP_KEY = "app_key";
    public static final String PACKAGE_HASH_CODE = "package_hash_code";
    public static final String CHANNEL = "channel";
    public static final String VERSION_NAME = "version_name";
    public static final String APP_LABEL = "app_label";
    public static final String PACKAGE_NAME = "package_name";
    public static final String CONFIG = "config";
}
