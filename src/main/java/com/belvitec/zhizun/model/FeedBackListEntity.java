/*
 * Holds one feedback entry with its message, picture path and contact fields, plus the reply text,
 * replying member and reply time; toString prints all eleven fields.
 */
package com.belvitec.zhizun.model;

import java.io.Serializable;

public class FeedBackListEntity implements Serializable {

    /**
     * "id": 1,
     * "type": 1,
     * "user_id": "2",
     * "message": "ç«‹å³å‘å•Š{json",
     * "pic": "/upload/public/2021-04-21/udo293la5bnrm2m2.jpg",
     * "reply": "",
     * "member_id": 0,
     * "member_account": "",
     * "reply_at": ""
     */
    public int id;
    public int type;
    public String userId;
    public String message;
    /**
     * pic in the sample is a server path starting with /upload, not a full URL.
     */
    public String pic;
    /**
     * phone and qq have no key in the sample; like the other String fields they stay null until
     * assigned, which toString shows as phone='null'.
     */
    public String phone;
    public String qq;
    public String reply;
    public String memberId;
    public String memberAccount;
    public String replyAt;

    @Override
    public String toString() {
        return "FeedBackListEntity{" +
                "id=" + id +
                ", type=" + type +
                ", userId='" + userId + '\'' +
                ", message='" + message + '\'' +
                ", pic='" + pic + '\'' +
                ", phone='" + phone + '\'' +
                ", qq='" + qq + '\'' +
                ", reply='" + reply + '\'' +
                ", memberId='" + memberId + '\'' +
                ", memberAccount='" + memberAccount + '\'' +
                ", replyAt='" + replyAt + '\'' +
                '}';
    }
}
