package com.zg.cq.yhy.uarein.tools.xmpp.db.dao;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;
import com.zg.cq.yhy.uarein.utils.JavaUtil;
import com.zg.cq.yhy.uarein.tools.xmpp.db.bean.Firend;
import com.zg.cq.yhy.uarein.tools.xmpp.db.bean.Message;

import java.util.List;

/**
 * 聊天操作帮助类
 */
public class Xmpp_DBHelp {

	/**
	 * Never assigned in the code shown, so getInstance sees null on every call and returns a fresh
	 * instance each time. Shared state lives in the static fields.
	 */
	private static volatile Xmpp_DBHelp mDBHelp = null;
	private static Context mContext;
	private static DbUtils db;

    private static String mDbName;

	private Xmpp_DBHelp() {
	}

	/**
	 * 每次调用都会更新上下文和数据库名，以便切换数据库
	 */
	public static Xmpp_DBHelp getInstance(Context context, String dbName) {
		Xmpp_DBHelp help;
		if (mDBHelp == null) {
			synchronized (Xmpp_DBHelp.class) {
				mContext = context;
				mDbName = dbName;
				help = mDBHelp == null ? new Xmpp_DBHelp() : mDBHelp;
			}
		} else {
			help = mDBHelp;
		}
		return help;
	}

    public DbUtils getDb() {
        if (db == null) {
            db = this.getConnection();
            return db;
        } else {
            // If getInstance was last given a different dbName, the old connection is closed
            // before one is opened on the new name.
            if (JavaUtil.compareStr(db.getDaoConfig().getDbName(), mDbName)) {
                return db;
            } else {
                db.close();
                db = this.getConnection();
                return db;
            }
        }
    }

	private DbUtils getConnection() {
		// Used only when the package lookup fails. Otherwise the schema version is the app's
		// versionCode, so every app update raises it.
		int dbVersion = 1;
		try {
			PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
			dbVersion = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtils.w("MB获取版本号失败求了，要注意！");
			e.printStackTrace();
		}
		DbUtils.DbUpgradeListener dbUpgradeListener = new DbUtils.DbUpgradeListener() {
			@Override
			public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
				// Only logs. No schema migration happens here when versionCode grows.
				if (oldVersion < newVersion) {
					LogUtils.w("MB数据库版本低了，要注意！");
				}
			}
		};
		return DbUtils.create(mContext, mDbName, dbVersion, dbUpgradeListener);
	}

	/**
	 * 删除所有聊天记录
	 */
	public void deleteChatRecord() {
		deleteChatRecord(null, null);
	}

	/**
	 * 删除指定好友所有聊天记录
	 */
	public void deleteChatRecord(String friend_id) {
		deleteChatRecord(friend_id, null);
	}

	/**
	 * Unlike the other deletes, this has no message_type filter, so it removes a row of any type.
	 */
	public void deleteChatRecordById(int id) {
		StringBuilder sql = new StringBuilder();
		sql.append("delete from message where ");
		sql.append("id = '" + id + "'");
		try {
			getDb().execNonQuery(sql.toString());
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除指定好友所聊天记录
	 * 
	 * @param friend_id
	 *            好友ID，null为全部
	 * @param time
	 *            时间，null为全部
	 */
	public void deleteChatRecord(String friend_id, String time) {
		StringBuilder sql = new StringBuilder();
		SqlInfo sqlInfo = new SqlInfo();
		// Each optional filter ends with " and " so the fixed message_type clause always closes
		// the statement. Bind args are added in placeholder order. With both null, every type 2 or
		// 4 message is deleted.
		sql.append("delete from message where ");
		if (friend_id != null) {
			sql.append("friend_id = ?");
			sql.append(" and ");
			sqlInfo.addBindArg(friend_id);
		}
		if (time != null) {
			sql.append("time = ?");
			sql.append(" and ");
			sqlInfo.addBindArg(time);
		}
		sql.append("(message_type = '2' OR message_type = '4')");
		sqlInfo.setSql(sql.toString());

		try {
			getDb().execNonQuery(sqlInfo);
		} catch (DbException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 设置某人的所有信息，都设置为已读
	 * 
	 * @param friend_id
	 */
	public void setAllRead(String friend_id) {
		// A null friend_id updates nothing, rather than marking everything read.
		if (friend_id != null) {
			StringBuilder sql = new StringBuilder();
			sql.append("update MESSAGE set read_status = '1' where friend_id = ?");
			sql.append(" and (message_type = '2' OR message_type = '4')");
			try {
				getDb().execNonQuery(new SqlInfo(sql.toString(), friend_id));
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 获取会话列表
	 */
	public List<Message> getChatList() {
		List<Message> msglist = null;
		try {
			Selector sql = Selector.from(Message.class);
			// One row per friend_id. SQLite decides which message of each group is returned.
			sql.groupBy("friend_id");
			sql.where(WhereBuilder.b("message_type", "=", "2").or("message_type", "=", "4"));
			sql.orderBy("id");// 正序
			msglist = getDb().findAll(sql);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return msglist;
	}

	/**
	 * 获取聊天记录(全部)
	 */
	public List<Message> getChatRecord() {
		return getChatRecord(null);
	}

	/**
	 * 获取指定人之间的聊天记录(全部)
	 * 
	 * @param friend_id
	 */
	public List<Message> getChatRecord(String friend_id) {
		return getChatRecord(friend_id, null, 0, 0);
	}

	/**
	 * 获取指定人之间的聊天记录
	 * 
	 * @param friend_id
	 * @param time
	 */
	public List<Message> getChatRecord(String friend_id, String time) {
		return getChatRecord(friend_id, time, 0, 0);
	}

	/**
	 * 获取指定人之间的聊天记录
	 * 
	 * @param friend_id
	 * @param time
	 * @param index
	 *            起始位置
	 * @param size
	 *            一次获取数量
	 */
	public List<Message> getChatRecord(String friend_id, String time, int index, int size) {
		// Null is returned if the query throws.
		List<Message> msglist = null;
		try {
			Selector sql = Selector.from(Message.class);
			sql.where(WhereBuilder.b("message_type", "=", "2").or("message_type", "=", "4"));
			if (friend_id != null) {
				sql.and("friend_id", "=", friend_id);
			}
			if (time != null) {
				sql.and("time", "=", time);
			}
			sql.orderBy("id", true);// 逆序
			// Rows come newest first by id. With index 20 and size 20, the 21st to 40th newest are
			// returned. A negative index skips the offset, and size 0 means no limit.
			if (index >= 0) {
				sql.offset(index);
			}
			if (size > 0) {
				sql.limit(size);
			}
			msglist = getDb().findAll(sql);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return msglist;
	}

	/**
	 * 获取好友列表
	 */
	public List<Firend> getFriendList() {
		List<Firend> firendlist = null;
		try {
			Selector sql = Selector.from(Firend.class);
			firendlist = getDb().findAll(sql);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return firendlist;
	}

	/**
	 * 获取未读消息总数
	 */
	public int getUnreadTotal() {
		return getUnreadTotal(null);
	}

	/**
	 * 获取未读消息总数
	 * 
	 * @param friend_id
	 */
	public int getUnreadTotal(String friend_id) {
		int total = 0;
		StringBuilder sql = new StringBuilder();
		SqlInfo sqlInfo = new SqlInfo();
		sql.append("SELECT count(*) as unReadCount from MESSAGE where (message_type = '2' OR message_type = '4') ");
		if (friend_id != null) {
			sql.append(" and friend_id = ?");
			sqlInfo.addBindArg(friend_id);
		}
		// Only type 2 or 4 messages with read_status '0' are counted.
		sql.append(" and read_status = '0'");
		sqlInfo.setSql(sql.toString());

		Cursor mCursor = null;
		try {
			mCursor = getDb().execQuery(sqlInfo);
			mCursor.moveToNext();
			// count(*) yields exactly one row. On a DbException total stays 0.
			if (mCursor.getCount() == 1) {
				total = mCursor.getInt(0);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		// Closed after the try so the cursor is released even when the query throws.
		if(mCursor != null){
			mCursor.close();
		}
		return total;
	}

}
