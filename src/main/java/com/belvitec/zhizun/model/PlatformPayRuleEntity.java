/*
 * Holds one recharge rule of a platform as plain serializable fields. It has no xUtils table or
 * column annotations, so unlike PlatformInfoEntity it has no database mapping of its own.
 * platformId and platformName tie a rule to its platform, and split and superposed are whole
 * numbers while the other descriptive values are text.
 */
package com.belvitec.zhizun.model;

import java.io.Serializable;

/**
 * 文件：PlatformPayRuleEntity.java
 * 描述：平台充值规则
 *   
 *  
 *
 */
public class PlatformPayRuleEntity implements Serializable {
	
	/**
	 * id
	 */
	public int id;
	
	/**
	 * 活动名称
	 */
	public String name;
	
	/**
	 * 板块ID
	 */
	public int platformId;
	
	/**
	 * 板块标签
	 */
	public String platformName;
	
	/**
	 * 赠送模式
	 */
	public String viewMode;
	
	/**
	 * 领取方式
	 */
	public String receiveTime;
	
	/**
	 * 超级券名字
	 */
	public String couponName;
	
	/**
	 * 超级券有效期
	 */
	public String couponTerm;

	/**
	 * 提示
	 */
	public String tip;
	
	/**
	 * 跳转地址
	 */
	public String tipUrl;
	
	/**
	 * 分成数
	 */
	public int split;
	
	/**
	 * 可叠加倍数
	 */
	public int superposed;

	/**
	 * Renders every field in declaration order and quotes the String ones. An unset String
	 * therefore shows as 'null' and an unset int shows as 0.
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("PlatformPayRuleEntity{");
		sb.append("id=").append(id);
		sb.append(", name='").append(name).append('\'');
		sb.append(", platformId=").append(platformId);
		sb.append(", platformName='").append(platformName).append('\'');
		sb.append(", viewMode='").append(viewMode).append('\'');
		sb.append(", receiveTime='").append(receiveTime).append('\'');
		sb.append(", couponName='").append(couponName).append('\'');
		sb.append(", couponTerm='").append(couponTerm).append('\'');
		sb.append(", tip='").append(tip).append('\'');
		sb.append(", tipUrl='").append(tipUrl).append('\'');
		sb.append(", split=").append(split);
		sb.append(", superposed=").append(superposed);
		sb.append('}');
		return sb.toString();
	}
}
