package com.jaldenix.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class NM_DB  extends SQLiteOpenHelper {

	public  NM_DB(Context context) {
		 // Schema version 1; raising it makes the framework call onUpgrade on existing installs.
		 super(context, "NMDB.db", null, 1);		
		Log.d("NMDB ", "NMDB");
		
		
		
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.d("CREATE ", "DataBase");

		db.execSQL("CREATE TABLE PlayerDB (Item INTEGER PRIMARY KEY, "
				+"Time INTEGER, "
				+"Value INTEGER, "
				+"Stage INTEGER, "
				+"Clear INTEGER"
				+");");

		// Seeds the single row with Item 3, Time 0, Value 5, Stage 1 and Clear 0; the readers in
		// NM_DBRW rely on this one row.
		db.execSQL("INSERT INTO PlayerDB VALUES(3,0,5,1,0);");

		
		
		 
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d("WP_DB", "Upgrade");
		db.execSQL("DROP TABLE IF EXISTS PlayerDB" );
		onCreate(db);

	}

	

}
