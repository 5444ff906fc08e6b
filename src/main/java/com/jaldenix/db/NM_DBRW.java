/*
 * Reads and changes the player row that NM_DB seeds in PlayerDB: the Item and Value counters, a
 * saved Time and the Clear flag per stage. Each method gets the database from the shared NM_DB
 * helper and runs one statement. Writers close the database afterwards, while readers close only
 * their cursor.
 */
package com.jaldenix.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class NM_DBRW {
	String TAG = "JB_DBRW";
	NM_DB _db;

	public NM_DBRW(NM_DB db) {
		_db = db;
	}

	//Stage클리어 업데이트
	public void updateClear(int _stage) {
		System.out.println("Update Statge");
		// Sets Clear to 1 on every row whose Stage matches, so with only the seeded row at Stage
		// 1, any other stage number changes nothing.
		SQLiteDatabase db = _db.getWritableDatabase();

		db.execSQL("UPDATE PlayerDB SET Clear = 1 WHERE Stage = '" + _stage
				+ "';");

		if (db != null) {

			db.close();
		}

	}
	
	//타임 셀렉
	public int SelectTime()
	{
	
		// Stays 0 when the table has no rows, and with several rows the loop keeps the last row's
		// Time.
		int return_value = 0;

		SQLiteDatabase db;
		Cursor cursor;
		db = _db.getReadableDatabase();
		cursor = db.rawQuery("SELECT Time FROM PlayerDB;", null);
		while (cursor.moveToNext()) {
			
			return_value = cursor.getInt(0);
			

		}
		
		
		if (cursor != null)
			try {
				cursor.close();

			} catch (Exception e) {

			}

		return return_value;

		
	}
	
	//아이템 셀렉
	public int selectItem()
	{
	
		// Same read pattern as SelectTime: 0 for an empty table, else the last row's Item.
		int return_value = 0;

		SQLiteDatabase db;
		Cursor cursor;
		db = _db.getReadableDatabase();
		cursor = db.rawQuery("SELECT Item FROM PlayerDB;", null);
		while (cursor.moveToNext()) {
			
			return_value = cursor.getInt(0);
			

		}
		
		
		if (cursor != null)
			try {
				cursor.close();

			} catch (Exception e) {

			}

		return return_value;

		
	}
	
	//아이템--
	public void MinusItem()
	{
	
		
		SQLiteDatabase db;
		db = _db.getWritableDatabase();

		// Applies to every row and has no lower bound, so calling it at Item 0 stores -1.
		db.execSQL("UPDATE PlayerDB SET Item = Item - 1 ;");
		
		if (db != null)

		try {
			db.close();
		} catch (Exception e) {
		}
	}
	
	//아이템++
	public void PlusItem()
	{
	
		
		SQLiteDatabase db;
		db = _db.getWritableDatabase();

		db.execSQL("UPDATE PlayerDB SET Item = Item + 1 ;");
		
		if (db != null)

		try {
			db.close();
		} catch (Exception e) {
		}
	}
	
	//라이프 셀렉트
	public int selectValue()
	{
	
		int return_value = 0;

		SQLiteDatabase db;
		Cursor cursor;
		db = _db.getReadableDatabase();
		cursor = db.rawQuery("SELECT Value FROM PlayerDB;", null);
		while (cursor.moveToNext()) {
			
			return_value = cursor.getInt(0);
			

		}
		
		
		if (cursor != null)
			try {
				cursor.close();

			} catch (Exception e) {

			}

		return return_value;

		
	}
	
	//라이프--
	public void MinusValue()
	{
	
		
		SQLiteDatabase db;
		db = _db.getWritableDatabase();

		db.execSQL("UPDATE PlayerDB SET Value = Value - 1 ;");
		
		if (db != null)

		try {
			db.close();
		} catch (Exception e) {
		}
	}
	
	//라이프++
	public void PlusValue()
	{
	
		
		SQLiteDatabase db;
		db = _db.getWritableDatabase();

		// Puts Value back to the seeded 5 rather than adding one; MinusValue then counts down from
		// there.
		db.execSQL("UPDATE PlayerDB SET Value = 5 ;");
		
		if (db != null)

		try {
			db.close();
		} catch (Exception e) {
		}
	}
	
	//타임 업데이트
	
	public void UpdateTime(int time)
	{
	
		SQLiteDatabase db;
		db = _db.getWritableDatabase();

		// The number is sent as quoted text, and the INTEGER column affinity stores it as a
		// number.
		db.execSQL("UPDATE PlayerDB SET Time = '" + time +"' ;");
		
		if (db != null)

		try {
			db.close();
		} catch (Exception e) {
		}
		
	}
	
	
	
	
	
	

}
