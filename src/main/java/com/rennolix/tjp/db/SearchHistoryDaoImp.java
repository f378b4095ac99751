/*
 * Stores search keywords in an SQLite table whose rows hold an autoincrement id, the keyword and
 * the insert time in milliseconds. Both queries go through one helper that returns keywords newest
 * first. Inserts skip blank input, and deleteAll empties the table. The SQLiteOpenHelper creates
 * the table on first open and rebuilds it empty when DB_VERSION changes.
 */
package com.rennolix.tjp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史，保存在本地 SQLite 数据库
 */
public class SearchHistoryDaoImp implements SearchHistoryDao {

    private static final String DB_NAME = "search_history.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "search_history";
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_KEY_WORDS = "key_words";
    private static final String COLUMN_TIME = "create_time";

    private final SQLiteOpenHelper helper;

    public SearchHistoryDaoImp(Context context) {
        // The helper gets the application context, so it does not keep a shorter-lived context
        // such as an Activity alive.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + COLUMN_KEY_WORDS + " TEXT NOT NULL, " + COLUMN_TIME + " INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Dropping and recreating the table discards all saved history on any version
                // change.
                db.execSQL("DROP TABLE IF EXISTS " + TABLE);
                onCreate(db);
            }
        };
    }

    @Override
    public List<String> querySearchHistoryList() {
        return query(null, null);
    }

    @Override
    public List<String> querySearchHistoryByKeyWords(String keyWords) {
        // Null becomes an empty string because Android rejects null selection arguments. Since
        // insert skips blank keywords, this matches no rows and returns an empty list.
        return query(COLUMN_KEY_WORDS + " = ?", new String[]{keyWords == null ? "" : keyWords});
    }

    private List<String> query(String selection, String[] args) {
        List<String> list = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // Sorting by time, then by id, keeps rows written in the same millisecond newest first:
        // ids 4 and 5 with equal times come back as 5, then 4. Try-with-resources closes the
        // cursor.
        try (Cursor cursor = db.query(TABLE, new String[]{COLUMN_KEY_WORDS}, selection, args, null, null, COLUMN_TIME + " DESC, " + COLUMN_ID + " DESC")) {
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
        }
        return list;
    }

    @Override
    public void insertSearchHistory(String keyWords) {
        // Null, empty and whitespace-only input is ignored. Other text is stored untrimmed, and
        // earlier identical rows are kept, so duplicates pile up.
        if (keyWords == null || keyWords.trim().isEmpty()) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(COLUMN_KEY_WORDS, keyWords);
        values.put(COLUMN_TIME, System.currentTimeMillis());
        helper.getWritableDatabase().insert(TABLE, null, values);
    }

    @Override
    public void deleteAll() {
        // A null where clause deletes every row; AUTOINCREMENT ids keep counting from the last
        // value used.
        helper.getWritableDatabase().delete(TABLE, null, null);
    }
}
