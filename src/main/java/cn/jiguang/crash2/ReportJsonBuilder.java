/*
 * Turns crash and event data into org.json objects for reporting. In buildCrashJson,
 * buildThreadArray parses the throwable into frames first and each frame passes through
 * putStackInfo, putDetails and putErrorInfo. buildStackArray adds per-thread data only for a
 * CrashWrapper, and time, device, sdk, session and network data are appended after that. The
 * static sessionInfo is replaced on each crash build and read by buildSdkInfoJson, so sdk info
 * carries a session id only after a crash JSON has been built. A JSONException in a builder is
 * logged and turns into null, while the put helpers only log and leave the target as far as it was
 * filled.
 */
package cn.jiguang.crash2;

import android.content.Context;

import cn.jiguang.identity.DeviceIdStore;
import cn.jiguang.info.DeviceInfoCollector;
import cn.jiguang.internal.ActionManager;
import cn.jiguang.report2.Logger2;
import cn.jiguang.startup.PushInitializer;
import cn.jiguang.util3.DateUtil;
import cn.jiguang.uuid.DetailInfo;
import cn.jiguang.uuid.DeviceUuid;
import cn.jiguang.uuid.ErrorInfo;
import cn.jiguang.uuid.EventInfo;
import cn.jiguang.uuid.StackFrameInfo;
import cn.jiguang.uuid.StackInfo;
import cn.jiguang.uuid.ThreadInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/**
 * 将 report / crash 数据结构组织成 json
 */

public class ReportJsonBuilder {

    /**
     * Starts as null and holds a DeviceUuid only after buildCrashJson reaches its session step,
     * which creates a new one each time; buildSdkInfoJson reads the current value when asked for a
     * session id.
     */
    public static DeviceUuid sessionInfo;
    /**
     * Only a CrashWrapper produces output: any other throwable, an empty thread list, or threads
     * whose objects all come out empty give null rather than an empty array. Only JSONException is
     * caught here, so other exceptions from the analyzer reach the caller.
     */
    public static JSONArray buildStackArray(Throwable throwable) {
        try {
            if (throwable instanceof CrashWrapper) {
                CrashWrapper crashWrapper = (CrashWrapper) throwable;
                ThrowableHelper throwableHelper = new ThrowableHelper();
                StackAnalyzer stackAnalyzer = new StackAnalyzer(throwableHelper);
                List<Long> threadIds = new ArrayList<>();
                // The request names a single thread id, the one held by the wrapper, so the thread
                // list describes the crashed thread as StackAnalyzer reports it.
                threadIds.add(crashWrapper.getThread().getId());
                List<ThreadInfo> threadInfoList = stackAnalyzer.getThreads(threadIds);
                if(threadInfoList != null && threadInfoList.size() > 0){
                    JSONArray stackArray = new JSONArray();
                    int sz = threadInfoList.size();
                    for(int index = 0; index < sz; ++index){
                        JSONObject stack = new JSONObject();
                        ThreadInfo threadInfo = threadInfoList.get(index);
                        // Null entries are skipped, and each field below is written only when
                        // non-null, so a thread with no known values yields an empty object that
                        // the length check at the end of the loop drops.
                        if(threadInfo != null){
                            if(threadInfo.getPriority() != null){
                                stack.put(StringDecoder.decode(new byte[]{}, new byte[]{}), threadInfo.getPriority());
                            }
                            if(threadInfo.getState() != null){
                                stack.put(StringDecoder.decode(new byte[]{}, new byte[]{}), threadInfo.getState());
                            }
                            if(threadInfo.getName() != null){
                                stack.put(StringDecoder.decode(new byte[]{}, new byte[]{}), threadInfo.getName());
                            }
                            if(threadInfo.getCurrent() != null){
                                stack.put(StringDecoder.decode(new byte[]{}, new byte[]{}), threadInfo.getCurrent());
                            }
                            if(threadInfo.getId() != null){
                                stack.put(StringDecoder.decode(new byte[]{}, new byte[]{}), threadInfo.getId());
                            }
                            if(threadInfo.getCrashed() != null){
                                stack.put(StringDecoder.decode(new byte[]{}, new byte[]{}), threadInfo.getCrashed());
                            }
                            if(threadInfo.getStackInfo() != null){
                                // The stack goes into this same thread object under the key
                                // putStackInfo chooses, and is left out when the stack has no
                                // details.
                                putStackInfo(stack, threadInfo.getStackInfo());
                            }
                            if(threadInfo.getDaemon() != null){
                                stack.put(StringDecoder.decode(new byte[]{}, new byte[]{}), threadInfo.getDaemon());
                            }
                            if(stack.length() > 0){
                                stackArray.put(stack);
                            }
                        }
                    }
                    // An array with no usable threads is reported as null, the same result as a
                    // non-wrapper throwable or a caught exception.
                    if(stackArray.length() > 0){
                        return stackArray;
                    }
                }
            }
        } catch (JSONException e) {
            // A JSONException discards every thread object built so far, and the method falls
            // through to return null.
            Logger2.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        return null;
    }

    /**
     * 将 EventInfo 转换为 json
     * @return JSONObject
     */
    public static JSONObject toEventJson(Context context,  EventInfo eventInfo) {
        // Copies the set fields of EventInfo into one flat object. The catch takes any Throwable,
        // so a null eventInfo or a failing device id lookup is logged and gives null instead of
        // propagating.
        try{
            JSONObject eventObject = new JSONObject();
            if(eventInfo.getEventId() != null){
                eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}) , eventInfo.getEventId().toString());
            }

            // The device id is written with no null check, unlike the optional fields around it;
            // with org.json a null value removes the key instead of storing it.
            eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}) , DeviceIdStore.getDeviceId(context));
            if(eventInfo.getMessage() != null){
                eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventInfo.getMessage());
            }
            Date theDate = eventInfo.getDate();
            if(theDate != null){
                // Dates are stored as strings through DateUtil.formatDate, the same formatting
                // used for the upload date below and the crash time in buildCrashJson.
                eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DateUtil.formatDate(theDate));
            }
            EventInfo.EventLevel eventLevel = eventInfo.getLevel();
            if(eventLevel != null){
                // Lower-casing with Locale.ROOT keeps the result independent of the device locale,
                // so a constant named WARNING is always written as warning.
                eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventLevel.name().toLowerCase(Locale.ROOT));
            }
            if(eventInfo.getTag() != null){
                eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}) , eventInfo.getTag());
            }
            int feedbackCount = eventInfo.getFeedbackCount();
            // Zero and negative counts are left out, so a missing key means no feedback; a count
            // of 3 is stored as the number 3.
            if(feedbackCount > 0 ){
                eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), feedbackCount);
            }
            if(eventInfo.getSource() != null){
                eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventInfo.getSource());
            }
            if(eventInfo.getUploadDate() != null){
                eventObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DateUtil.formatDate(eventInfo.getUploadDate()));
            }
            return eventObject;
        }catch (Throwable t){
            Logger2.log(StringDecoder.decode(new byte[]{}, new byte[]{}) , StringDecoder.decode(new byte[]{}, new byte[]{}) , t);
        }
        return null;
    }

    /**
     * 将 CrashWrapper 转换为 json
     * @return JSONObject
     */
    public static JSONObject buildCrashJson(Context context,Throwable throwable) {
        // The thread array gates the whole report: device, time and sdk data are added only when
        // at least one frame was parsed. Otherwise null is returned with nothing logged. The order
        // is thread data, an optional marker, extra per-thread data, current time, device data,
        // sdk fields, session id, default info and network info.
        try {
            JSONObject jsonObject = new JSONObject();
            // 生成 thread data
            JSONArray threadArray = buildThreadArray(context, throwable);
            if (threadArray != null && threadArray.length() > 0) {
                JSONObject threadData = new JSONObject();
                // The frame array is nested one level down, inside its own object, before being
                // placed in the report.
                threadData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), threadArray);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), threadData);
                // 错误类型匹配时写入标记
                if (throwable instanceof CrashWrapper) {
                    ErrorInfo errorInfo = ((CrashWrapper) throwable).getErrorInfo();
                    // The marker is written only for a CrashWrapper whose error type matches a
                    // decoded constant, ignoring case; a null type makes equalsIgnoreCase return
                    // false, so no marker is added.
                    if(errorInfo != null && StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(errorInfo.getType())){
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                // 生成 stack 作为 crash json 的 extra data
                JSONArray stackArray = buildStackArray(throwable);
                // Extra per-thread data is optional: for a plain throwable buildStackArray returns
                // null and the report is still produced without it.
                if (stackArray != null && stackArray.length() > 0) {
                    JSONObject extraData = new JSONObject();
                    extraData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stackArray);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraData);
                }
                // 生成当前时间
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DateUtil.formatDate(DateUtil.getCurrentDate()));
                // 生成设备信息
                JSONObject deviceData = new JSONObject();
                // Three collector queries are gathered into one nested device object rather than
                // placed at the top level.
                deviceData.put(StringDecoder.decode(new byte[]{}, new byte[]{}) , DeviceInfoCollector.buildDeviceInfo(context));
                deviceData.put(StringDecoder.decode(new byte[]{}, new byte[]{}) , DeviceInfoCollector.queryInfo(context));
                deviceData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoCollector.queryExtraInfo(context));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}) , deviceData);
                // 生成 sdk info
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}) , Integer.toString(PushInitializer.versionCode));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}) , StringDecoder.decode(new byte[]{}, new byte[]{}));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}) , StringDecoder.decode(new byte[]{}, new byte[]{}) );
                // The field is replaced before the remaining puts, so if one of them throws,
                // sessionInfo already holds the new id even though this method returns null; any
                // later buildSdkInfoJson call reads this newest value.
                sessionInfo = new DeviceUuid();
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionInfo.toString());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}) , DeviceInfoCollector.buildDefaultInfo());
                // 生成 network info
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}) , DeviceInfoCollector.buildNetworkInfo(context));
                return jsonObject;
            }
            // Reached when the throwable parsed into no usable frames; unlike the catch below,
            // this path logs nothing.
            return null;
        } catch (JSONException e) {
            Logger2.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        return null;
    }

    /**
     * Wraps one message with a fixed decoded value under a second key. With org.json a null
     * message removes its key, so the object then holds only the fixed entry.
     */
    public static JSONObject buildMessageJson(String message) {
        JSONObject resJson = new JSONObject();
        try {
            resJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            resJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            return resJson;
        } catch (JSONException ex) {
            Logger2.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), ex);
        }
        return null;
    }

    /**
     * 组装 sdk 信息
     */

    public static JSONObject buildSdkInfoJson(boolean needSessionId){
        // The session id is added only when the caller asks for it and a crash report has already
        // set sessionInfo; before that, the result holds just the version object.
        try{
            JSONObject sdkInfoJson = new JSONObject();
            if(needSessionId && null != sessionInfo){
                sdkInfoJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionInfo.toString());
            }
            JSONObject versionJson = new JSONObject();
            ActionManager.getInstance().wrapSdkVersionInfo(versionJson);
            // ActionManager fills the version object first, so if it wrote under this same key,
            // this put replaces its value with PushInitializer.sdkVersion.
            versionJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PushInitializer.sdkVersion);
            sdkInfoJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),versionJson);
            return sdkInfoJson;
        }catch (JSONException jsonException){
            Logger2.log(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}), jsonException);
            return null;
        }
    }

    /**
     * A null errorInfo leaves the target untouched, but an errorInfo whose type and description
     * are both null still adds an empty nested object.
     */
    public static void putErrorInfo(JSONObject jsonObject, ErrorInfo errorInfo) {
        if (errorInfo == null) {
            return;
        }
        try {
            JSONObject errorJson = new JSONObject();
            if (errorInfo.getType() != null) {
                errorJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo.getType());
            }
            if (errorInfo.getDescription() != null) {
                errorJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo.getDescription());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorJson);
        } catch (JSONException e) {
            Logger2.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
    }

    /**
     * Unlike putErrorInfo, fields are written straight into the given object rather than nested.
     * If one put throws, fields written before it stay in place, since nothing is rolled back.
     */
    public static void putDetails(JSONObject jsonObject, DetailInfo detailInfo) {
        if (detailInfo == null) {
            return;
        }
        try {
            if(detailInfo.getPlatform() != null){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailInfo.getPlatform());
            }
            if (detailInfo.getFileName() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailInfo.getFileName());
            }
            if (detailInfo.getFunction() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailInfo.getFunction());
            }
            if (detailInfo.getInApp() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailInfo.getInApp());
            }
            if (detailInfo.getLineNumber() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailInfo.getLineNumber());
            }
            if (detailInfo.getModule() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailInfo.getModule());
            }
            if (detailInfo.getPackageName() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailInfo.getPackageName());
            }
            if (detailInfo.getAbsolutePath() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailInfo.getAbsolutePath());
            }
            if (detailInfo.getColumnNumber() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailInfo.getColumnNumber());
            }
            if(detailInfo.getContextLine() != null){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailInfo.getContextLine());
            }
            if(detailInfo.getNative() != null){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailInfo.getNative());
            }
            if(detailInfo.getImageAddress() != null){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailInfo.getImageAddress());
            }
            if(detailInfo.getSymbolAddress() != null){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailInfo.getSymbolAddress());
            }
            if(detailInfo.getInstructionAddress() != null){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailInfo.getInstructionAddress());
            }
            if(detailInfo.getRawFunction() != null){
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailInfo.getRawFunction());
            }
        } catch (JSONException e) {
            Logger2.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
    }

    /**
     * Nests the stack under one key of the given object, and only when the nested object ends up
     * non-empty; callers rely on that when they drop empty entries. Registers are written only if
     * at least one detail exists, so a stack with registers but no details adds nothing.
     */
    public static void putStackInfo(JSONObject jsonObject, StackInfo stackInfo) {
        if (stackInfo == null) {
            return;
        }
        JSONArray jsonArray;
        try {
            JSONObject stackJson = new JSONObject();
            if (stackInfo.getDetails() != null && stackInfo.getDetails().size() > 0) {
                if(stackInfo.getRegisters() != null){
                    stackJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stackInfo.getRegisters());
                }
                int sz = stackInfo.getDetails().size();
                jsonArray = new JSONArray();
                for (int i = 0; i < sz; ++i) {
                    JSONObject detailJson = new JSONObject();
                    DetailInfo detailInfo = stackInfo.getDetails().get(i);
                    if (detailInfo != null) {
                        putDetails(detailJson, detailInfo);
                        // A detail whose fields are all null gives an empty object and is not
                        // added to the array.
                        if (detailJson.length() > 0) {
                            jsonArray.put(detailJson);
                        }
                    }
                }
                // When every detail came out empty, the array key is omitted, but any registers
                // written above still make stackJson non-empty.
                if (jsonArray.length() > 0) {
                    stackJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonArray);
                }
            }
            if (stackJson.length() > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stackJson);
            }
        } catch (JSONException e) {
            Logger2.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
    }

    /**
     * Parses the throwable into StackFrameInfo entries and maps each to one JSON object holding
     * its stack, type, value, module, thread id and error. A null result here makes buildCrashJson
     * return null for the whole report.
     */
    public static JSONArray buildThreadArray(Context context, Throwable throwable) {
        try {
            ThrowableHelper throwableHelper = new ThrowableHelper();
            StackTraceParser stackTraceParser = new StackTraceParser(throwableHelper);
            List<StackFrameInfo> traceInfoList = stackTraceParser.parse(throwable);
            if (traceInfoList != null && traceInfoList.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                int sz = traceInfoList.size();
                for (int i = 0; i < sz; ++i) {
                    JSONObject trace = new JSONObject();
                    StackFrameInfo stackFrameInfo = traceInfoList.get(i);
                    if (stackFrameInfo != null) {
                        // No null check is needed here because putStackInfo returns early on a
                        // null stack.
                        putStackInfo(trace, stackFrameInfo.getStackInfo());
                        if (stackFrameInfo.getType() != null) {
                            trace.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stackFrameInfo.getType());
                        }
                        if (stackFrameInfo.getValue() != null) {
                            trace.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stackFrameInfo.getValue());
                        }
                        if (stackFrameInfo.getModule() != null) {
                            trace.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stackFrameInfo.getModule());
                        }
                        if (stackFrameInfo.getThreadId() != null) {
                            trace.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stackFrameInfo.getThreadId());
                        }
                        if (stackFrameInfo.getErrorInfo() != null) {
                            putErrorInfo(trace, stackFrameInfo.getErrorInfo());
                        }
                        // A frame with no stack and no set fields adds nothing, so it is skipped
                        // rather than stored as an empty object.
                        if (trace.length() > 0) {
                            jsonArray.put(trace);
                        }
                    }
                }
                // An array with no usable frames comes back as null, which is the only signal
                // buildCrashJson checks besides length.
                if (jsonArray.length() > 0) {
                    return jsonArray;
                }
            }
        } catch (JSONException e) {
            // A JSONException discards the frames built so far, and the method then returns null.
            Logger2.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        return null;
    }

}
