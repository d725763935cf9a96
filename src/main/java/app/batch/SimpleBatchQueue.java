/*
 * Concrete BatchQueue that supplies a fixed handler-thread name, a storage file name prefixed with
 * the current process name, the upload value returned by scheduleRetry, and a retry limit of 4.
 */
package app.batch;

import app.device.util.ProcessNameUtil;
import app.main.module.codec.StringDecoder;

public class SimpleBatchQueue extends BatchQueue {
	public static SimpleBatchQueue create() {
		return new SimpleBatchQueue();
	}
	
	@Override
	public String getThreadName() {
		return StringDecoder.decode(new byte[]{}, new byte[]{});
	}

	@Override
	public String getFileName() {
		return ProcessNameUtil.getProcessName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});
	}

	@Override
	public String scheduleRetry() {
		return StringDecoder.decode(new byte[]{}, new byte[]{});
	}


	@Override
	public int getRetryLimit() {
		return 4;
	}
}
