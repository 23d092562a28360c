package com.belvitec.zhizun.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Coupon the user holds; fields follow toString in this file.
 */
public class MyCouponEntity implements Serializable {

    /**
     * id	int	游戏现金券ID
     * game_ids	Array	可用游戏ID
     * game_names	String	可用游戏名称
     * platform_ids	Array	可用平台ID
     * platform_names	String	可用平台名称
     * threshold	float	使用门槛
     * deduct	float	扣减金额
     * name	String	赠送来源名称
     * total	int	赠送总量
     * num	int	持有数量
     * start_at	String	开始时间
     * end_at	String	截止时间
     * is_first	int	首冲或续充 1是
     */

    public int id;

    @Override
    public String toString() {
        return "MyCouponEntity{" +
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
                '}';
    }

    public ArrayList<String> gameIds;

    public String gameNames;
    public ArrayList<String> platformIds;
    public String platformNames;
    /**
     * The notes say float; as int, a value like 0.5 cannot fit.
     */
    public int threshold;
    /**
     * Same float note as threshold.
     */
    public int deduct;
    public String name;
    public int total;
    /**
     * Count held, out of total given.
     */
    public int num;
    public String startAt;
    public String endAt;
    /**
     * 1 means first charge only per the notes.
     */
    public int isFirst;

    /**
     * Not in the notes above.
     */
    public String remark;
}
