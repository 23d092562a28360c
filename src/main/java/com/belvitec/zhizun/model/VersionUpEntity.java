package com.belvitec.zhizun.model;

import java.io.Serializable;

/**
 * 文件：VersionUpEntity.java
 * 描述：版本更新实体
 *   
 *
 */
public class VersionUpEntity implements Serializable{
	
	/**
	 * id
	 */
	public  int id;
	
	/**
	 * 版本名称
	 */
	public  String versionName;
	
	/**
	 * 版本号
	 */
	public String versionCode;
	
	/**
	 * 状态
	 */
	public int status;
	
	/**
	 * 下载地址
	 */
	public String url;
	
	/**
	 * 备注
	 */
	public  String remark;
	
	/**
	 * 是否强制更新
	 */
	public  int upStatus;
	
	/**
	 * 推广ID
	 */
	public  int spreadId;
	
	/**
	 * 地址
	 */
	public  String address;
	
}
