/*
 * Holds one article record in public fields whose camelCase names mirror the snake_case keys of
 * the sample below, such as start_at to startAt; toString joins all eleven fields in declaration
 * order.
 */
package com.belvitec.zhizun.model;

import java.io.Serializable;

public class ArticleEntity implements Serializable {

    /**
     * "id": 1,
     * "rule_id": 8,
     * "game_id": 765,
     * "title": "我是很好的",
     * "recommend": "666",
     * "introduction": "666",
     * "start_at": "2019-05-11 00:00:00",
     * "end_at": "2019-05-22 00:00:00",
     * "sort": 2
     * "html_url": "http://www.baidu.com"
     */

    public int id;
    public int ruleId;
    public int gameId;
    public String title;
    public String recommend;
    public String introduction;
    public String pic;
    public String startAt;
    public String endAt;
    public int sort;
    public String htmlUrl;

    @Override
    public String toString() {
        // String concatenation turns an unset String into the text null, so a record with no pic
        // prints pic='null', and an unset int prints 0.
        return "ArticleEntity{" +
                "id=" + id +
                ", ruleId=" + ruleId +
                ", gameId=" + gameId +
                ", title='" + title + '\'' +
                ", recommend='" + recommend + '\'' +
                ", introduction='" + introduction + '\'' +
                ", pic='" + pic + '\'' +
                ", startAt='" + startAt + '\'' +
                ", endAt='" + endAt + '\'' +
                ", sort=" + sort +
                ", htmlUrl='" + htmlUrl + '\'' +
                '}';
    }
}
