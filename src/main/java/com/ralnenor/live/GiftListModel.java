/*
 * Serializable holder for one gift entry: a gold-type name and an integer gold amount, each with a
 * plain getter and setter. The amount is 0 until it is set.
 */
package com.ralnenor.live;

import java.io.Serializable;

/**
 * 文件说明：礼物列表
 */
public class GiftListModel implements Serializable {
        private String gold_type_name;
        private int gold_amt;

        public String getGold_type_name() {
                return gold_type_name;
        }

        public void setGold_type_name(String gold_type_name) {
                this.gold_type_name = gold_type_name;
        }

        public int getGold_amt() {
                return gold_amt;
        }

        public void setGold_amt(int gold_amt) {
                this.gold_amt = gold_amt;
        }
}
