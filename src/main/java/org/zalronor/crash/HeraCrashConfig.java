package org.zalronor.crash;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import apk.channel.reader.AppContext;
import app.core.AppInfo;
import app.crash.collector.CommandOutputCollector;
import app.crash.collector.CrashInfoCollector;
import app.crash.collector.LogFileCollector;
import app.crash.collector.MemoryFileCollector;
import app.crash.filter.FilterFactory;
import app.crash.filter.ReportFilter;

/**
 * The Hera crash handler's configuration: the app's facts from AppContext, the collectors a
 * report is made with (those a stored crash log is reported with too) and the crash filter; the
 * one thing a configuration must say is where reports go.
 */
public abstract class HeraCrashConfig implements AppInfo, CrashInfoCollector.InfoProvider {

    private List<BaseCollector> collectors;
    private ReportFilter filter;

    @Override
    public abstract String getUrl();

    @Override
    public Application getApplication() {
        return AppContext.getApplication();
    }

    @Override
    public String getAppPackageName() {
        return getApplication().getPackageName();
    }

    @Override
    public String getPackageName() {
        return getAppPackageName();
    }

    @Override
    public int getVersionCode() {
        return AppContext.getVersionCode();
    }

    @Override
    public String getVersionName() {
        return AppContext.getVersionName();
    }

    @Override
    public String getChannel() {
        return AppContext.getChannelId();
    }

    @Override
    public String getChannelId() {
        return AppContext.getChannelId();
    }

    // A live crash's time, in seconds like the handler's start time.
    @Override
    public String getTimestamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    @Override
    public boolean isDebug() {
        return AppContext.isDebug();
    }

    @Override
    public boolean isLogEnabled() {
        return isDebug();
    }

    @Override
    public String getBuildType() {
        return AppContext.isDebugBuild() ? "debug" : "release";
    }

    @Override
    public String getFlavor() {
        return "";
    }

    @Override
    public boolean isFilterEnabled() {
        return false;
    }

    @Override
    public synchronized ReportFilter getFilter() {
        if (filter == null) {
            filter = FilterFactory.create();
        }
        return filter;
    }

    @Override
    public synchronized List<BaseCollector> getCollectors() {
        if (collectors == null) {
            collectors = new ArrayList<>();
            collectors.add(new CrashInfoCollector(getApplication(), this));
            collectors.add(new MemoryFileCollector());
            collectors.add(new LogFileCollector(getApplication()));
            collectors.add(new CommandOutputCollector());
        }
        return collectors;
    }

    @Override
    public boolean isActivityEnabled() {
        return true;
    }

    @Override
    public String getAppVersionKey() {
        return getAppPackageName() + ".version";
    }

    @Override
    public String getKey() {
        return AppContext.getAppKey();
    }

    @Override
    public String getAppId() {
        return AppContext.getAppId();
    }

    @Override
    public String getAppName() {
        return AppContext.getAppName();
    }
}
