/*
 * Looks up string properties by key from two sources: a properties file under the Android system
 * root directory, loaded once when the singleton is built, and the first output line of a shell
 * command formed from a fixed prefix plus the key. The two-argument getProperty prefers the
 * command's output and falls back to the file, then to the default.
 */
package app.device.util;

import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import app.main.module.codec.StringDecoder;

public class StringProcessor {

    public static StringProcessor instance = null;
    public final Properties properties = new Properties();


    public StringProcessor() {
        InputStream in = null;
        try {
            File file = new File(Environment.getRootDirectory(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            in = new FileInputStream(file);
            // Any failure to open or parse the file is swallowed and leaves properties empty, so
            // file lookups return null or the default.
            properties.load(in);
        } catch (Exception ignored) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static StringProcessor getInstance() {
        if (instance == null) {
            synchronized (StringProcessor.class) {
                if (instance == null) {
                    instance = new StringProcessor();
                }
            }
        }
        return instance;
    }

    public static String runShellCommand(String prop) {
        BufferedReader reader = null;
        String result = null;
        try {
            // exec(String) splits the combined prefix and key on whitespace into the command's
            // arguments.
            Process process = Runtime.getRuntime().exec(StringDecoder.decode(new byte[]{}, new byte[]{}) + prop);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            // Only the first output line is kept, and no output or any exception yields null.
            result = reader.readLine();
        } catch (Exception ignored) {
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException ignored) {
            }
        }

        return result;
    }

    /**
     * Reads only the values loaded from the file and never runs the command.
     */
    public String getProperty(String prop) {
        return properties.getProperty(prop);
    }

    public String getProperty(String prop, String defValue) {
        String value = runShellCommand(prop);
        // Null or empty command output falls through to the loaded file, and then to defValue.
        if (TextUtils.isEmpty(value)) {
            value = properties.getProperty(prop, defValue);
        }
        return value;
    }
}
