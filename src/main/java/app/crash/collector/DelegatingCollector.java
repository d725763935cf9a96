/*
 * Bridges to an optional ExceptionHandler: intercept returns SKIP when the handler reports the
 * exception handled, otherwise CONTINUE, and onCrash asks the handler to finish an activity. With
 * no handler set, intercept returns CONTINUE and onCrash does nothing.
 */
package app.crash.collector;

import crash.hera.ExceptionHandler;

import org.zalronor.crash.BaseCollector;
import org.zalronor.crash.HeraStore;

public class DelegatingCollector extends BaseCollector {

  /**
   * Null until assigned from outside; both methods check it first.
   */
  public ExceptionHandler exceptionHandler;

  public DelegatingCollector() {
  }

  @Override
  public InterceptorResult intercept(Thread thread, Throwable e) {
    if (exceptionHandler != null && exceptionHandler.handleException(thread, e)) {
      return InterceptorResult.SKIP;
    }
    return InterceptorResult.CONTINUE;
  }

  @Override
  public void onCrash(HeraStore heraStore, Thread t, Throwable e) {
    if (exceptionHandler != null) {
      exceptionHandler.finishActivity();
    }
  }
}
