/*
 * Supplies the strings a ReportFilter matches; for CrashHandler.CrashReport they are the class
 * names along the exception cause chain.
 */
package app.crash.filter;

import androidx.annotation.NonNull;

import java.util.List;

public interface TagProvider {

    @NonNull
    List<String> getTags();
}
