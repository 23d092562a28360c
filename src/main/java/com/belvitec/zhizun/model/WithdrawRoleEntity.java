/*
 * Holds the withdrawal limits as int min and max, with the fee and the review period kept as text.
 */
package com.belvitec.zhizun.model;

import java.io.Serializable;

/**
 * 文件：WithdrawRoleEntity.java
 * 描述：提现规则
 *   
 *  
 *
 */
public class WithdrawRoleEntity implements Serializable {
	
	/**
	 * 最小金额
	 */
	public int min;

	/**
	 * 最大金额
	 */
	public int max;

	/**
	 * 手续费
	 */
	public String charge;

	/**
	 * 审核周期
	 */
	public String date;

	/**
	 * Prints min and max bare and charge and date quoted, e.g. WithdrawRoleEntity{min=0, max=0,
	 * charge='null', date='null'} when nothing is set.
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("WithdrawRoleEntity{");
		sb.append("min=").append(min);
		sb.append(", max=").append(max);
		sb.append(", charge='").append(charge).append('\'');
		sb.append(", date='").append(date).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
