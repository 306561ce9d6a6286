/*
 * Creates the SQLite database behind the to-do list, holding a single "tasks" table with an
 * autoincrement _id and a text task column. On any upgrade it drops the table and builds it again,
 * discarding all stored tasks.
 */
package note.four.you.com;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TO_DO_LIST_DBhelper extends SQLiteOpenHelper{

	private static final String DATABASE_NAME="TO_DO_LIST";
	private static final String table1 = "tasks";
    private static final String task="task";
	/**
	 * Raising this value makes onUpgrade run on existing installs.
	 */
	private static final int DATABASE_VERSION=1;
	public TO_DO_LIST_DBhelper(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase sqlDB) {
		String sqlCreate = String.format("CREATE TABLE %s (_id INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT)", table1, task);
	    sqlDB.execSQL(sqlCreate);
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqlDB, int oldVersion, int newVersion) {
		sqlDB.execSQL("DROP TABLE IF EXISTS " + table1);
		onCreate(sqlDB);
	}

}
