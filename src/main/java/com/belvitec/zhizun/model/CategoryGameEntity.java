/*
 * Holds one game shown under a category, using exactly the nineteen fields of GameEntity with the
 * same names, types and order, so values can be copied field by field between the two; toString
 * prints them all in that order.
 */
package com.belvitec.zhizun.model;

import java.io.Serializable;

public class CategoryGameEntity implements Serializable {
    /**
     * "id": 1234,
     * "icon": "http://static.game.com/xzqysq/xzqysq_icon.png",
     * "name": "仙剑奇侠传",
     * "game_type_id": 1,
     * "game_type_name": "1",
     * "recommend": "超值优惠，低至0.1折！",
     * "introduction": "原班人马重制版！专业剑灵代练账号，首爆高档次装班，每天批量上号，次日到账审核，特殊时期提号延迟，请谅解！",
     * "cover": "http://static.game.com/xzqysq/xzqysq_cover.png",
     * "screenshot": ["http://static.game.com/xzqysq/xzqysq_1.png","http://static.game.com/xzqysq/xzqysq_1.png"],
     * "video_cover": "http://static.game.com/xzqysq/xzqysq_video_cover.png",
     * video: "http://static.game.com/xzqysq/xzqysq.mp4",
     * "is_activity": true,
     * "is_gift": true,
     * "is_coupon": true,
     * "is_district": true,
     * "first": "今日登录即返1元红包！（仅限首冲）",
     * "continuous": "查看",
     * "pay_status": 0,
     * "dow_status": 1 (竖屏0 横屏 1)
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
     * Held as one String, while the sample gives an array of image paths; GameDetailEntity keeps
     * the same kind of data as an ArrayList of Strings.
     */
    public String screenshot;
    public String videoCover;
    public String video;
    /**
     * The four is* flags are ints, not the booleans the sample shows, so a check must compare them
     * with an int value rather than true.
     */
    public int isActivity;
    public int isGift;
    public int isCoupon;
    public int isDistrict;
    public String first;
    public String continuous;
    /**
     * payStatus and dowStatus are int codes whose values are listed in GameEntity's notes; an
     * unset one reads 0.
     */
    public int payStatus;
    public int dowStatus;

    @Override
    public String toString() {
        return "CategoryGameEntity{" +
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
