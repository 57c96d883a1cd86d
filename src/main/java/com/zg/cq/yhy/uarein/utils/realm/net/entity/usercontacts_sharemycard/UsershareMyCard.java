package com.zg.cq.yhy.uarein.utils.realm.net.entity.usercontacts_sharemycard;

/**
 * Payload of the share-my-card reply. No code reads it, and its fields are not known, so it
 * declares none; JSONIC skips the keys it does not know.
 */
public class UsershareMyCard {

    private static final String TAG = "UsershareMyCard";
}
