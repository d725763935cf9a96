// Stand-in: the compliance info under the name some callers use (see ComplianceAppInfo).
package com.ss.android.downloadlib.addownload.state;

public class AdInfo2 extends ComplianceAppInfo {
}
