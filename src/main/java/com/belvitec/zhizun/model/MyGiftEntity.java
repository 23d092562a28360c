package com.belvitec.zhizun.model;

import java.io.Serializable;

/**
 * Gift the user has claimed; content arrives as an object in the sample but is held as a String.
 */
public class MyGiftEntity implements Serializable {

    /**
     * "id": 3,
     * "platform_id": 1,
     * "game_id": 3,
     * "platform_name": "达磨",
     * "game_name": "杀戮尖塔",
     * "name": "幽狗官方群主指定秘钥兑换特权",
     * "type": 2,
     * "content": {
     *      "t": "说明",
     *      "c": "野狗子，基地组队，赶时间，文具店的门禁。进去后幽默爆笑渐渐冲到最后一名随后挑衅开着拖拉机左冲右突跟踪出安全区时门提示进入安全区什么玩意儿有时间。这法克鱿。卧槽，叫人！！"
     *  },
     * "code": "专属侏罗纪",
     * "remark": "未知",
     * "start_at": "2018-12-01 00:00:00",
     * "end_at": "2018-12-31 00:00:00",
     * "used": 1
     */

    public int id;
    public int platformId;
    public int gameId;
    public String platformName;
    public String gameName;
    public String name;
    public int type;
    public String content;
    public String code;
    public String remark;
    public String startAt;
    public String endAt;
    /**
     * Sample 1 marks the gift as used.
     */
    public int used;
    public String platformIcon;
    public String gameIcon;
}
