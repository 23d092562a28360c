package com.belvitec.zhizun.model;

/**
 * Game type such as RPG; icon is not in the sample.
 */
public class GameTypeEntity {

    /**
     * "id": 1,
     * "name": "角色扮演",
     * "slug": "RPG"
     */

    public int id;
    public String name;
    public String slug;
    public String icon;

}
