package hera.log;

import android.content.Context;

import java.io.File;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.List;

import app.crashrecovery.PrefsStore;
import app.crashrecovery.ReportFactory;
import app.crash.dialog.CrashReport2;
import app.main.module.codec.StringDecoder;
import hera.util.FileUtils;
import app.crash.collector.CommandOutputCollector;
import app.crash.collector.CrashInfoCollector;
import app.crash.collector.LogFileCollector;
import app.crash.collector.MemoryFileCollector;

public class CrashReportIterator implements Iterator {
    private final List logFiles;
    private final Context context;
    private final CrashReport2 report;
    private Iterator<File> fileIterator;
    private File currentFile;

    private CrashInfoCollector crashInfoCollector;
    private MemoryFileCollector memoryFileCollector;
    private LogFileCollector logFileCollector;
    private CommandOutputCollector commandOutputCollector;

    public CrashReportIterator(List files, Context context, CrashReport2 report) {
        this.logFiles = files;
        this.context = context;
        this.report = report;
        this.fileIterator = logFiles.iterator();
        this.crashInfoCollector = new CrashInfoCollector(this.context, new CrashInfoCollector.InfoProvider() {
            @Override
            public String getChannelId() {
                return report.channelId;
            }

            @Override
            public String getTimestamp() {
                File currentFile = CrashReportIterator.currentFileOf(CrashReportIterator.this);
                String filename = currentFile.getName();
                int suffixIndex = filename.lastIndexOf(StringDecoder.decode(new byte[] {-51}, new byte[] {-29, 3}));
                if (suffixIndex > 0) {
                    filename = filename.substring(0, suffixIndex);
                }
                return filename;
            }

            @Override
            public String getVersionName() {
                return report.versionName;
            }

            @Override
            public String getPackageName() {
                return report.packageName;
            }
        });
        this.memoryFileCollector = new MemoryFileCollector();
        this.logFileCollector = new LogFileCollector(this.context);
        this.commandOutputCollector = new CommandOutputCollector();
    }

    static File currentFileOf(CrashReportIterator o) {
        return o.currentFile;
    }

    @Override
    public boolean hasNext() {
        return fileIterator.hasNext();
    }

    @Override
    public Object next() {
        return nextReport();
    }

    @Override
    public void remove() {
        currentFile.delete();
    }

    public PrefsStore nextReport() {
        currentFile = fileIterator.next();
        return buildReport(currentFile);
    }

    private PrefsStore buildReport(File logFile) {
        String rawContent = FileUtils.readText(logFile);
        if (rawContent == null || rawContent.length() == 0) {
            return null;
        }

        final String content = rawContent;
        PersistentStore bundle = ReportFactory.create(context, null);
        Throwable thr = new Throwable() {
            @Override
            public void printStackTrace(PrintWriter writer) {
                writer.write(content);
                writer.write(StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        };

        try {
            crashInfoCollector.collect(bundle, null, thr);
        } catch (Throwable ignored) {
        }
        try {
            memoryFileCollector.collect(bundle, null, thr);
        } catch (Throwable ignored) {
        }
        try {
            logFileCollector.collect(bundle, null, thr);
        } catch (Throwable ignored) {
        }
        try {
            commandOutputCollector.collect(bundle, null, thr);
        } catch (Throwable ignored) {
        }
        try {
            return bundle.createBundle(context);
        } catch (Throwable ignored) {
            return null;
        }
    }
}
