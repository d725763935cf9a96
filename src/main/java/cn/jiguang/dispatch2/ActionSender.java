package cn.jiguang.dispatch2;

import android.content.Context;

import cn.jiguang.dispatch.ActionDispatch;
import cn.jiguang.report2.Logger2;

import app.main.module.codec.StringDecoder;

/**
 * 动作发送工具类，提供安全的数据获取方法
 */
public class ActionSender {

	/**
	 * 安全获取数据，捕获异常并返回结果
	 * @param context 上下文
	 * @param action 动作名称
	 * @param param 参数数据
	 * @return 异常时返回 null
	 */
	public static Object getDataSafely(Context context, String action, Object param) {
		try {
			return ActionDispatch.getData(context, action, param);
		} catch (Throwable t) {
			Logger2.error(StringDecoder.decode(new byte[] {  },
					new byte[] {  }),
					StringDecoder.decode(new byte[] {  },
							new byte[] {  }) + t.getMessage());
			return null;
		}
	}
}
