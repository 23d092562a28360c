package com.belvitec.zhizun.model;

import java.io.Serializable;

/**
 * Game the user has charged; the notes say game_id while the field is id.
 */
public class MyRechargeGameEntity implements Serializable {

    /**
     * game_id	int	游戏ID
     * name	String	游戏名称
     * game_type_name	String	游戏标签
     * icon	String	游戏图标
     * recommend	String	游戏推荐
     * platform_game_name	String	渠道游戏名称
     * platform_id	int	渠道ID
     * platform_name	String	渠道名称
     */
    public int id;
    public int gameTypeId;
    public String gameTypeName;
    public String icon;
    public String name;
    public String recommend;

    public String platformGameName;
    /**
     * A String here while OrderEntity keeps platformId as an int.
     */
    public String platformId;
    public String platformName;

}
