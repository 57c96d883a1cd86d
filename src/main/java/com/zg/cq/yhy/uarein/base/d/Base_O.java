package com.zg.cq.yhy.uarein.base.d;

import java.io.Serializable;

/**
 * 
 * @className:Base_O
 * @classDescription:服务器返回的公共部分，各个 *_R 在此基础上加 data
 */
public class Base_O implements Serializable {
	private static final long serialVersionUID = 4716259823760219581L;
	/**
	 * "1" 成功；"20029" tokenkey 失效；"10017" 需要重新登录；其它为错误，说明在 code_str
	 */
	private String code;
	private String code_str;

	/**
	 * 获取 code
	 * @return code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * 设置 code
	 * @param code
	 */
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * 获取 code_str
	 * @return code_str
	 */
	public String getCode_str() {
		return code_str;
	}

	/**
	 * 设置 code_str
	 * @param code_str
	 */
	public void setCode_str(String code_str) {
		this.code_str = code_str;
	}

}
