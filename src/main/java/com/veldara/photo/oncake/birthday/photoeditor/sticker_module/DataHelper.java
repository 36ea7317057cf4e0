/*
 * Stores sticker category rows in a local SQLite table, one row per Insert call. Rows are read
 * back either as a raw cursor or as Thumb_Model objects filtered by category name. The table is
 * created on first open at schema version 1. onUpgrade drops and recreates the table, discarding
 * all stored rows.
 */
package com.veldara.photo.oncake.birthday.photoeditor.sticker_module;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.veldara.photo.oncake.birthday.photoeditor.sticker_module.model.Thumb_Model;

import java.util.ArrayList;
import java.util.List;

/**
 * The sticker categories seen online, kept for use offline. Columns: 0 id, 1 small thumb, 2 big
 * thumb, 3 zip url, 4 category name.
 */
public class DataHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "sticker_db";
    private static final String TABLE_NAME = "sticker_category";

    public DataHelper(Context context) {
        // Raising this version number triggers onUpgrade, which erases the table.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order here fixes the indices 0 to 4 that getAllNotes reads positionally.
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (id INTEGER PRIMARY KEY AUTOINCREMENT, category_small_thumb TEXT, "
                + "category_big_thumb TEXT, category_zip_url TEXT, category_name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public void Insert(String smallThumb, String bigThumb, String zipUrl, String categoryName) {
        ContentValues values = new ContentValues();
        values.put("category_small_thumb", smallThumb);
        values.put("category_big_thumb", bigThumb);
        values.put("category_zip_url", zipUrl);
        values.put("category_name", categoryName);
        // There is no unique constraint, so inserting the same category twice stores two rows.
        getWritableDatabase().insert(TABLE_NAME, null, values);
    }

    public Cursor getcount() {
        // The caller owns the returned cursor and must close it. Its getCount gives the number of
        // rows.
        return getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_NAME, null);
    }

    public List<Thumb_Model> getAllNotes(String categoryName) {
        List<Thumb_Model> notes = new ArrayList<>();
        // The category name is passed as a bound parameter, not concatenated into the SQL text.
        Cursor c = getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE category_name = ?", new String[]{categoryName});
        while (c.moveToNext()) {
            // These positional reads depend on SELECT * returning the columns in the order of the
            // CREATE TABLE statement.
            notes.add(new Thumb_Model(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)));
        }
        c.close();
        return notes;
    }
}
