/*
 * Records whether the app runs multiple processes; only the first setter call takes effect, and
 * isMultiProcess returns false until then.
 */
package com.qq.e.ads.cfg;

import com.qq.e.comm.util.GDTLogger;

/**
 * 应用是否为多进程，只能设置一次
 * */
public class MultiProcessFlag
{
    public static boolean multiProcess;
    public static boolean multiProcessSet;

    public static boolean isMultiProcess()
    {
        return multiProcess;
    }

    public static void setMultiProcess(boolean multiprocess)
    {
        // Later calls leave the value unchanged and only log a warning.
        if (!multiProcessSet)
        {
            multiProcessSet = true;
            multiProcess = multiprocess;
        } else
        {
            GDTLogger.w("MultiProcessFlag已经设置过，再次设置无效");
        }
    }
}
