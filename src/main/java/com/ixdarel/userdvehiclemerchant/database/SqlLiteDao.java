/*
 * Caches a region list in a local SQLite table named City inside the database db_data. insert
 * replaces the whole table from a JSON array in one transaction, and find returns the rows whose
 * parentid matches. One process-wide object comes from getInstance. While insert is running, the
 * DBLock flag makes find return null instead of reading. Both methods close the database when they
 * finish, so each call reopens it through the helper.
 */
package com.ixdarel.userdvehiclemerchant.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdarel.android.frame.utils.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class SqlLiteDao {
    /**
     * Built once by the private constructor from the application context, so the helper does not
     * hold on to the Context passed in.
     */
    private static SQLiteOpenHelper dbHandler;
    private SQLiteDatabase db;
    private String sql;
    private static SqlLiteDao instance;
    /**
     * True only while insert runs; find checks it so that it returns null rather than reading rows
     * that are being replaced.
     */
    private Boolean DBLock = false;

    public static SqlLiteDao getInstance(Context context) {
        // The first call builds the instance; later calls return it and ignore their context.
        if (instance == null) {
            instance = new SqlLiteDao(context);
        }
        return instance;

    }

    private SqlLiteDao(Context context) {
        dbHandler = new SQLiteOpenHelper(
                //当前上下文环境对象
                context.getApplicationContext(),
                //数据库名称
                "db_data",
                //允许数据库操作的时候创建游标
                null,
                //当前数据库操作版本
                1) {
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // On a version change, City is dropped and recreated empty; its rows come back
                // only when insert runs again.
                db.execSQL("drop table if exists City");
                onCreate(db);
            }

            //第一次创建数据库的时候调用
            @Override
            public void onCreate(SQLiteDatabase db) {
                // sid is an autoincrement key, so SQLite tracks its counter in sqlite_sequence,
                // the table that insert resets.
                sql = "create table City (sid integer primary key autoincrement," +
                        "id varchar(200)," +
                        "name varchar(200)," +
                        "zipcode varchar(200)," +
                        "areacode varchar(200)," +
                        "depth varchar(200)," +
                        "parentid varcher(200)," +
                        "parentname varcher(200))";
                db.execSQL(sql);
            }
        };
    }


    /**
     * synchronized stops two inserts from interleaving; find is not synchronized and relies on
     * DBLock instead. A null or empty array returns early and leaves the existing rows in place.
     */
    public synchronized void insert(JSONArray jArray) {
        if (jArray == null || jArray.size() == 0) {
            return;
        }
        DBLock = true;
        db = dbHandler.getWritableDatabase();
        String demoStr = "insert into City (id,name,zipcode,areacode,parentid,depth,parentname)";
        try {
            //开始事物.
            db.beginTransaction();
            // The delete and the sequence reset run inside the transaction, so the old rows
            // disappear only if the new ones commit; resetting seq to 0 numbers the new sid values
            // from 1.
            db.execSQL("delete from City");
            db.execSQL("update sqlite_sequence SET seq = 0 where name = 'City'");
            for (Object json : jArray) {
                JSONObject jobj = (JSONObject) json;
                // Each element is turned back into JSON text and parsed into a City;
                // String.valueOf turns a null field into the text "null" rather than SQL NULL.
                City data = JSON.parseObject(jobj.toJSONString(), City.class);
                String str = demoStr + "values(?,?,?,?,?,?,?)";
                // Values are bound as arguments in the same order as the column list, where
                // parentid comes before depth.
                db.execSQL(str, new Object[]{
                        String.valueOf(data.getId()),
                        String.valueOf(data.getName()),
                        String.valueOf(data.getZipcode()),
                        String.valueOf(data.getAreacode()),
                        String.valueOf(data.getParentid()),
                        String.valueOf(data.getDepth()),
                        String.valueOf(data.getParentname())});
            }
            // Without this mark, endTransaction in the finally block rolls back, and the table
            // keeps its previous contents.
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
            Logger.e(e, "SQLException");
        } finally {
            //结束事物.
            db.endTransaction();
            db.close();
            DBLock = false;
        }
    }


    public List<City> find(String parentId) {
        List<City> lists;
        // Returns null, not an empty list, while an insert is in progress, so callers must check
        // for null.
        if (DBLock) {
            Logger.e("数据库访问锁定，无法读取");
            return null;
        }
        lists = new ArrayList<>();
        SQLiteDatabase db = dbHandler.getReadableDatabase();
        sql = "select * from City where  parentid = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(parentId)});
        while (cursor.moveToNext()) {
            City data = new City();
            // Columns are looked up by name, so their order in the table does not matter here.
            data.setId(cursor.getInt(cursor.getColumnIndex("id")));
            data.setName(cursor.getString(cursor.getColumnIndex("name")));
            data.setZipcode(cursor.getString(cursor.getColumnIndex("zipcode")));
            data.setAreacode(cursor.getString(cursor.getColumnIndex("areacode")));
            data.setParentid(cursor.getInt(cursor.getColumnIndex("parentid")));
            data.setDepth(cursor.getInt(cursor.getColumnIndex("depth")));
            data.setParentname(cursor.getString(cursor.getColumnIndex("parentname")));
            lists.add(data);
        }
        cursor.close();
        db.close();

        return lists;
    }


}
