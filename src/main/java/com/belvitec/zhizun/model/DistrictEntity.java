package com.belvitec.zhizun.model;

import java.io.Serializable;

/**
 * One server opening entry for a game; startAt stays a String.
 */
public class DistrictEntity implements Serializable {
    /**
     * id  游戏区服id
     * game_id    所属游戏
     * name    开区名称
     * remark    备注
     * depict    类容描述
     * start_at    开服时间
     */

    public int id;
    public int gameId;
    public String name;
    public String remark;
    public String depict;
    public String startAt;

}
