package app.device.util;

import android.app.ActivityManager;
import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import apk.channel.reader.AppContext;
import app.main.module.codec.StringDecoder;

public class ProcessNameUtil {

    public static String processName;

    public static String getProcessName() {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        //1)通过Application的API获取当前进程名
        if (Build.VERSION.SDK_INT >= 28) {
            processName = Application.getProcessName();
        } else {
            //2)通过读取文件获取当前进程名
            FileInputStream in = null;
            try {
                in = new FileInputStream(StringDecoder.decode(new byte[]{}, new byte[]{}));
                byte[] buffer = new byte[256];
                int len = 0;
                int b;
                while ((b = in.read()) > 0 && len < buffer.length) {
                    buffer[len++] = (byte) b;
                }
                if (len > 0) {
                    processName = new String(buffer, 0, len, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return processName;
                }
            } catch (IOException e) {
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        //3)通过ActivityManager获取当前进程名
        ActivityManager am = (ActivityManager) AppContext.getContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (am != null) {
            int pid = android.os.Process.myPid();
            List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
            if (processInfoList != null) {
                for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
                    if (pid == processInfo.pid) {
                        String tmp = processInfo.processName;
                        if (!TextUtils.isEmpty(tmp)) {
                            processName = tmp;
                            return processName;
                        }
                        break;
                    }
                }
            }
        }

        return null;
    }

}
