package com.belvitec.zhizun.model;

import java.io.Serializable;

/**
 * Gift pack a user can claim; content arrives as an object with t and c keys in the sample but is
 * held as a String.
 */
public class GameGiftEntity implements Serializable {

    /**
     * "id": 1,
     * "platform_id": 1,
     * "game_id": 3,
     * "platform_name": "达磨",
     * "game_name": "杀戮尖塔",
     * "name": "11",
     * "type": 3,
     * "content": {
     * "t": "说明",
     * "c": "野狗子，基地组队，赶时间，文具店的门禁。进去后幽默爆笑渐渐冲到最后一名随后挑衅开着拖拉机左冲右突跟踪出安全区时门提示进入安全区什么玩意儿有时间。这法克鱿。卧槽，叫人！！"
     * },
     * "code": "LI9841BL8168Y8W",
     * "remark": "未知",
     * "start_at": "2018-12-11 00:00:00",
     * "end_at": "2018-12-22 00:00:00",
     * "received": 1
     */

    public int id;
    public int platformId;
    public int gameId;
    public String platformName;
    public String gameName;
    public String name;
    public int type;
    /**
     * Sample is a JSON object, not text.
     */
    public String content;
    public String code;
    public String remark;
    public String startAt;
    public String endAt;
    /**
     * Sample value 1 marks it as claimed.
     */
    public int received;
    public String platformIcon;
    public String gameIcon;
}
