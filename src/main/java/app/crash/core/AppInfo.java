/*
 * Describes the application to the crash-handling code: package, version, build type, flavor and
 * channel details, the Application object, the collectors to run, and whether crash filtering is
 * on together with the ReportFilter to use.
 */
package app.crash.core;

import android.app.Application;

import java.util.List;

import org.zalronor.crash.BaseCollector;

import app.crash.filter.ReportFilter;

import app.crash.collector.CrashInfoCollector;

public interface AppInfo extends CrashInfoCollector.InfoProvider {

    String getAppPackageName();

    Application getApplication();

    int getVersionCode();

    boolean isDebug();

    boolean isLogEnabled();

    String getBuildType();

    String getFlavor();

    boolean isFilterEnabled();

    List<BaseCollector> getCollectors();

    @Override
    String getVersionName();

    String getChannel();

    ReportFilter getFilter();
}
