package com.belvitec.zhizun.model;

import java.io.Serializable;

/**
 * 文件：QuestionEntity.java
 * 描述：问题
 *   
 *
 */
public class QuestionEntity implements Serializable {
	/**
	 * 问题ID
	 */
	public int id;
	
	/**
	 * 游戏ID
	 */
	public int gameId;
	
	/**
	 * 规则ID
	 */
	public int ruleId;
	
	/**
	 * 标题
	 */
	public String title;
	
	/**
	 * 介绍
	 */
	public String introduction;
	
	/**
	 * 图片
	 */
	public String pic;
	
	/**
	 * h5地址
	 */
	public String htmlUrl;
	
	/**
	 * 开始时间
	 */
	public String startAt;
	
	/**
	 * 结束时间
	 */
	public String endAt;
	
	/**
	 * 是否推荐
	 */
	public String recommend;
	
}
