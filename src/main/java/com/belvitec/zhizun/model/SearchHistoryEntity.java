package com.belvitec.zhizun.model;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 文件：SearchHistoryEntity.java
 * 描述：搜索历史
 *   
 *
 */
@Table(name = "SreachHistory")
public class SearchHistoryEntity implements Serializable {
	
	/**
	 * id
	 */
	@Column(name ="id",autoGen = false, isId = true)
	public  int id;
	
	/**
	 * 搜索内容
	 */
	@Column(name = "content")
	public String content;
}
