/*
 * Provides one shared helper for the local UAREIN database, built on the xUtils DbUtils library,
 * which deletes, saves, finds and updates the Base_Config_O and User_Config_O rows. getInstance
 * must run first, because the connection is opened with the Context it stores. getDb lazily opens
 * a single static connection, versioned with the app's version code, and every data method goes
 * through it. Each DbException is caught and printed rather than thrown, so callers see failures
 * only as a null result or an unchanged table.
 */
package com.zg.cq.yhy.uarein.base.dao;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.base.d.Base_Config_O;
import com.zg.cq.yhy.uarein.base.d.User_Config_O;

/**
 * 
 * @className:Base_DBHelp
 * @classDescription: 默认库 的辅助类
 */
public class Base_DBHelp {
	/**
	 * volatile is needed for the double-checked locking in getInstance, so another thread never
	 * sees a partly built instance.
	 */
	private static volatile Base_DBHelp mDBHelp = null;
	private static Context mContext = null;
	/**
	 * One connection is shared by every caller and is created on first use in getDb.
	 */
	private static DbUtils db = null;
	private static final String mDbName = "UAREIN";

	private Base_DBHelp() {
	}

	/**
	 * 根据上下文 返回Base_DBHelp对象
	 * 
	 * @param context
	 * @return
	 */
	public static Base_DBHelp getInstance(Context context) {
		// The call that creates the instance stores context in the static mContext, which all
		// later connections use.
		if (mDBHelp == null) {
			synchronized (Base_DBHelp.class) {
				// The second null check stops two threads that both passed the outer check from
				// each creating an instance.
				if (mDBHelp == null) {
					mContext = context;
					mDBHelp = new Base_DBHelp();
				}
			}
		}
		return mDBHelp;
	}

	/**
	 * 获取UAREIN数据库的连接
	 * 
	 * @return
	 */
	public DbUtils getDb() {
		if (db == null) {
			db = getConnection();
		} else {
			String dbName = db.getDaoConfig().getDbName();
			// If the open connection names a different database, it is closed before a new one is
			// opened, so only one stays held.
			if (!JavaUtil.compareStr(dbName, mDbName)) { // 如果名称不相等
				db.close();
				db = getConnection();
			}
		}
		return db;
	}

	private DbUtils getConnection() {
		// Falls back to version 1 when the package lookup fails; the value becomes the database
		// version passed to DbUtils.create.
		int versionCode = 1;
		try {
			PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
			versionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtils.w("MB获取版本号失败求了，要注意！");
			e.printStackTrace();
		}
		DbUtils.DbUpgradeListener mDbUpgradeListener = new DbUtils.DbUpgradeListener() {

			@Override
			public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
				// The upgrade only logs a warning and changes no tables.
				if (oldVersion < newVersion) {
					LogUtils.w("MB base数据库版本低了，要注意！");
				}
			}

		};
		return DbUtils.create(mContext, mDbName, versionCode, mDbUpgradeListener);
	}

	/**
	 * 删除Base_Config_O配置
	 */
	public void deleteBaseConfig() {
		StringBuilder sql = new StringBuilder();
		sql.append("delete from Base_Config_O");
		try {
			// Removes every row of the table; a failure leaves the rows in place.
			getDb().execNonQuery(sql.toString());
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	// Base_Config_O DB交互

	/**
	 * 写入设置初始化-基础数据
	 * 
	 * @param mBase_Config_O
	 */
	public void writeBaseCofig(Base_Config_O mBase_Config_O) {
		LogUtils.d("准备写入DB的数据");
		try {
			// On failure nothing is stored, and the error is printed only.
			getDb().save(mBase_Config_O);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读取设置初始化信息
	 * 
	 * @return
	 */
	public Base_Config_O readBaseCofig() {
		Base_Config_O mBase_Config_O = null;
		try {
			// The base configuration is kept under id "1"; the result is null if that row is
			// absent or the query fails.
			mBase_Config_O = getDb().findById(Base_Config_O.class, "1");
		} catch (DbException e) {
			e.printStackTrace();
		}
		return mBase_Config_O;
	}

	/**
	 * 更新设置-Base配置
	 * 
	 * @param mBase_Config_O
	 */
	public void updateBaseCofig(Base_Config_O mBase_Config_O) {
		LogUtils.d("准备更新DB的数据");
		try {
			// Only the named columns are written; the other columns of the stored row keep their
			// values.
			getDb().update(mBase_Config_O, "account", "strlocalurl", "pwd", "versionCode", "versionName",
					"reg_protocol_url");
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除User_Config_O配置
	 */
	public void deleteUserConfig() {
		StringBuilder sql = new StringBuilder();
		sql.append("delete from User_Config_O");
		try {
			getDb().execNonQuery(sql.toString());
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	// User_Config_O DB交互

	/**
	 * 写入User基础数据
	 * 
	 * @param mUser_Config_O
	 */
	public void writeUserConfig(User_Config_O mUser_Config_O) {
		LogUtils.d("准备写入DB的数据");
		try {
			getDb().save(mUser_Config_O);
		} catch (DbException e) {
			e.printStackTrace();
			// When the insert fails, for example because a row with the same uid exists, the data
			// is written as an update instead.
			updateUserConfig(mUser_Config_O);
		}
	}

	/**
	 * 根据Uid读取用户数据
	 * 
	 * @param mUser_Config_O
	 * @return
	 */
	public User_Config_O readUserConfig(User_Config_O mUser_Config_O) {
		User_Config_O vUser_Config_O = null;
		try {
			if (mUser_Config_O == null) {
				// A null argument returns null without touching the database.
				return null;
			}
			// Looks up by the uid primary key and returns null when no row matches.
			vUser_Config_O = getDb().findById(User_Config_O.class, mUser_Config_O.getUid());
		} catch (DbException e) {
			e.printStackTrace();
		}
		return vUser_Config_O;
	}

	/**
	 * 更新User基础数据
	 * 
	 * @param mUser_Config_O
	 */
	public void updateUserConfig(User_Config_O mUser_Config_O) {
		LogUtils.d("准备更新DB的数据");
		try {
			// Only the listed columns are written; interest and phone_list are transient and never
			// stored.
			getDb().update(mUser_Config_O, "name", "header_img", "sex", "office_address", "city_id", "sketch",
					"marital_status", "birthday", "birthday_str", "shengxiao_id", "xingzuo_id", "bg_pic", "email",
					"hometown_city_id", "hometown_city_id_str", "office_address_str", "nowlive_city_id_str",
					"nowlive_city_id", "account", "pwd", "calling_one", "calling_tow", "calling_three", "calling_str",
					"industry_one", "industry_tow", "industry_str", "company_name", "email_status", "company_address",
					"step");
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
