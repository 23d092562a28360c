/*
 * Holds one coupon offered for games, with the games and platforms it applies to, its threshold
 * and deduction, stock counts, validity window and a received flag; toString prints every field.
 */
package com.belvitec.zhizun.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GameCouponEntity implements Serializable {

    /**
     * "id": 2,
     * "game_ids": [1],
     * "game_names": "杀戮尖塔,汉字找茬王",
     * "platform_ids": [1],
     * "platform_names": "达磨,bilibili",
     * "threshold": 0,
     * "deduct": 2,
     * "name": "qq",
     * "total": 10,
     * "num": 3,
     * "start_at": "2018-12-01 00:00:00",
     * "end_at": "2018-12-31 00:00:00",
     * "is_first": 1,
     * "remark": ""
     */

    public int id;
    /**
     * Ids are kept as Strings although the sample has numbers, so gameIds.contains("1") finds id
     * 1, but gameIds.contains(1) boxes an Integer and returns false.
     */
    public ArrayList<String> gameIds;
    public String gameNames;
    public ArrayList<String> platformIds;
    public String platformNames;
    public int threshold;
    public int deduct;
    public String name;
    public int total;
    public int num;
    public String startAt;
    public String endAt;
    public int isFirst;
    public String remark;
    /**
     * received is the one field outside the sample and the only one MyCouponEntity lacks; the
     * other fourteen match it in name and type.
     */
    public int received;

    @Override
    public String toString() {
        return "GameCouponEntity{" +
                "id=" + id +
                ", gameIds=" + gameIds +
                ", gameNames='" + gameNames + '\'' +
                ", platformIds=" + platformIds +
                ", platformNames='" + platformNames + '\'' +
                ", threshold=" + threshold +
                ", deduct=" + deduct +
                ", name='" + name + '\'' +
                ", total=" + total +
                ", num=" + num +
                ", startAt='" + startAt + '\'' +
                ", endAt='" + endAt + '\'' +
                ", isFirst=" + isFirst +
                ", remark='" + remark + '\'' +
                ", received=" + received +
                '}';
    }
}
