/*
 * Writes tagged log records to one file whose directory, file name and tag are set by init. The
 * Throwable and String overloads wrap their input in a one-item list and pass it to the list
 * overload, which builds the record and writes it. Every method synchronizes on the class, so
 * records from different threads do not interleave. init has to supply a file name and tag before
 * any record is written.
 */
package app.report.crash.upload.support;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import app.main.module.codec.StringDecoder;
import app.store.text.TextUtils2;

public final class FileLogger {
    public static String dir;
    public static String fileName;
    public static String tag;

    public static synchronized void init(String dir, String fileName, String tag) {
        FileLogger.dir = dir;
        FileLogger.fileName = fileName;
        FileLogger.tag = tag;
    }

    public static synchronized void log(Throwable t) {
        List<String> messages = new ArrayList<>();
        String msg = "";

        // A null throwable still produces a record, with an empty message.
        if (t != null) {
            StringWriter sw = new StringWriter();
            t.printStackTrace(new PrintWriter(sw));
            msg = sw.toString();
        }

        messages.add(msg);
        log(messages);
    }

    public static synchronized void log(String message) {
        List<String> msgs = new ArrayList<>();
        msgs.add(message);
        log(msgs);
    }

    public static synchronized void log(List<String> msgs) {
        // Without a file name and a tag, the record is dropped silently.
        if (!TextUtils2.isEmpty(fileName) && !TextUtils2.isEmpty(tag)) {
            StringBuffer sb = new StringBuffer();
            sb.append(tag);
            for (String msg : msgs) {
                // Each message follows a decoded separator, so a list of two gives tag, separator,
                // first, separator, second.
                sb.append(new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(msg).toString());
            }
            sb.append("\n");

            try {
                File dirFile = new File(dir);
                if (!dirFile.exists()) {
                    dirFile.mkdirs();
                }
                File f = new File(dir, fileName);
                if (!f.exists()) {
                    f.createNewFile();
                }

                // Append while the file stays within 50 KB, otherwise start it over
                FileWriter fileWriter;
                // For example, a 51,000-byte file and a 300-character record add up to 51,300,
                // which is over 51,200, so the file is truncated and holds only the new record.
                if (f.length() + sb.length() <= 51200) {
                    fileWriter = new FileWriter(f, true);
                } else {
                    fileWriter = new FileWriter(f);
                }
                fileWriter.write(sb.toString());
                fileWriter.flush();
                fileWriter.close();
            } catch (Exception e) {
                // Any failure, including a null directory making File throw, drops the record
                // without reporting it.
                return;
            }
        }
    }
}
