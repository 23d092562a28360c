/*
 * Holds one order: platform and game ids and names, the player's game account details, plan time,
 * memo number, payment and payoff amounts, three status codes, remark, explanation and an auto-pay
 * flag. Like the other Serializable models here it declares no serialVersionUID, so the JVM
 * derives one from the class shape, and adding or removing a field makes previously serialized
 * orders fail to load.
 */
package com.belvitec.zhizun.model;

import java.io.Serializable;

public class OrderEntity implements Serializable {

    /*
     * "id": 103,
     * "platform_id": 1,
     * "platform_name": "达磨",
     * "platform_game_id": "主包",
     * "platform_game_name": "独立结算",
     * "game_id": 1,
     * "game_name": "忘情天书",
     * "game_icon": "/upload/public/2018-12-08/jozvpmiq53bvm02n.jpg",
     * "recommend": "物超所值，低至0.1折！",
     * "game_account": "自动充值",
     * "game_password": "",
     * "game_nickname": "",
     * "game_district_name": "QQ",
     * "plan_at": "2018-12-12 18:22:51",
     * "memo_no": "",
     * "payment": "0",
     * "payoff": "0",
     * "user_status": 1,
     * "game_status": 1,
     * "status": 1,
     * "remark": "",
     * "explain": "请耐心等待充值结果。",
     * "autoPay": true
     *
     * status     int	订单状态
     */

    public int id;
    public int platformId;
    public String platformName;
    public int platformGameId;
    public String platformGameName;
    public int gameId;
    public String gameName;
    public String gameIcon;
    public String recommend;
    public String gameAccount;
    public String gamePassword;
    public String gameDistrictName;
    public String gameNickname;
    public String planAt;
    public String memoNo;
    /**
     * payment and payoff are Strings such as "0", so arithmetic on them needs parsing first.
     */
    public String payment;
    public String payoff;
    /**
     * userStatus, gameStatus and status are separate int codes; an unset one reads 0, a value the
     * sample does not show.
     */
    public int userStatus;
    public int gameStatus;
    public int status;
    public String remark;
    public String explain;
    /**
     * autoPay is an int where the sample shows true.
     */
    public int autoPay;


    @Override
    public String toString() {
        // platformGameId and autoPay are ints yet printed inside quotes, so an unset order shows
        // platformGameId='0' and autoPay='0'.
        return "OrderEntity{" +
                "id=" + id +
                ", platformId=" + platformId +
                ", platformName='" + platformName + '\'' +
                ", platformGameId='" + platformGameId + '\'' +
                ", platformGameName='" + platformGameName + '\'' +
                ", gameId=" + gameId +
                ", gameName='" + gameName + '\'' +
                ", gameIcon='" + gameIcon + '\'' +
                ", recommend='" + recommend + '\'' +
                ", gameAccount='" + gameAccount + '\'' +
                ", gamePassword='" + gamePassword + '\'' +
                ", gameDistrictName='" + gameDistrictName + '\'' +
                ", gameNickname='" + gameNickname + '\'' +
                ", planAt='" + planAt + '\'' +
                ", memoNo='" + memoNo + '\'' +
                ", payment='" + payment + '\'' +
                ", payoff='" + payoff + '\'' +
                ", userStatus=" + userStatus +
                ", gameStatus=" + gameStatus +
                ", status=" + status +
                ", remark='" + remark + '\'' +
                ", explain='" + explain + '\'' +
                ", autoPay='" + autoPay + '\'' +
                '}';
    }
}
