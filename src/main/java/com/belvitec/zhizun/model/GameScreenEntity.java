package com.belvitec.zhizun.model;

import java.io.Serializable;

/**
 * One screenshot or video item in a game gallery.
 */
public class GameScreenEntity  implements Serializable {
/**
 *    c: "http://static.game.com/xzqysq/xzqysq_1.png",type:1"}
 *  type:1 竖屏 2横屏 video
 * */

    public String url;
    /**
     * 1 is portrait and 2 is landscape per the note above.
     */
    public int type;
    public int mIsVertical;//是否竖屏

}
