package com.belvitec.zhizun.model;

/**
 * 文件：SmsCodeEntity.java
 * 描述：短信验证码
 *   
 *
 */
public class SmsCodeEntity {
	
	/**
	 * 码id
	 */
	public String codeId;
}
