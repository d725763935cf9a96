/*
 * ServiceConnection that hands the IBinder from onServiceConnected to a waiting thread through a
 * one-slot queue, and carries a public connected flag that this class does not set itself.
 */
package cn.jiguang.i;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

import cn.jiguang.log2.Logger2;

import app.main.module.codec.StringDecoder;

public class BinderQueueConnection implements ServiceConnection {
	/**
	 * With capacity one, a second onServiceConnected blocks in put until the earlier binder is
	 * taken.
	 */
	public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>(1);

	public boolean connected;

	public BinderQueueConnection() {
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		try {
			// put can be interrupted while waiting for space; that is caught and logged with its
			// message.
			this.binderQueue.put(binder);
		} catch (Throwable th) {
			String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
			Logger2.warn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + th.getMessage());
		}
	}

	/**
	 * Disconnection is ignored, so a binder already queued stays there.
	 */
	@Override
	public void onServiceDisconnected(ComponentName name) {
	}

}
