// Stand-in for the download API's file-rename hook (not in the project): the host renames a
// finished download's file to the given target, with the ad's extras.
package com.ss.android.download.api.config;

import org.json.JSONObject;

import java.io.File;

public interface FileRenameHandler {
    void handleRename(String packageName, String filePath, File targetFile, JSONObject extra);
}
