/*
 * Holds one earnings entry: the owning user, the child id and account it relates to, a type with
 * its type id, the amount and when it changed. money stays exact text, such as 0.01, until a
 * caller parses it.
 */
package com.belvitec.zhizun.model;

import java.io.Serializable;

public class EarningsRecordEntity implements Serializable {

    /**
     * "id": 1,
     * "user_id": "2",
     * "child_id": 1,
     * "type": "say_recommend",
     * "type_id": "20",
     * "money": "0.01",
     * "created_at": "2021-04-28 16:25:54"
     */

    public int id;
    public int userId;
    public int childId;
    public String childAccount;
    public String type;
    public String typeId;
    public String money;
    public String createdAt;        //变更时间


    @Override
    public String toString() {
        return "WithdrawRecordEntity{" +
                "id=" + id +
                ", userId=" + userId +
                ", childId=" + childId +
                ", childAccount='" + childAccount + '\'' +
                ", type='" + type + '\'' +
                ", typeId='" + typeId + '\'' +
                ", money='" + money + '\'' +
                ", createdAt='" + createdAt + '\'' +
                '}';
    }
}
