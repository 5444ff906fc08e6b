/*
 * Holds one stage number together with its clear flag value.
 */
package com.jaldenix.db;

public class DB_Item {
	public int Stage;
	public int Clear;
	

	public DB_Item(int stage,int clear)
	{
		this.Stage = stage;
		this.Clear = clear;
		
		
		
	}
	
}
