package com.belvitec.zhizun.model;

import java.io.Serializable;

/**
 * 文件：QuestionGroupEntity.java
 * 描述：问题分组
 *   
 *
 */
public class QuestionGroupEntity implements Serializable {
	
	/**
	 * 分组ID
	 */
	public int id;
	
	/**
	 * 模式
	 */
	public int mode;
	
	/**
	 * 父ID
	 */
	public int pid;
	
	/**
	 * 名称
	 */
	public String name;
	
	/**
	 * 标识
	 */
	public String slug;
	
}
