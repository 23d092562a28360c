/*
 * Holds the earnings summary as three Strings; the sample gives numbers such as 0 and 0.07, which
 * stay exact text here until a caller parses them.
 */
package com.belvitec.zhizun.model;

import java.io.Serializable;

public class MyEarningsInfoEntity implements Serializable {

    /**
     * "surplus": 0,
     * "draw_total": 0,
     * "surplus_total": 0.07
     */

    public String surplus;
    public String drawTotal;
    public String surplusTotal;

    @Override
    public String toString() {
        return "MyEarningsInfoEntity{" +
                "surplus='" + surplus + '\'' +
                ", drawTotal='" + drawTotal + '\'' +
                ", surplusTotal='" + surplusTotal + '\'' +
                '}';
    }
}
