package com.belvitec.zhizun.model;

import java.util.ArrayList;

/**
 * Detail view of one game; not Serializable, unlike GameEntity.
 */
public class GameDetailEntity {

    /**
     * id	int	游戏id
     * name	string	游戏名称
     * before_name	string	游戏简称
     * game_type_id	int	游戏类型
     * game_type_name	string	游戏标识
     * recommend	String	推荐理由
     * introduction	String	推荐简介
     * icon	String	花洒图标
     * cover	String	封面图片
     * screenshot	array	游戏截图
     * video_cover	String	视频封面
     * video	String	视频地址
     * first	String	首冲优惠
     * continuous	String	持续优惠
     * grade	String	等级范围
     * is_activity	int	是否有活动 0-不是1-是
     * is_gift	int	是否有礼包
     * is_coupon	int	是否有代金券
     * is_district  int 是否有开服表
     * new_server   String  最新开服
     * todayDistrict String  当天开服
     * isVertical  int    竖屏图标 1是
     */

    public int isGift;
    /**
     * 1 means a portrait icon per the notes above.
     */
    public int isVertical;
    public String cover;
    public String videoCover;
    public String todayDistrict;
    public int isDistrict;
    public int gameTypeId;
    public String first;
    public String gameTypeName;
    /**
     * A list here, while GameEntity and CategoryGameEntity keep screenshot as one String.
     */
    public ArrayList<String> screenshot;
    public String grade;
    public String name;
    public int isCoupon;
    public String icon;
    public String video;
    public String continuous;
    /**
     * Latest server opening text; todayDistrict holds the same-day one.
     */
    public String newServer;
    public String recommend;
    public String introduction;
    /**
     * 0 means no and 1 means yes; isGift, isCoupon and isDistrict follow the same pattern.
     */
    public int isActivity;
    public String beforeName;
    public int id;


    @Override
    public String toString() {
        // isVertical is an int yet prints in quotes, e.g. '1'.
        return "GameDetailEntity{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", beforeName='" + beforeName + '\'' +
                ", gameTypeId=" + gameTypeId +
                ", gameTypeName='" + gameTypeName + '\'' +
                ", recommend='" + recommend + '\'' +
                ", introduction='" + introduction + '\'' +
                ", icon='" + icon + '\'' +
                ", cover='" + cover + '\'' +
                ", screenshot=" + screenshot +
                ", videoCover='" + videoCover + '\'' +
                ", video='" + video + '\'' +
                ", first='" + first + '\'' +
                ", continuous='" + continuous + '\'' +
                ", grade='" + grade + '\'' +
                ", isActivity=" + isActivity +
                ", isGift=" + isGift +
                ", isCoupon=" + isCoupon +
                ", isDistrict=" + isDistrict +
                ", newServer='" + newServer + '\'' +
                ", todayDistrict='" + todayDistrict + '\'' +
                ", isVertical='" + isVertical + '\'' +
                '}';
    }
}
