package cn.jiguang.dispatch2;

import app.main.module.codec.StringDecoder;

/**
 * 请求条目数据类，表示一个命令请求
 */
public class RequestEntry {
	/** 上次发送时间 */
	public long lastTime;
	/** 计数 */
	public int count = 0;
	/** 消息序列号 */
	public long sequence;
	/** 动作名称 */
	public String action;
	/** 命令码 */
	public int cmd;
	/** 命令版本 */
	public int version;
	/** 请求开始时间 */
	public long startTime;
	/** 超时时间 */
	public long timeout;
	/** 请求数据 */
	public byte[] payload;
	/** 是否有超时设置 */
	public boolean hasTimeout;

	/**
	 * 初始化请求条目
	 * @param sequence 消息序列号
	 * @param action 动作名称
	 * @param cmd 命令码
	 * @param version 命令版本
	 * @param startTime 开始时间
	 * @param timeout 超时时间
	 * @param payload 数据内容
	 */
	public RequestEntry(long sequence, String action, int cmd, int version, long startTime, long timeout, byte[] payload) {
		this.sequence = sequence;
		this.action = action;
		this.cmd = cmd;
		this.version = version;
		this.startTime = startTime;
		this.timeout = timeout;
		this.payload = payload;
		if (timeout > 0) {
			this.hasTimeout = true;
		}
	}

	/**
	 * 计数加一
	 */
	public void increment() {
		count++;
	}

	/**
	 * 输出字符串化描述，用于日志调试
	 */
	@Override
	public String toString() {
		return StringDecoder.decode(new byte[] {  }, new byte[] {  }) + count
				+ StringDecoder.decode(new byte[] {  }, new byte[] {  }) + sequence
				+ StringDecoder.decode(new byte[] {  }, new byte[] {  }) + action + "'"
				+ StringDecoder.decode(new byte[] {  }, new byte[] {  }) + cmd
				+ StringDecoder.decode(new byte[] {  }, new byte[] {  }) + version
				+ StringDecoder.decode(new byte[] {  }, new byte[] {  }) + startTime
				+ StringDecoder.decode(new byte[] {  }, new byte[] {  }) + lastTime
				+ StringDecoder.decode(new byte[] {  }, new byte[] {  }) + timeout + "}";
	}
}
