/*
 * Collects what a payment request needs: the player's game account details, the game, platform,
 * party and coupon ids, payment and payoff amounts, pay mode, first-charge and discount values,
 * and names and icon. Every field is a String except the StepDiscountEntity list, and toString
 * prints all twenty fields.
 */
package com.belvitec.zhizun.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PayEntity implements Serializable {

    /**
     * gameAccount，gamePassword，gameDistrictName，gameNickname，remark，platformGameId，gameId,platformId,partyId,couponId,payment,payoff

     */

    public String gameAccount;
    public String gamePassword;
    public String gameDistrictName;
    public String gameNickname;
    public String remark;
    /**
     * Unlike OrderEntity, where platformGameId and gameId are ints, every id here is a String, so
     * converting between the two needs parsing.
     */
    public String platformGameId;
    public String gameId;
    public String platformId;
    public String partyId;
    public String couponId;
    public String payment;
    public String payMode;
    public String payoff;
    public String autoPay;
    public String isFirst;
    public String discount;
    /**
     * Serializing a PayEntity with a non-empty list requires StepDiscountEntity to be
     * Serializable, or writeObject throws NotSerializableException; in toString an empty list
     * prints stepDiscountList='[]'.
     */
    public ArrayList<StepDiscountEntity> stepDiscountList;
    public String gamaName;
    public String platformGameName;
    public String gameIcon;

    @Override
    public String toString() {
        return "PayEntity{" +
                "gameAccount='" + gameAccount + '\'' +
                ", gamePassword='" + gamePassword + '\'' +
                ", gameDistrictName='" + gameDistrictName + '\'' +
                ", gameNickname='" + gameNickname + '\'' +
                ", remark='" + remark + '\'' +
                ", platformGameId='" + platformGameId + '\'' +
                ", gameId='" + gameId + '\'' +
                ", platformId='" + platformId + '\'' +
                ", partyId='" + partyId + '\'' +
                ", couponId='" + couponId + '\'' +
                ", payment='" + payment + '\'' +
                ", payoff='" + payoff + '\'' +
                ", payMode='" + payMode + '\'' +
                ", autoPay='" + autoPay + '\'' +
                ", isFirst='" + isFirst + '\'' +
                ", discount='" + discount + '\'' +
                ", stepDiscountList='" + stepDiscountList + '\'' +
                ", gamaName='" + gamaName + '\'' +
                ", platformGameName='" + platformGameName + '\'' +
                ", gameIcon='" + gameIcon + '\'' +
                '}';
    }
}
