/*
 * Keeps a local SQLite table, userlogin, with a username, login time and password per row.
 * onCreate builds the table with all of its columns. onUpgrade adds the logintime column to an
 * older database when checkColumnExists cannot find it.
 */
package com.u2.sdk.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBHelper extends SQLiteOpenHelper {

	public DBHelper(Context context, String name,
					SQLiteDatabase.CursorFactory factory, int version) {
		// The factory argument is not forwarded, because null is passed, so SQLite uses its
		// default cursor factory.
		super(context, name, null, version);
	}


	@Override
	public void onCreate(SQLiteDatabase db) {
		// 创建账号登录表
		db.execSQL("create table if not exists userlogin(_id integer primary key autoincrement," +
				"username TEXT," +
				"logintime TEXT," +
				"password TEXT)" );

	}

	private boolean checkColumnExists(SQLiteDatabase db, String tableName
			, String columnName) {
		boolean result = false;
		Cursor cursor = null;
		try {
			// 在建表语句中查找列名
			String sql = "select * from sqlite_master where name = ? and sql like ?";
			// The column counts as present when the table's stored create statement contains its
			// name anywhere, as a plain substring match.
			cursor = db.rawQuery(sql, new String[] {tableName, "%" + columnName + "%"});
			result = null != cursor && cursor.moveToFirst();
		} catch (Exception e) {
			Log.e("TAG","checkColumnExists..." + e.getMessage());
		} finally {
			if (null != cursor && !cursor.isClosed()) {
				cursor.close();
			}
		} return result;
	}


	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// 列不存在时才新增，新增列需指定默认值
		if(!checkColumnExists(db,"userlogin", "logintime")){
			db.execSQL("ALTER TABLE userlogin ADD COLUMN logintime TEXT DEFAULT 0");
		}
	}

}
