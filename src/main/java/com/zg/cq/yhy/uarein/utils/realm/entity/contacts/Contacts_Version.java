/*
 * Persists a numeric version counter in Realm under an int primary key id. Realm does not assign
 * that id, so callers must set it, and an unset id stays 0.
 */
package com.zg.cq.yhy.uarein.utils.realm.entity.contacts;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

public class Contacts_Version extends RealmObject {
	
	@PrimaryKey
	private int id;

	private long version;

	@Ignore
	private static final String TAG = "Contacts_Version";

	/**
	 * Setting version to 0 matches Java's default for a long, so a new record always starts at
	 * version 0.
	 */
	public Contacts_Version() {
		this.version = 0;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public long getVersion() {
		return version;
	}

	public void setVersion(long version) {
		this.version = version;
	}

}
