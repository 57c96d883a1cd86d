/*
 * Reply bean for card-search: the code and code_str it inherits from Base_Entity, plus a list of
 * Card objects under data that stays null if it is never set.
 */
package com.zg.cq.yhy.uarein.utils.realm.net.entity.card_search;

import com.zg.cq.yhy.uarein.utils.realm.net.entity.Base_Entity;
import java.util.ArrayList;

/**
 * Reply of card-search: the cards sent near the caller.
 */
public class Card_Data extends Base_Entity {

    private static final String TAG = "Card_Data";

    private ArrayList<Card> data;

    public ArrayList<Card> getData() {
        return data;
    }

    public void setData(ArrayList<Card> data) {
        this.data = data;
    }
}
