/*
 * Manages a local SQLite database with a favorites table and a history table, each row holding a
 * video's title, thumbnail, ID and description. History rows add an auto-increment key, a pause
 * time and a total time. addToHistory inserts a new row on every call, so one video can have
 * several history rows. isInHistory and isFavorite check for any row with a given VIDEOID.
 */
package app.ads;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class VideoDatabaseHelper extends SQLiteOpenHelper {

    //****************************************************************************************************
    //SQL Management.
    //****************************************************************************************************

    public static final String DB = "MaxFlix.db";
    private static final String FAV_TABLE = "Fav_Table";
    private static final String HISTORY_TABLE = "history_table";

    //****************************************************************************************************

    public VideoDatabaseHelper(Context context) {
        // Version 1; raising this number makes the platform call onUpgrade on existing installs.
        super(context, DB, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table " + FAV_TABLE + " (TITLE TEXT,THUMB TEXT,VIDEOID TEXT,DESCP TEXT)");
        db.execSQL("create table " + HISTORY_TABLE +
                " (KEY_ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "TITLE TEXT,THUMB TEXT,VIDEOID TEXT,DESCP TEXT,TIME INTEGER,TOTALTIME INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int j) {
        // Dropping both tables before onCreate means an upgrade erases all saved favorites and
        // history.
        db.execSQL("DROP TABLE IF EXISTS " + FAV_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + HISTORY_TABLE);
        onCreate(db);
    }

    public boolean addToHistory(String title, String thumb, String id, String desc, int pauseTime, int totalTime) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("TITLE", title);
        contentvalues.put("THUMB", thumb);
        contentvalues.put("VIDEOID", id);
        contentvalues.put("DESCP", desc);
        contentvalues.put("TIME", pauseTime);
        contentvalues.put("TOTALTIME", totalTime);
        // insert returns -1 on error, which becomes false.
        return db.insert(HISTORY_TABLE, null, contentvalues) != -1;
    }

    public boolean isInHistory(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM " + HISTORY_TABLE + " WHERE VIDEOID =?", new String[]{id});
        boolean isFound = false;

        // The answer rests on moveToFirst alone, which is true when at least one row matches; the
        // loop after it reads nothing.
        if (c.moveToFirst()) {
            isFound = true;
            while (c.moveToNext()) {

            }
        }

        c.close();
        db.close();
        return isFound;
    }

    public boolean isFavorite(String id) {
        // Same check as isInHistory, on the favorites table.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM " + FAV_TABLE + " WHERE VIDEOID =?", new String[]{id});
        boolean isFound = false;

        if (c.moveToFirst()) {
            isFound = true;
            while (c.moveToNext()) {

            }
        }

        c.close();
        db.close();
        return isFound;
    }
}
