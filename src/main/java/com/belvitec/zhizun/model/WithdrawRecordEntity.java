/*
 * Holds one withdrawal request: the user, a serial number, the amount as a String, the application
 * and review times, and int status and verified codes. All are plain serializable fields with no
 * database annotations.
 */
package com.belvitec.zhizun.model;

import java.io.Serializable;

/**
 * 文件：WithdrawRecordEntity.java
 * 描述：提现记录
 *   
 *  
 *
 */
public class WithdrawRecordEntity implements Serializable {
	
	/**
	 * ID
	 */
	public int id;

	/**
	 * 用户ID
	 */
	public int userId;

	/**
	 * 流水号
	 */
	public String memoNo;

	/**
	 * 状态
	 */
	public int status;

	/**
	 * 提现类型
	 */
	public String type;

	/**
	 * 金额
	 */
	public String money;

	/**
	 * 申请时间
	 */
	public String createdAt;

	/**
	 * 是否通过
	 */
	public int verified;

	/**
	 * 审核时间
	 */
	public String verifiedAt;
	
	/**
	 * 备注
	 */
	public String remark;

	/**
	 * Prints every field in declaration order, with ints bare and Strings quoted, so a missing
	 * verifiedAt shows as 'null'.
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("WithdrawRecordEntity{");
		sb.append("id=").append(id);
		sb.append(", userId=").append(userId);
		sb.append(", memoNo='").append(memoNo).append('\'');
		sb.append(", status=").append(status);
		sb.append(", type='").append(type).append('\'');
		sb.append(", money='").append(money).append('\'');
		sb.append(", createdAt='").append(createdAt).append('\'');
		sb.append(", verified=").append(verified);
		sb.append(", verifiedAt='").append(verifiedAt).append('\'');
		sb.append(", remark='").append(remark).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
