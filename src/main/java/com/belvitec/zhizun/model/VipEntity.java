package com.belvitec.zhizun.model;

import java.io.Serializable;

/**
 * 文件：VipEntity.java
 * 描述：VIP实体
 *   
 *
 */
public class VipEntity implements Serializable {
	
	/**
	 * 数量
	 */
	public String num;
	
	/**
	 * 等级
	 */
	public String level;
}
