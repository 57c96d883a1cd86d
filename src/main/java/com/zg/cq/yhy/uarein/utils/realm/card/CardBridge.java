/*
 * Removes one cached card holder from Realm by uid, and opens its own transaction only when a
 * match exists, so an unknown uid causes no write.
 */
package com.zg.cq.yhy.uarein.utils.realm.card;

import com.zg.cq.yhy.uarein.utils.realm.entity.card.Card_Holder;

import io.realm.Realm;

/**
 * 名片夹本地缓存
 */
public class CardBridge {

    /**
     * 删除持有人 uid 为 fid 的名片（自带事务）
     */
    public static void delete(Realm realm, String fid) {
        Card_Holder holder = realm.where(Card_Holder.class).equalTo("uid", fid).findFirst();
        if (holder != null) {
            realm.beginTransaction();
            holder.deleteFromRealm();
            realm.commitTransaction();
        }
    }
}
