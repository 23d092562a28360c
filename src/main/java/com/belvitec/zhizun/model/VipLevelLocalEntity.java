/*
 * Carries the same ten fields as VipLevelEntity plus userLevel and userPrice. One object can
 * therefore describe a level together with the user's own level and amount paid, all kept as
 * Strings.
 */
package com.belvitec.zhizun.model;

import java.io.Serializable;

/**
 * 文件：VipLevelLocalEntity.java
 * 描述：VIP等级
 *   
 *
 */
public class VipLevelLocalEntity implements Serializable {
	
	/**
	 * ID
	 */
	public int id;
	
	/**
	 * 名称
	 */
	public String name;
	
	/**
	 * 图标
	 */
	public String icon;
	
	/**
	 * VIP等级
	 */
	public String level;
	
	/**
	 * 开始
	 */
	public String startRange;
	
	/**
	 * 结束
	 */
	public String endRange;
	
	/**
	 * 备注
	 */
	public String remark;
	
	/**
	 * 更新时间
	 */
	public String updatedAt;
	
	/**
	 * 创建时间
	 */
	public String createdAt;
	
	/**
	 * 排序
	 */
	public String sort;
	
	/**
	 * 用户VIP等级
	 */
	public String userLevel;
	
	/**
	 * 用户支付金额
	 */
	public String userPrice;

	/**
	 * The output is labelled VipLevelEntity{ and covers only the ten fields shared with that
	 * class; userLevel and userPrice do not appear. A log line from here therefore reads like one
	 * from VipLevelEntity.
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("VipLevelEntity{");
		sb.append("id=").append(id);
		sb.append(", name='").append(name).append('\'');
		sb.append(", icon='").append(icon).append('\'');
		sb.append(", level='").append(level).append('\'');
		sb.append(", startRange='").append(startRange).append('\'');
		sb.append(", endRange='").append(endRange).append('\'');
		sb.append(", remark='").append(remark).append('\'');
		sb.append(", updatedAt='").append(updatedAt).append('\'');
		sb.append(", createdAt='").append(createdAt).append('\'');
		sb.append(", sort='").append(sort).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
