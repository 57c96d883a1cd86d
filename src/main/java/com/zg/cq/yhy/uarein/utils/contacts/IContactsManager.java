package com.zg.cq.yhy.uarein.utils.contacts;

import android.content.Context;

import com.zg.cq.yhy.uarein.utils.contacts.entity.Contacts;

import java.util.ArrayList;

/**
 * Reads and writes the contacts of the phone's address book.
 */
public interface IContactsManager {

    /**
     * All contacts of the address book.
     */
    ArrayList<Contacts> query(Context mContext);

    /**
     * The contact with the given raw contact id, or null.
     */
    Contacts query(Context mContext, String rawid);

    /**
     * Writes one contact into the address book.
     */
    void insertOrUpdate(Context mContext, Contacts contact);

    void insert(Context mContext, ArrayList<Contacts> contacts);

    /**
     * Deletes all contacts.
     */
    void delete(Context mContext);

    void delete(Context mContext, String rawid);
}
