package com.belvitec.zhizun.model;

/**
 * Game row for phone sign-up; the fields mirror GameEntity without media fields.
 */
public class PhoneRegisterEntity {
    /**
     * id	int	游戏id
     * icon	string	花洒图标
     * name	string	游戏名称
     * game_type_id	int	游戏类型
     * game_type_name	string	游戏标识
     * recommend	String	推荐理由
     * introduction	String	推荐简介
     * is_activity	int	是否有活动 0-不是1-是
     * is_gift	int	是否有礼包
     * is_coupon	int	是否有代金券
     * is_district  int 是否有开服表
     * first	String	首冲优惠
     * continuous	String	持续优惠
     * pay_status	int	开启充值 1是
     */
    public String continuous;
    public int isActivity;
    public int isGift;
    public int isCoupon;
    /**
     * Not in the notes; per GameEntity, 1 turns download on.
     */
    public int dowStatus;
    public int isDistrict;
    public int gameTypeId;
    public String first;
    public String gameTypeName;
    public String name;
    /**
     * 1 turns charging on per the notes.
     */
    public int payStatus;
    public String icon;
    public String introduction;
    public String recommend;
    public int id;
}
