/*
 * Holds one invite entry: the child's id and account and the time it was created; toString prints
 * these three fields only.
 */
package com.belvitec.zhizun.model;

import java.io.Serializable;

public class InviteRecordEntity implements Serializable {

    /**
     * "child_id": 1,
     * "created_at": "2021-04-28 16:29:09"
     */
    public int childId;
    public String childAccount;
    public String createdAt;        //变更时间

    @Override
    public String toString() {
        return "WithdrawRecordEntity{" +
                ", childId=" + childId +
                ", childAccount='" + childAccount + '\'' +
                ", createdAt='" + createdAt + '\'' +
                '}';
    }
}
