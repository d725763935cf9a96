package cn.jiguang.dispatch2;

import app.main.module.codec.StringDecoder;

/**
 * 扩展异常类，包含错误码与描述信息
 */
public class LookupError extends Exception {
	public final int code;

	/**
	 * 创建带错误码的异常对象
	 * @param code 错误码
	 * @param message 异常描述
	 */
	public LookupError(int code, String message) {
		super(message);
		this.code = code;
	}

	/**
	 * 获取错误码
	 * @return error code
	 */
	public int getCode() {
		return code;
	}

	/**
	 * 格式化错误信息
	 * @return 格式化的异常描述
	 */
	@Override
	public String toString() {
		return StringDecoder.decode(new byte[] {  }, new byte[] {  }) + code
				+ StringDecoder.decode(new byte[] {  }, new byte[] {  }) + getLocalizedMessage();
	}
}
