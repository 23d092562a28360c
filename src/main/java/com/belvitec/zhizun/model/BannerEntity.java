/*
 * Holds one banner record in public fields named as camelCase forms of the sample keys below;
 * toString prints all ten fields in declaration order.
 */
package com.belvitec.zhizun.model;

import java.io.Serializable;

public class BannerEntity implements Serializable {

    /**
     * "id": 1,
     * "rule_id": 5,
     * "title": "baide",
     * "type": 1,
     * "game_id": 614,
     * "url": "http://www.baidu.com",
     * "start_at": "2019-05-05 00:00:00",
     * "end_at": "2019-05-16 00:00:00",
     * "sort": 1999
     */

    public int id;
    public int ruleId;
    public String title;
    public int type;
    public int gameId;
    public String url;
    /**
     * pics has no key in the sample record; like every String field it stays null until assigned,
     * and toString then prints pics='null'.
     */
    public String pics;
    public String startAt;
    public String endAt;
    public int sort;

    @Override
    public String toString() {
        return "BannerEntity{" +
                "id=" + id +
                ", ruleId=" + ruleId +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", gameId=" + gameId +
                ", url='" + url + '\'' +
                ", pics='" + pics + '\'' +
                ", startAt='" + startAt + '\'' +
                ", endAt='" + endAt + '\'' +
                ", sort=" + sort +
                '}';
    }
}
