/*
 * Stores devices in one SQLite table and turns its rows into Device objects or a single summed
 * figure. Each write method opens the writable database and finds its row by the integer id.
 * getAllDevices reads the columns by position, so it depends on the column order in onCreate.
 * getTotalCost hands back an open cursor that the caller must read and close.
 */
package com.pririrex.techniccalc.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pririrex.techniccalc.model.device.Device;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {
	
	public static final String DATABASE_NAME = "kanzantechnic.db";
    public static final String TABLE_KWH = "kwh_table";
	

	public DatabaseHelper(Context context) {		
		// The schema version is 1, and raising it runs onUpgrade, which throws away every stored
		// device.
		super(context, DATABASE_NAME,null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS "+ TABLE_KWH +"(id INTEGER PRIMARY KEY AUTOINCREMENT, name " +
				"TEXT,daya REAL,jam REAL,hari REAL,banyak REAL)");
		
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The table is dropped, not migrated, so an upgrade loses all rows before onCreate builds
		// an empty table.
		db.execSQL("DROP TABLE IF EXISTS "+ TABLE_KWH);
		onCreate(db);
	}

    public ArrayList<Device> getAllDevices() {
        ArrayList<Device> arrayList = new ArrayList<Device>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + TABLE_KWH, null);
        if (res.moveToFirst()) { // data?
            do { // let's loop and output the data
                Device device = new Device();
                // The indexes follow the CREATE order: id, name, daya, jam, hari, banyak.
                // getString on the REAL columns returns each number as text.
                device.setIdAlat(res.getInt(0));
                device.setNamaAlat(res.getString(1));
                device.setDayaAlat(res.getString(2));
                device.setJamAlat(res.getString(3));
                device.setHariAlat(res.getString(4));
                device.setBanyakAlat(res.getString(5));
                arrayList.add(device);
            } while (res.moveToNext());
        }
        // When the table is empty, moveToFirst fails, and an empty list is returned after the
        // cursor is closed.
        res.close();
        return arrayList;
    }

	public void clearTable(String table){
		SQLiteDatabase db = this.getWritableDatabase();
		// This removes every row of the named table and leaves the table in place.
		db.execSQL("DELETE FROM " + table);
	}
	
	public boolean deleteDevice(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        int data = db.delete(TABLE_KWH,
                "id = " + id,
                null);
        // delete returns how many rows it removed, so an id that matches nothing gives false.
        return data > 0;
    }
	
	public boolean updateDevice(int id, String name,String daya,String jam,
			                                       String hari,String banyak) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("name", name);
		contentValues.put("daya", daya);
        contentValues.put("jam", jam);
        contentValues.put("hari", hari);
        contentValues.put("banyak", banyak);
        
        // This returns false when no row has the given id, because update reports zero rows
        // changed.
        int data = db.update(TABLE_KWH, contentValues, "id = " + id,
				null);
		return data > 0;
    }
	
	public boolean insertDevice(String name,String daya,String jam,
			                          String hari,String banyak) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("name", name);
		contentValues.put("daya", daya);
        contentValues.put("jam", jam);
        contentValues.put("hari", hari);
        contentValues.put("banyak", banyak);
        // The row id from insert is discarded, so the method returns true in every case.
        db.insert(TABLE_KWH, null, contentValues);
		return true;
	}

	public Cursor getTotalCost() {
		SQLiteDatabase db = this.getReadableDatabase();
		// For a row with daya 100, jam 5, banyak 2 and hari 30, this gives (0.1*5*2)*30 = 30. On
		// an empty table SUM yields NULL, and the value sits in column 0 after moveToFirst.
		Cursor result = db.rawQuery("SELECT SUM(((daya/1000) * jam * banyak)*hari) FROM "+ TABLE_KWH, null);
		return result;
	}

	public void deleteAllRows(String TableName) {
		SQLiteDatabase db = this.getWritableDatabase();
		String deleteQuery = "delete from " + TableName;
		db.execSQL(deleteQuery);
	}

	public int countRows(String TableName) {
		// queryNumEntries returns a long, which is narrowed to int here.
		return (int) DatabaseUtils.queryNumEntries(this.getReadableDatabase(),
				TableName);
	}

}
