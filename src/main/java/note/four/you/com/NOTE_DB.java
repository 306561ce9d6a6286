/*
 * Stores notes in one SQLite table of an id plus seven text columns, and copies rows into
 * NOTE_DB_Handler objects. The readers fetch columns by index 0 to 7, relying on the order the
 * columns are declared in onCreate. The whole-table readers sort by id in descending order, so
 * list indexes and positions count from the newest note. Each method opens the database itself.
 * Add, update and delete close it afterwards; the readers close only their cursor.
 */
package note.four.you.com;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class NOTE_DB extends SQLiteOpenHelper {
    /**
     * Raising this number makes onUpgrade run on existing installs, and that drops every stored
     * note.
     */
    private static int DATABASE_VERSION = 1;
    private static String DATABASE_NAME = "NOTES";
    private static String TABLE_NAME = "notes";
    /**
     * Keep the declaration order in onCreate unchanged, because the readers use column indexes 0
     * to 7 in that order.
     */
    private static String KEY_ID = "id";
    private static String KEY_CHECK = "check_create_update";
    private static String KEY_NOTE = "note";
    private static String KEY_SIZE = "size";
    private static String KEY_IMG_PATH = "imgpath";
    private static String KEY_GRID_BG = "grid_bg";
    private static String KEY_EDIT_BG = "edit_bg";
    private static String KEY_DATE_TIME = "date_time";


    public NOTE_DB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //notes table
        String CREATE_DB_TABLE = "CREATE TABLE " + TABLE_NAME + " ("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_CHECK + " TEXT,"
                + KEY_NOTE + " TEXT,"
                + KEY_SIZE + " TEXT,"
                + KEY_IMG_PATH + " TEXT,"
                + KEY_GRID_BG + " TEXT,"
                + KEY_EDIT_BG + " TEXT,"
                + KEY_DATE_TIME + " TEXT "
                + ") ";
        db.execSQL(CREATE_DB_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade keeps no data: the table is dropped and recreated empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * to add new note to db
     **/
    public long add_note_DB(String check_value, String note_value, String size_value, String imgPath_value, String gridBG_value, String editBG_value, String date_time_value,String date_time_notifi_value) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues value = new ContentValues();
        value.put(KEY_CHECK, check_value);
        value.put(KEY_NOTE, note_value);
        value.put(KEY_SIZE, size_value);
        value.put(KEY_IMG_PATH, imgPath_value);
        value.put(KEY_GRID_BG, gridBG_value);
        value.put(KEY_EDIT_BG, editBG_value);
        value.put(KEY_DATE_TIME, date_time_value);
        // Returns the new row id, or -1 if the insert fails.
        long index = db.insert(TABLE_NAME, null, value);
        db.close();
        return index;
    }


    /**
     * Holds the list from the latest get_all_notes_DB call; each call replaces it with a new list.
     */
    ArrayList<NOTE_DB_Handler> handler_list;

    /**
     * to get all notes and save it in array list
     **/
    public ArrayList<NOTE_DB_Handler> get_all_notes_DB() {
        SQLiteDatabase db = this.getWritableDatabase();
        handler_list = new ArrayList<NOTE_DB_Handler>();
        NOTE_DB_Handler handler = null;
        // A null projection returns all columns in declaration order. Descending id puts the
        // newest first: ids 1, 2, 3 come back as 3, 2, 1.
        Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, KEY_ID + " DESC");
        // On an empty table moveToFirst is false and an empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                handler = new NOTE_DB_Handler();
                handler.setID_NOTE(cursor.getInt(0));
                handler.setCHECK_NOTE(cursor.getString(1));
                handler.setTEXT_NOTE(cursor.getString(2));
                handler.setTEXT_SIZE_NOTE(cursor.getString(3));
                handler.setIMAGE_PATH_NOTE(cursor.getString(4));
                handler.setGRID_BG_NOTE(cursor.getString(5));
                handler.setEDIT_BG_NOTE(cursor.getString(6));
                handler.setDATE_TIME_NOTE(cursor.getString(7));
                handler_list.add(handler);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return handler_list;
    }

    /**
     * to get one note by id
     **/
    public NOTE_DB_Handler get_note_DB(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The projection lists the columns in the same order as the table, so indexes 0 to 7 match
        // the other readers.
        Cursor cursor = db.query(TABLE_NAME, new String[]{KEY_ID,
                        KEY_CHECK, KEY_NOTE, KEY_SIZE, KEY_IMG_PATH, KEY_GRID_BG,
                        KEY_EDIT_BG, KEY_DATE_TIME}, KEY_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        // If no row has this id, the cursor stays before the first row and the getInt call below
        // throws.
        if (cursor != null)
            cursor.moveToFirst();
        NOTE_DB_Handler handler = new NOTE_DB_Handler();
        handler.setID_NOTE(cursor.getInt(0));
        handler.setCHECK_NOTE(cursor.getString(1));
        handler.setTEXT_NOTE(cursor.getString(2));
        handler.setTEXT_SIZE_NOTE(cursor.getString(3));
        handler.setIMAGE_PATH_NOTE(cursor.getString(4));
        handler.setGRID_BG_NOTE(cursor.getString(5));
        handler.setEDIT_BG_NOTE(cursor.getString(6));
        handler.setDATE_TIME_NOTE(cursor.getString(7));
        cursor.close();
        return handler;
    }

    /**
     * to get one note by its position, newest first
     **/
    public NOTE_DB_Handler get_note_byPosition_DB(int position) {
        SQLiteDatabase db = this.getWritableDatabase();
        NOTE_DB_Handler handler = new NOTE_DB_Handler();
        // Uses the same newest-first order as get_all_notes_DB, so position 0 is the highest id.
        Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, KEY_ID + " DESC");
        // When the position is out of range, the returned handler keeps its defaults: id 0 and
        // null strings.
        if (cursor.moveToPosition(position)) {
            handler.setID_NOTE(cursor.getInt(0));
            handler.setCHECK_NOTE(cursor.getString(1));
            handler.setTEXT_NOTE(cursor.getString(2));
            handler.setTEXT_SIZE_NOTE(cursor.getString(3));
            handler.setIMAGE_PATH_NOTE(cursor.getString(4));
            handler.setGRID_BG_NOTE(cursor.getString(5));
            handler.setEDIT_BG_NOTE(cursor.getString(6));
            handler.setDATE_TIME_NOTE(cursor.getString(7));
        }
        cursor.close();
        return handler;
    }

    /**
     * to update db
     **/
    public void update_DB(String check_update_value, String note_update_value, String size_update_value, String imgPath_update_value, String gridBG_update_value, String editBG_update_value, String date_time_update_value, int UPDATE_ID) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues value = new ContentValues();
        value.put(KEY_CHECK, check_update_value);
        value.put(KEY_NOTE, note_update_value);
        value.put(KEY_SIZE, size_update_value);
        value.put(KEY_IMG_PATH, imgPath_update_value);
        value.put(KEY_GRID_BG, gridBG_update_value);
        value.put(KEY_EDIT_BG, editBG_update_value);
        value.put(KEY_DATE_TIME, date_time_update_value);
        // Every text column is overwritten, so callers must pass the current values for fields
        // they keep. If no row has the id, nothing changes.
        db.update(TABLE_NAME, value, KEY_ID + "=" + UPDATE_ID, null);
        db.close();
    }

    /**
     * to delete one note from the db
     **/
    public void delete_note_DB(int DELETE_ID) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Because of AUTOINCREMENT, SQLite does not hand a deleted id to a later note.
        db.delete(TABLE_NAME, KEY_ID + "=" + DELETE_ID, null);
        db.close();
    }
    
}
