package com.belvitec.zhizun.model;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 文件：UserEntity.java
 * 描述：用户实体
 *   
 *
 */
@Table(name = "UserEntity")
public class UserEntity implements Serializable {
	
	/**
	 * id
	 */
	@Column(name ="userId",autoGen = false, isId = true)
	public int userId;
	
	/**
	 * 推荐人id
	 */
	@Column(name = "pid")
	public  int pid;
	
	/**
	 * 令牌
	 */
	@Column(name = "token")
	public  String token;
	
	/**
	 * 用户昵称
	 */
	@Column(name = "nickname")
	public String nickname;
	
	/**
	 * 用户头像
	 */
	@Column(name = "headUrl")
	public String headUrl;
	
	/**
	 * 账号
	 */
	@Column(name = "account")
	public String account;
	
	/**
	 * QQ
	 */
	@Column(name = "qq") 
	public String qq;
	
	/**
	 * 性别
	 */
	@Column(name = "sex") 
	public String sex;
	
	/**
	 * VIP
	 */
	@Column(name = "level") 
	public  String level;

	/**
	 * 用户积分
	 */
	@Column(name = "point")
	public  String  point;
	
	/**
	 * 用户余额
	 */
	@Column(name = "balance") 
	public  String  balance;
	
	/**
	 * 冻结余额
	 */
	@Column(name = "surplus") 
	public  String  surplus;
	
	/**
	 * 总额
	 */
	@Column(name = "total") 
	public  String  total;
	
	/**
	 * 绑定手机
	 */
	@Column(name = "phone")
	public  String phone;
	
	/**
	 * 绑定邮箱
	 */
	@Column(name = "email")
	public  String email;
	
	/**
	 * 修改名称
	 */
	@Column(name = "rename")
	public  String rename;
	
	/**
	 * 绑定银行卡
	 */
	@Column(name = "card")
	public  String card;
	
	/**
	 * 用户状态
	 */
	@Column(name = "status")
	public  String status;
	
	/**
	 * 绑定支付宝
	 */
	public  String aliCard;
	
	/**
	 * 价格
	 */
	public  String price;
	
	/**
	 * 范围起始
	 */
	public  int startRange;
	
	/**
	 * 范围结束
	 */
	public  int endRange;
	
	/**
	 * 支付宝名称
	 */
	public  String aliRename;

}
