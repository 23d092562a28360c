package com.belvitec.zhizun.model;

import java.io.Serializable;

/**
 * Game row for lists; payStatus and dowStatus gate charging and download.
 */
public class GameEntity implements Serializable {

    /**
     * id	int	游戏id
     * icon	string	花洒图标
     * name	string	游戏名称
     * game_type_id	int	游戏类型
     * game_type_name	string	游戏标识
     * recommend	String	推荐理由
     * introduction	String	推荐简介
     * cover	String	封面图片
     * screenshot	array	游戏截图
     * video_cover	String	视频封面
     *  video	String	视频地址
     ** is_activity	int	是否有活动 0-不是1-是
     * is_gift	int	是否有礼包
     * is_coupon	int	是否有代金券
     * is_district  int 是否有开服表
     * first	String	首冲优惠
     * continuous	String	持续优惠
     * pay_status	int	开启充值 1是
     * dow_status	int	开启下载 1是 (竖屏 0 横屏为1)
     */

    public int id;
    public String icon;
    public String name;
    public int gameTypeId;
    public String gameTypeName;
    public String recommend;
    public String introduction;
    public String cover;
    /**
     * One String though the notes call it an array.
     */
    public String screenshot;
    public String videoCover;
    public String video;
    public int isActivity;
    public int isGift;
    public int isCoupon;
    public int isDistrict;
    public String first;
    public String continuous;
    /**
     * 1 turns charging on.
     */
    public int payStatus;
    /**
     * 1 turns download on; the notes also give 0 as portrait and 1 as landscape.
     */
    public int dowStatus;

    @Override
    public String toString() {
        return "GameEntity{" +
                "id=" + id +
                ", icon='" + icon + '\'' +
                ", name='" + name + '\'' +
                ", gameTypeId=" + gameTypeId +
                ", gameTypeName='" + gameTypeName + '\'' +
                ", recommend='" + recommend + '\'' +
                ", introduction='" + introduction + '\'' +
                ", cover='" + cover + '\'' +
                ", screenshot='" + screenshot + '\'' +
                ", videoCover='" + videoCover + '\'' +
                ", video='" + video + '\'' +
                ", isActivity=" + isActivity +
                ", isGift=" + isGift +
                ", isCoupon=" + isCoupon +
                ", isDistrict=" + isDistrict +
                ", first='" + first + '\'' +
                ", continuous='" + continuous + '\'' +
                ", payStatus=" + payStatus +
                ", dowStatus=" + dowStatus +
                '}';
    }
}
