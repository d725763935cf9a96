// Stand-in for the JCore SDK's error-code texts (not in the project).
package cn.jiguang.cache7;

public class ErrorCodes {
    public static String getErrorMessage(int code) {
        switch (code) {
            case 0: return "success";
            case 1000: return "context is null";
            case 10002: return "appkey differs from the one registered before";
            case 10003: return "appkey is empty";
            case 10004: return "INTERNET permission missing";
            default: return "error " + code;
        }
    }
}
