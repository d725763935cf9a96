package crash.hera;

/**
 * exception handler
 */
public interface ExceptionHandler {

    void init();

    /**
     * 异常在此处理
     * @param thread 异常所处的线程
     * @param throwable 异常
     */
    boolean handleException(Thread thread, Throwable throwable);

    /** Closes the page the crash happened on, once the crash is collected. */
    void finishActivity();

}
