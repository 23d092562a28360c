/*
 * Holds one tier of a stepped discount; the two range bounds and the discount are all kept as
 * Strings.
 */
package com.belvitec.zhizun.model;

import java.io.Serializable;

/**
 * 文件：StepDiscountEntity.java
 * 描述：阶梯折扣
 *   
 *
 */
public class StepDiscountEntity implements Serializable {
	/**
	 * 起始范围
	 */
	public String start;
	
	/**
	 * 结束范围
	 */
	public String end;
	
	/**
	 * 折扣
	 */
	public String out;

	/**
	 * Prints the three fields quoted, e.g. StepDiscountEntity{start='null', end='null',
	 * out='null'} for an empty tier.
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("StepDiscountEntity{");
		sb.append("start='").append(start).append('\'');
		sb.append(", end='").append(end).append('\'');
		sb.append(", out='").append(out).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
