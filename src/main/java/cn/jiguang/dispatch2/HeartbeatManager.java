/*
 * Runs a periodic TaskScheduler tick whose handler runs a timeout routine. That routine refreshes
 * the alarm, makes a timed startup call, dispatches event 19, sends a data action and triggers a
 * secondary push action. lastHeartbeatTime holds elapsedRealtime millis. restart and
 * rescheduleAlarm set it, and checkAndRun reads it to spot missed ticks. start must run before
 * restart or a tick, because both read the context it stores.
 */
package cn.jiguang.dispatch2;

import android.content.Context;
import android.os.Message;
import android.os.SystemClock;

import cn.jiguang.cache9.Setting;
import cn.jiguang.cache9.SharedPrefs;
import cn.jiguang.config3.PushActions;
import cn.jiguang.report2.Logger2;
import cn.jiguang.scheduler.MessageHandler;
import cn.jiguang.scheduler.TaskScheduler;
import cn.jiguang.startup.PushInitializer;

import app.main.module.codec.StringDecoder;

/**
 * 心跳管理器，用于检测连接状态并处理超时事件
 */
public class HeartbeatManager {

	private static final int INITIAL_DELAY = 8 * 1000;
	/**
	 * Grace, in seconds, added to the backoff interval before a gap counts as missed.
	 */
	private static final int DELTA = 5;

	public static volatile HeartbeatManager instance;
	public static final Object lock = new Object();

	public Context context;
	public long lastHeartbeatTime;

	public MessageHandler handler = new MessageHandler() {
		@Override
		public void handleMessage(Message msg) {
			Logger2.debug(StringDecoder.decode(new byte[] {  }, new byte[] {  }),
					StringDecoder.decode(new byte[] {  }, new byte[] {  })
							+ ConnectionManager.getInstance().getNextBackoff() * 1000);
			handleTimeout(context);
		}
	};

	public static HeartbeatManager getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new HeartbeatManager();
				}
			}
		}
		return instance;
	}

	public void start(Context context) {
		this.context = context;
		TaskScheduler.getInstance().schedule(INITIAL_DELAY,
				ConnectionManager.getInstance().getBackoffInterval() * 1000, handler);
	}

	/**
	 * A gap past the interval plus DELTA restarts the timer and runs the timeout at once.
	 * Otherwise force restarts the timer and alarm without the timeout actions, and otherwise it
	 * only logs. A lastHeartbeatTime of 0 never counts as a gap.
	 */
	public void checkAndRun(Context context, boolean force) {
		Logger2.verbose(StringDecoder.decode(new byte[] {  }, new byte[] {  }),
				StringDecoder.decode(new byte[] {  }, new byte[] {  }));
		// With a backoff interval of 270 s the threshold is (270+5)*1000 = 275000 ms after the
		// last stamp.
		long nowMillis = SystemClock.elapsedRealtime();
		// 距上次心跳已超过间隔加余量时，立即重新调度并处理超时
		if (lastHeartbeatTime > 0
				&& nowMillis > lastHeartbeatTime + (ConnectionManager.getInstance().getBackoffInterval() + DELTA) * 1000) {
			Logger2.verbose(StringDecoder.decode(new byte[] {  }, new byte[] {  }),
					StringDecoder.decode(new byte[] {  }, new byte[] {  }));
			start(context);
			handleTimeout(context);
		} else if (force) {
			start(context);
			rescheduleAlarm(context);
		} else {
			Logger2.debug(StringDecoder.decode(new byte[] {  }, new byte[] {  }),
					StringDecoder.decode(new byte[] {  }, new byte[] {  }));
		}
	}

	/**
	 * Resets the stamp, drops any pending alarm and restarts the tick, without the timeout
	 * actions.
	 */
	public void restart() {
		lastHeartbeatTime = SystemClock.elapsedRealtime();
		CrashLogManager.cancelAlarm(context);
		TaskScheduler.getInstance().schedule(INITIAL_DELAY,
				ConnectionManager.getInstance().getBackoffInterval() * 1000, handler);
	}

	private void handleTimeout(Context context) {
		Logger2.debug(StringDecoder.decode(new byte[] {  }, new byte[] {  }),
				StringDecoder.decode(new byte[] {  }, new byte[] {  }));
		rescheduleAlarm(context);
		PushInitializer.dispatchTimed(context, false, 0L);
		ActionDispatcher.getInstance().dispatchEvent(context, 19, 0,
				StringDecoder.decode(new byte[] {  }, new byte[] {  }));
		ActionSender.getDataSafely(context,
				StringDecoder.decode(new byte[] {  }, new byte[] {  }), null);
		PushActions.triggerSecondaryAction(context);
	}

	/**
	 * This stamp is what checkAndRun measures gaps from, and the stored boolean picks cancel over
	 * schedule.
	 */
	private void rescheduleAlarm(Context context) {
		lastHeartbeatTime = SystemClock.elapsedRealtime();
		if (SharedPrefs.get(context, Setting.createFalseBoolean())) {
			CrashLogManager.cancelAlarm(context);
		} else {
			CrashLogManager.scheduleAlarm(context);
		}
	}

}
