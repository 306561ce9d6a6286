/*
 * Shows the to-do list kept in the "tasks" table and lets the user add a task, share all tasks as
 * text, delete every task, or delete one row's task. Each change opens its own writable database
 * through a fresh helper, runs one insert or delete, closes it, then calls updateUI to requery and
 * rebind the list. The cursor behind the list and its readable database stay open in fields until
 * the next refresh replaces them.
 */
package note.four.you.com;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ShareActionProvider;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class TO_DO_LIST extends Activity {
	/**
	 * Readable database behind the current cursor; updateUI closes both together before opening
	 * new ones.
	 */
	SQLiteDatabase sqlDB;
	private TO_DO_LIST_DBhelper helper;
	ListView list_of_toDoList;
	String sqlDeleteAll;
	TextView tv;
	/**
	 * Collects the text to share; it is reset after each send so the next share starts empty.
	 */
	String s = "";
	private ShareActionProvider mShareActionProvider;
	Cursor cursor;
	private ListAdapter listAdapter;
	ActionBar bar;
	Intent intent;
	Context context;
	CheckBox done;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_to_do_list);

		AdView mAdView2 = (AdView) findViewById(R.id.AdView2);
		AdRequest adRequest2 = new AdRequest.Builder().build();
		mAdView2.loadAd(adRequest2);

		bar = getActionBar();
		bar.setDisplayShowCustomEnabled(true);
		bar.setDisplayShowTitleEnabled(false);
		bar.setDisplayShowHomeEnabled(false);
		bar.setDisplayHomeAsUpEnabled(true);
		list_of_toDoList = (ListView) findViewById(R.id.list);
		tv = (TextView) findViewById(R.id.taskTextView);
		updateUI();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.to_do_list_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			// The up arrow enabled in onCreate just closes this screen.
			finish();
			break;

		case R.id.share:
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			// Each task is prefixed by a newline, so tasks "milk" and "eggs" give "\nmilk\neggs",
			// with a leading newline.
			for (int i = 0; i < list_of_toDoList.getAdapter().getCount(); i++) {
				// read from the adapter, rows scrolled off screen have no child view
				Cursor row = (Cursor) list_of_toDoList.getAdapter().getItem(i);
				s = s + "\n" + row.getString(row.getColumnIndex("task"));
			}
			sendIntent.putExtra(Intent.EXTRA_TEXT, s);
			startActivity(sendIntent);
			s = "";
			break;

		case R.id.delete_tasks:
			AlertDialog.Builder DELETE_builder = new AlertDialog.Builder(TO_DO_LIST.this);
			DELETE_builder.setTitle(getString(R.string.DeleteTasks));
			DELETE_builder.setMessage(getString(R.string.areYou_task));
			DELETE_builder.setPositiveButton(getString(R.string.ok),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							helper = new TO_DO_LIST_DBhelper(TO_DO_LIST.this);
							// This local shadows the sqlDB field, so the close below shuts only
							// this write connection, not the one behind the list's cursor.
							SQLiteDatabase sqlDB = helper.getWritableDatabase();
							sqlDeleteAll = String.format("DELETE FROM %s","tasks");
							sqlDB.execSQL(sqlDeleteAll);
							sqlDB.close();
							updateUI();
							}});
			DELETE_builder.setNegativeButton(getString(R.string.Cancel), null);
			DELETE_builder.create().show();

			break;

		case R.id.add:
			AlertDialog.Builder ADD_builder = new AlertDialog.Builder(this);
			ADD_builder.setTitle(getString(R.string.addTask));
			final EditText inputField = new EditText(this);
			inputField.setBackgroundResource(R.drawable.default_bg);
			ADD_builder.setView(inputField);
			ADD_builder.setPositiveButton(getString(R.string.Add),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface,
								int i) {
							String task = inputField.getText().toString();
							helper = new TO_DO_LIST_DBhelper(TO_DO_LIST.this);
							SQLiteDatabase db = helper
									.getWritableDatabase();
							ContentValues values = new ContentValues();
							values.clear();
							values.put("task", task);
							// The table has no unique constraint on task, so this conflict mode
							// never skips anything: duplicate and empty texts are stored as new
							// rows.
							db.insertWithOnConflict("tasks", null, values,
									SQLiteDatabase.CONFLICT_IGNORE);
							db.close();
							updateUI();
						}
					});
			ADD_builder.setNegativeButton(getString(R.string.Cancel),
					null);
			ADD_builder.create().show();
			break;
		}
		// True is returned for every item, including ones no case handles.
		return true;
	}

	private void updateUI() {
		// Requeries the whole table and sets a new adapter, so each change to the table must call
		// this afterwards. The previous cursor and its database are closed first.
		if (cursor != null) {
			// On the first call the cursor is null, so there is nothing to close yet.
			cursor.close();
			sqlDB.close();
		}
		helper = new TO_DO_LIST_DBhelper(TO_DO_LIST.this);
		sqlDB = helper.getReadableDatabase();
		// The _id column must be selected because SimpleCursorAdapter requires it, even though
		// only task is displayed.
		cursor = sqlDB.query("tasks", new String[] { "_id", "task" }, null,
				null, null, null, null);
		listAdapter = new SimpleCursorAdapter(this, R.layout.to_do_list_view,
				cursor, new String[] { "task" },
				new int[] { R.id.taskTextView }, 0);
		list_of_toDoList.setAdapter(listAdapter);
	}

	// Deletes the task shown in the row containing the clicked view.
	public void click(View view) {
		// The clicked view and the task's TextView must share a parent in the row layout, or
		// findViewById returns null.
		View parent = (View) view.getParent();
		TextView taskTextView = (TextView) parent
				.findViewById(R.id.taskTextView);
		String task = taskTextView.getText().toString();
		String sql = String.format("DELETE FROM %s WHERE %s = ?", "tasks",
				"task");
		helper = new TO_DO_LIST_DBhelper(TO_DO_LIST.this);
		SQLiteDatabase sqlDB = helper.getWritableDatabase();
		// Matching on text rather than _id removes every row with the same task, so duplicates of
		// the clicked task disappear together.
		sqlDB.execSQL(sql, new Object[] { task });
		sqlDB.close();
		updateUI();
	}

}
