/*
 * Runnable base class whose run installs uncaughtHandler on the current thread, calls the
 * subclass's doExecute, then clears the handler. The handler forwards the thread and throwable to
 * JCoreBridge and logs them with tag and the thread's name and id.
 */
package cn.jiguang.cache;

import cn.jiguang.bridge2.JCoreBridge;
import cn.jiguang.log2.Logger2;
import app.main.module.codec.StringDecoder;

/**
 * 执行期间为当前线程设置未捕获异常处理器, 执行结束后清除
 */
public abstract class SafeTask implements Runnable {
	public String tag;
	public Thread.UncaughtExceptionHandler uncaughtHandler = new Thread.UncaughtExceptionHandler() {
		public void uncaughtException(Thread t, Throwable e){
			JCoreBridge.reportUncaughtException(t, e);
			Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + (t != null ? t.getName() : "") + StringDecoder.decode(new byte[]{}, new byte[]{}) + (t != null ? t.getId() : "") + StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
		}
	};
	
	public abstract void doExecute();
	
	public void run(){
		// If doExecute throws, the clearing line is skipped, so the handler stays on the thread
		// while the exception propagates.
		Thread.currentThread().setUncaughtExceptionHandler(uncaughtHandler);
		doExecute();
		Thread.currentThread().setUncaughtExceptionHandler(null);
	}
}
