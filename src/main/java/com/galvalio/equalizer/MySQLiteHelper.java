/*
 * Stores equalizer presets in a SQLite table named bands inside the audiobands database, one row
 * per Product. SQLiteOpenHelper calls onCreate when the database file is first created and
 * onUpgrade when DATABASE_VERSION rises above the stored version. addPreset inserts a row,
 * deletePreset removes rows by list id, and getAllPresets reads every row back into Product
 * objects by column position.
 */
package com.galvalio.equalizer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class MySQLiteHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes onUpgrade run on existing installs, which discards every saved
     * preset.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "audiobands";
    private static final String TABLE_BANDS = "bands";
    private static final String KEY_band1 = "band1";
    private static final String KEY_band2= "band2";
    private static final String KEY_band3 = "band3";
    private static final String KEY_band4 = "band4";
    private static final String KEY_band5= "band5";
    private static final String KEY_listid = "listid";
    private static final String KEY_name = "name";
    
    public MySQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Columns are read by position in getAllPresets, so this order must match setdata's
        // parameters: autoincrement id, five bands, listid, name.
        String CREATE_BANDS_TABLE = "CREATE TABLE " + TABLE_BANDS + " ( id INTEGER PRIMARY KEY AUTOINCREMENT" + "," + KEY_band1 + " INT" + "," + KEY_band2 + " INT" + "," + KEY_band3 + " INT" + "," + KEY_band4 + " INT" + "," + KEY_band5 + " INT" + "," + KEY_listid + " INT" + "," + KEY_name + " TEXT" + ")";
        
        db.execSQL(CREATE_BANDS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping and recreating the table loses all stored rows rather than migrating them.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BANDS);
        onCreate(db);
    }

    /**
     * No id value is put, so SQLite assigns the autoincrement id; the listid column gets
     * Product.listid(), which is the Product's id field.
     */
    public void addPreset(Product data) {
    	
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_band1, data.getband1());
        values.put(KEY_band2, data.getband2());
        values.put(KEY_band3, data.getband3());
        values.put(KEY_band4, data.getband4());
        values.put(KEY_band5, data.getband5());
        values.put(KEY_listid, data.listid());
        values.put(KEY_name, data.getname());
        db.insert(TABLE_BANDS, null, values);
        db.close();
    }
    
    public boolean deletePreset(int listid) {
        // Matches every row with this list id, so duplicates are all removed at once.
        String where = KEY_listid + "='" + listid + "'";
        // Returns true when at least one row was deleted and false when none matched.
        return this.getWritableDatabase().delete(TABLE_BANDS, where, null) > 0;
    }

    public ArrayList<Product> getAllPresets() {
    	
        ArrayList<Product> presets = new ArrayList<Product>();
        String query = "SELECT  * FROM " + TABLE_BANDS;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        // On an empty table moveToFirst is false and an empty list is returned.
        if (cursor.moveToFirst()) {
        	
            do {
            	
                Product preset = new Product();
                // Column 0 is the autoincrement id, but setdata overwrites id with column 6, so
                // each Product ends holding its listid.
                preset.setdata(cursor.getInt(0), cursor.getInt(1),cursor.getInt(2),cursor.getInt(3),cursor.getInt(4),cursor.getInt(5),cursor.getInt(6),cursor.getString(7));
                
                presets.add(preset);
               
            } while (cursor.moveToNext());
            
        }
        cursor.close();

        return presets;
    }
}
