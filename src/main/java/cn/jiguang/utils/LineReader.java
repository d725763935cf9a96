/*
 * Runs an external command and, when asked, returns the lines of its standard output. A failed
 * exec is retried once with two fixed strings placed before the command's elements; start or read
 * errors are logged and whatever was collected so far is returned. The finally block closes the
 * readers and destroys the process if it has not yet exited.
 */
package cn.jiguang.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jiguang.log2.Logger2;
import app.main.module.codec.StringDecoder;

public class LineReader {

    /**
     * A collectOutput of zero means output is never read and the method returns null; any other
     * value returns a list, possibly empty or partial after an error.
     */
    public static List<String> runCommand(String[] command, int collectOutput) {
        List<String> lines = collectOutput != 0 ? new ArrayList<>() : null;
        Process process = null;
        InputStreamReader inputReader = null;
        BufferedReader bufferedReader = null;
        try {
            try {
                process = Runtime.getRuntime().exec(command);
            } catch (Throwable execError) {
                // retry with two fixed arguments in front of the command
                String[] prefixed = new String[command.length + 2];
                System.arraycopy(new String[]{StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})}, 0, prefixed, 0, 2);
                System.arraycopy(command, 0, prefixed, 2, command.length);
                // If this second exec also fails, the outer Throwable handler logs it and process
                // stays null, so the finally block has no process to check or destroy.
                process = Runtime.getRuntime().exec(prefixed);
            }
            if (collectOutput != 0) {
                inputReader = new InputStreamReader(process.getInputStream());
                bufferedReader = new BufferedReader(inputReader);
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    lines.add(readLine);
                }
            }
        } catch (IOException ioError) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + Arrays.toString(command) + StringDecoder.decode(new byte[]{}, new byte[]{}) + ioError.getMessage());
        } catch (Throwable th) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + Arrays.toString(command) + StringDecoder.decode(new byte[]{}, new byte[]{}) + th.getMessage());
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (inputReader != null) {
                    inputReader.close();
                }
            } catch (IOException closeError) {
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + closeError.getMessage());
            }
            if (process != null) {
                try {
                    // exitValue throws IllegalThreadStateException while the process is still
                    // running, which is the only case that leads to destroy.
                    process.exitValue();
                } catch (IllegalThreadStateException stillRunning) {
                    process.destroy();
                }
            }
        }
        return lines;
    }
}
