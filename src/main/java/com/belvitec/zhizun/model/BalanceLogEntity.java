package com.belvitec.zhizun.model;

import java.io.Serializable;

/**
 * One balance movement; amounts stay Strings such as "1.00" so no float rounding happens here.
 */
public class BalanceLogEntity implements Serializable {

    /**
     * "id": 28,
     * "user_id": 11,
     * "type": 1,
     * "balance": "1.00",
     * "user_status": "4.66",
     * "pay_mode": "支付宝",
     * "memo_no": "",
     * "plan_at": "2021-04-26 14:56:33",
     * "ready_at": "2021-04-26 14:56:24",
     * "remark": "提现类型：在线申请"
     */

    public int id;
    public int userId;
    public int type;
    public String balance;
    /**
     * Sample shows "4.66", the balance after this entry.
     */
    public String userStatus;        //交易后余额
    public String payNo;        //提现账户
    public String payMode;        //提现方式
    public String payIp;        //提现IP
    public String memoNo;        //打款凭证
    public String planAt;        //同意时间
    public String readyAt;        //申请时间
    public String remark;        //申请理由
}
