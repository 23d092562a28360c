/*
 * Holds one home-page ad: every ArticleEntity field except sort, plus the linked game's name, type
 * name, icon and recommendation; toString prints all fourteen fields.
 */
package com.belvitec.zhizun.model;

import java.io.Serializable;

public class HomeAdEntity implements Serializable {
    /**
     * "id": 1,
     * "rule_id": 5,
     * "game_id": 1,
     * "title": "忘情天书",
     * "recommend": "直降12元",
     * "introduction": "小R代金卷",
     * "pic": "/upload/public/2018-12-07/b6t3ohpirzqiqq3d.jpg",
     * "start_at": "2018-12-01 00:00:00",
     * "end_at": "2019-03-10 00:00:00",
     * "html_url": "http://www.baidu.com",
     * "game_name": "忘情天书",
     * "game_type_name": "回合角色",
     * "icon": "/upload/public/2018-12-08/jozvpmiq53bvm02n.jpg"
     * "game_recommend": "超值优惠，低至0.1折！"
     */

    public int id;
    public int ruleId;
    public int gameId;
    public String title;
    /**
     * recommend and gameRecommend are separate values; in the sample they differ, so one cannot
     * stand in for the other.
     */
    public String recommend;
    public String introduction;
    /**
     * pic and icon in the sample are server paths beginning with /upload rather than full URLs, so
     * a host must be prepended before they can be fetched.
     */
    public String pic;
    public String startAt;
    public String endAt;
    /**
     * htmlUrl, unlike pic, is a full URL in the sample.
     */
    public String htmlUrl;
    public String gameName;
    public String gameTypeName;
    public String icon;
    public String gameRecommend;

    @Override
    public String toString() {
        return "HomeAdEntity{" +
                "id=" + id +
                ", ruleId=" + ruleId +
                ", gameId=" + gameId +
                ", title='" + title + '\'' +
                ", recommend='" + recommend + '\'' +
                ", introduction='" + introduction + '\'' +
                ", pic='" + pic + '\'' +
                ", startAt='" + startAt + '\'' +
                ", endAt='" + endAt + '\'' +
                ", htmlUrl='" + htmlUrl + '\'' +
                ", gameName='" + gameName + '\'' +
                ", gameTypeName='" + gameTypeName + '\'' +
                ", icon='" + icon + '\'' +
                ", gameRecommend='" + gameRecommend + '\'' +
                '}';
    }
}
