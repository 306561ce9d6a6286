/*
 * Runs the screen for writing or editing one text note, then saving it through NOTE_DB or sharing
 * it as plain text. onCreate reads the launching intent's extras. When KEY_check is true, it fills
 * the editor from an existing note and reapplies that note's saved size and frame. The Size and
 * backGrounds menu dialogs change the shared fields size and Edit_BG_frame and restyle the views
 * straight away. Save reads those fields, along with ID, Grid_BG and check, to choose between
 * updating the existing row and inserting a new one.
 */
package note.four.you.com;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

@SuppressLint("NewApi")
public class TextNote extends Activity {

	/**
	 * Created anew on each save; it is not opened in onCreate.
	 */
	NOTE_DB db;
	Context context = TextNote.this;
	AlertDialog.Builder alert_size, alert_frame_GRID;
	AlertDialog alertDialog_size, alertDialog_frame_GRID;
	GridView frame_GRID;
	ActionBar bar;
	/**
	 * Grid_BG_default is the grid background stored with every new note. Grid_BG holds an existing
	 * note's value so that an update writes it back unchanged. Edit_BG_frame stays "" until a
	 * frame is restored or picked, and is saved as "" in that case.
	 */
	String size = "", Grid_BG_default = "TextNote", Edit_BG_frame = "",Grid_BG;
	int ID;
	/**
	 * True when the intent carries an existing note; it decides between update_DB and add_note_DB
	 * on save.
	 */
	boolean check;
	LinearLayout textLayout;
	EditText Edit_Text_Note;

	/**
	 * check_create_update is expected to be "a" (created) or "b" (updated); saving an existing
	 * note always writes "b".
	 */
	String search = "", check_create_update, Edit_BG = "" ,text, Date_Time;
	TextView TV_Text_Note, TV_Text_Update_Create;
	/**
	 * The index in this array is the grid position. Position 3 gives R.drawable.frame3, and case 3
	 * of the click switch records "frame3", so the array and those cases must keep the same order.
	 */
	int[] frames_id = { R.drawable.frame0, R.drawable.frame1, R.drawable.frame2,
			R.drawable.frame3, R.drawable.frame4, R.drawable.frame5, R.drawable.frame6,
			R.drawable.frame7, R.drawable.frame8 };

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_text_note);
		// Shows a custom action bar with no title or icon, plus the up arrow that
		// onOptionsItemSelected maps to finish().
		bar = getActionBar();
		bar.setDisplayShowCustomEnabled(true);
		bar.setDisplayShowTitleEnabled(false);
		bar.setDisplayShowHomeEnabled(false);
		bar.setDisplayHomeAsUpEnabled(true);
		textLayout = (LinearLayout) this.findViewById(R.id.textLayout);
		TV_Text_Note = (TextView) findViewById(R.id.TV_Text_Note_id);
		TV_Text_Update_Create = (TextView) findViewById(R.id.TV_Text_Create_Update_id);
		Edit_Text_Note = (EditText) findViewById(R.id.Edit_Text_Note_id);
		
		// Default timestamp for a new note; for an existing note it is replaced below by the
		// stored Date_Time.
		TV_Text_Note.setText(getTodaysDate()+ "\n" + getCurrentTime());
		
		Typeface myTypeface = Typeface.createFromAsset(getAssets(),"fonts/andlso.ttf");
		Edit_Text_Note.setTypeface(myTypeface);

		// The launching intent must carry an extras bundle containing KEY_check.
		check = this.getIntent().getExtras().getBoolean("KEY_check");

		// For an existing note, the extras must include non-null check_create_update, size and
		// Edit_BG strings, because equals is called on each of them.
		if (check == true) {
			ID = this.getIntent().getExtras().getInt("KEY_ID");
			check_create_update = this.getIntent().getExtras().getString("KEY_check_create_update");
			text = this.getIntent().getExtras().getString("KEY_text");
			size = this.getIntent().getExtras().getString("KEY_size");
			Grid_BG = this.getIntent().getExtras().getString("KEY_Grid_BG");
			Edit_BG = this.getIntent().getExtras().getString("KEY_Edit_BG");
			Date_Time = this.getIntent().getExtras().getString("KEY_Date_Time");

			TV_Text_Update_Create.setText(this.getString(R.string.update));
			TV_Text_Note.setText(Date_Time);
			Edit_Text_Note.setText(text);
			
			// Any value other than "a" or "b" leaves the update label set just above.
			if(check_create_update.equals("a")){
				TV_Text_Update_Create.setText(this.getString(R.string.create));
			}else if(check_create_update.equals("b")){
				TV_Text_Update_Create.setText(this.getString(R.string.update));
			}

			
			// "normal", or any unknown value, keeps the layout's own text size; the three sizes
			// set here match the Size dialog: 13, 25 and 30.
			if (size.equals("normal")) {}else{
				if(size.equals("small")){
					Edit_Text_Note.setTextSize(13);
				}else if(size.equals("large")){
					Edit_Text_Note.setTextSize(25);
				}else if(size.equals("xlarge")){
					Edit_Text_Note.setTextSize(30);
				}
			}
			
			// Restores the saved frame by name. Each branch sets the layout drawable and an action
			// bar colour, uses black or white text to suit the frame, and clears the EditText
			// background so the frame shows through. An unknown name leaves Edit_BG_frame as "".
			if (Edit_BG.equals("frame0")) {
				textLayout.setBackgroundResource(R.drawable.frame0);
				bar.setBackgroundDrawable(new ColorDrawable(Color
						.parseColor("#eb755e")));
				Edit_Text_Note.setTextColor(Color.parseColor("#000000"));
				TV_Text_Note.setTextColor(Color.parseColor("#000000"));
				TV_Text_Update_Create.setTextColor(Color.parseColor("#000000"));
				Edit_Text_Note.setBackgroundResource(0);
				Edit_BG_frame = "frame0";
			} else if (Edit_BG.equals("frame1")) {
				textLayout.setBackgroundResource(R.drawable.frame1);
				bar.setBackgroundDrawable(new ColorDrawable(Color
						.parseColor("#3e5d54")));
				Edit_Text_Note.setTextColor(Color.parseColor("#ffffff"));
				TV_Text_Note.setTextColor(Color.parseColor("#ffffff"));
				TV_Text_Update_Create.setTextColor(Color.parseColor("#ffffff"));
				Edit_Text_Note.setBackgroundResource(0);
				Edit_BG_frame = "frame1";
			} else if (Edit_BG.equals("frame2")) {
				textLayout.setBackgroundResource(R.drawable.frame2);
				Edit_BG_frame = "frame2";
				bar.setBackgroundDrawable(new ColorDrawable(Color
						.parseColor("#0752d5")));
				Edit_Text_Note.setTextColor(Color.parseColor("#000000"));
				TV_Text_Note.setTextColor(Color.parseColor("#000000"));
				TV_Text_Update_Create.setTextColor(Color.parseColor("#000000"));
				Edit_Text_Note.setBackgroundResource(0);
			} else if (Edit_BG.equals("frame3")) {
				textLayout.setBackgroundResource(R.drawable.frame3);
				bar.setBackgroundDrawable(new ColorDrawable(Color
						.parseColor("#f9bd75")));
				Edit_Text_Note.setTextColor(Color.parseColor("#000000"));
				TV_Text_Note.setTextColor(Color.parseColor("#000000"));
				TV_Text_Update_Create.setTextColor(Color.parseColor("#000000"));
				Edit_Text_Note.setBackgroundResource(0);
				Edit_BG_frame = "frame3";
			} else if (Edit_BG.equals("frame4")) {
				textLayout.setBackgroundResource(R.drawable.frame4);
				bar.setBackgroundDrawable(new ColorDrawable(Color
						.parseColor("#075c6d")));
				Edit_Text_Note.setTextColor(Color.parseColor("#ffffff"));
				TV_Text_Note.setTextColor(Color.parseColor("#ffffff"));
				TV_Text_Update_Create.setTextColor(Color.parseColor("#ffffff"));
				Edit_Text_Note.setBackgroundResource(0);
				Edit_BG_frame = "frame4";
			} else if (Edit_BG.equals("frame5")) {
				textLayout.setBackgroundResource(R.drawable.frame5);
				bar.setBackgroundDrawable(new ColorDrawable(Color
						.parseColor("#27787b")));
				Edit_Text_Note.setTextColor(Color.parseColor("#ffffff"));
				TV_Text_Note.setTextColor(Color.parseColor("#ffffff"));
				TV_Text_Update_Create.setTextColor(Color.parseColor("#ffffff"));
				Edit_Text_Note.setBackgroundResource(0);
				Edit_BG_frame = "frame5";
			} else if (Edit_BG.equals("frame6")) {
				textLayout.setBackgroundResource(R.drawable.frame6);
				bar.setBackgroundDrawable(new ColorDrawable(Color
						.parseColor("#d88aad")));
				Edit_Text_Note.setTextColor(Color.parseColor("#ffffff"));
				TV_Text_Note.setTextColor(Color.parseColor("#ffffff"));
				TV_Text_Update_Create.setTextColor(Color.parseColor("#ffffff"));
				Edit_Text_Note.setBackgroundResource(0);
				Edit_BG_frame = "frame6";
			} else if (Edit_BG.equals("frame7")) {
				textLayout.setBackgroundResource(R.drawable.frame7);
				bar.setBackgroundDrawable(new ColorDrawable(Color
						.parseColor("#958b32")));
				Edit_Text_Note.setTextColor(Color.parseColor("#ffffff"));
				TV_Text_Note.setTextColor(Color.parseColor("#ffffff"));
				TV_Text_Update_Create.setTextColor(Color.parseColor("#ffffff"));
				Edit_Text_Note.setBackgroundResource(0);
				Edit_BG_frame = "frame7";
			} else if (Edit_BG.equals("frame8")) {
				textLayout.setBackgroundResource(R.drawable.frame8);
				bar.setBackgroundDrawable(new ColorDrawable(Color
						.parseColor("#2ac4f0")));
				Edit_Text_Note.setTextColor(Color.parseColor("#000000"));
				TV_Text_Note.setTextColor(Color.parseColor("#000000"));
				TV_Text_Update_Create.setTextColor(Color.parseColor("#000000"));
				Edit_Text_Note.setBackgroundResource(0);
				Edit_BG_frame = "frame8";
			}
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.note_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * The shared text is the timestamp line followed by a newline and the note body, taken as
	 * shown on screen, so unsaved edits are included.
	 */
	private Intent getDefaultShareIntent() {

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, TV_Text_Note.getText().toString()
				+ "\n" + Edit_Text_Note.getText().toString());
		return intent;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for every item, including ones this switch does not handle.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.share:
			Intent i = getDefaultShareIntent();
			startActivity(i);
			break;
		case R.id.Save:
			// An empty note is never saved; the user gets a toast and the screen stays open.
			if (Edit_Text_Note.getText().toString().equals("")) {
				Toast toast = Toast.makeText(context,
						this.getString(R.string.no_text_toast),
						Toast.LENGTH_LONG);
				toast.show();
			} else {

				if (check == true) {
					db = new NOTE_DB(context);
					
					// Updates row ID with the current text, the chosen size, the frame name and a
					// fresh timestamp. Grid_BG is written back as it came in, and the flag is "b"
					// so the note later opens with the update label.
					db.update_DB("b", Edit_Text_Note.getText().toString(),
							size, null, Grid_BG, Edit_BG_frame, getTodaysDate()
									+ "\n" + getCurrentTime(), ID);
					finish();
				}
				if (check == false) {
					db = new NOTE_DB(context);
					
					// Inserts a new row marked "a" with the default grid background "TextNote".
					// size is "" unless the user picked one in the Size dialog.
					db.add_note_DB("a", Edit_Text_Note.getText().toString(),
							size, null, Grid_BG_default, Edit_BG_frame,
							getTodaysDate() + "\n" + getCurrentTime(), null);
					new ShowNotes().finish();
					finish();
				}

			}
			break;
		case R.id.Size:
			// The radio button ids 1, 2 and 3 are the keys the listener below switches on. Each
			// button is drawn at the text size it selects, as a preview.
			final RadioGroup group = new RadioGroup(context);
			group.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			final RadioButton small = new RadioButton(context);
			small.setId(1);
			small.setText(this.getString(R.string.small));
			small.setTextSize(13);
			small.setTextColor(Color.parseColor("#28797b"));
			final RadioButton large = new RadioButton(context);
			large.setId(2);
			large.setText(this.getString(R.string.large));
			large.setTextSize(25);
			large.setTextColor(Color.parseColor("#28797b"));
			final RadioButton Xlarge = new RadioButton(context);
			Xlarge.setId(3);
			Xlarge.setText(this.getString(R.string.xlarge));
			Xlarge.setTextSize(30);
			Xlarge.setTextColor(Color.parseColor("#28797b"));
			group.addView(small);
			group.addView(large);
			group.addView(Xlarge);
			group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {

					// Picking a size stores its name for saving, applies it to the editor and
					// closes the dialog. For example, id 2 sets "large" and 25. There is no button
					// that returns to "normal".
					switch (checkedId) {

					case 1:
						size = "small";
						Edit_Text_Note.setTextSize(13);
						// alertDialog_size is assigned when the dialog is created below, before
						// any button can be clicked, so it is set by the time this runs.
						alertDialog_size.cancel();
						break;
					case 2:
						size = "large";
						Edit_Text_Note.setTextSize(25);
						alertDialog_size.cancel();
						break;
					case 3:
						size = "xlarge";
						Edit_Text_Note.setTextSize(30);
						alertDialog_size.cancel();
						break;
					default:
						break;

					}
				}
			});

			LinearLayout layout = new LinearLayout(context);
			layout.addView(group);

			alert_size = new AlertDialog.Builder(context);
			alert_size.setView(layout);
			alertDialog_size = alert_size.create();
			alertDialog_size.show();
			break;

		case R.id.backGrounds:

			// The frame grid is inflated without a parent because the dialog becomes its container
			// through setView.
			alert_frame_GRID = new AlertDialog.Builder(context);
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			frame_GRID = (GridView) inflater.inflate(R.layout.frames_grid, null);
			frame_GRID.setAdapter(new Frames_GridAdapter(context));
			frame_GRID.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterview, View view,
						int position, long id) {
					// Uses position directly as an index into frames_id, so the adapter must not
					// offer more than the nine entries listed there.
					textLayout.setBackgroundResource(frames_id[position]);

					// Each case mirrors the matching onCreate branch: same name, bar colour and
					// text colour. A change to one side must be made on the other, or a saved
					// frame will reopen styled differently.
					switch (position) {
					case 0:
						Edit_BG_frame = "frame0";
						bar.setBackgroundDrawable(new ColorDrawable(Color
								.parseColor("#eb755e")));
						Edit_Text_Note.setTextColor(Color.parseColor("#000000"));
						TV_Text_Note.setTextColor(Color.parseColor("#000000"));
						TV_Text_Update_Create.setTextColor(Color.parseColor("#000000"));
						Edit_Text_Note.setBackgroundResource(0);

						break;
					case 1:
						Edit_BG_frame = "frame1";
						bar.setBackgroundDrawable(new ColorDrawable(Color
								.parseColor("#3e5d54")));
						Edit_Text_Note.setTextColor(Color.parseColor("#ffffff"));
						TV_Text_Note.setTextColor(Color.parseColor("#ffffff"));
						TV_Text_Update_Create.setTextColor(Color.parseColor("#ffffff"));
						Edit_Text_Note.setBackgroundResource(0);
						break;
					case 2:
						Edit_BG_frame = "frame2";
						bar.setBackgroundDrawable(new ColorDrawable(Color
								.parseColor("#0752d5")));
						Edit_Text_Note.setTextColor(Color.parseColor("#000000"));
						TV_Text_Note.setTextColor(Color.parseColor("#000000"));
						TV_Text_Update_Create.setTextColor(Color.parseColor("#000000"));
						Edit_Text_Note.setBackgroundResource(0);
						break;
					case 3:
						Edit_BG_frame = "frame3";
						bar.setBackgroundDrawable(new ColorDrawable(Color
								.parseColor("#f9bd75")));
						Edit_Text_Note.setTextColor(Color.parseColor("#000000"));
						TV_Text_Note.setTextColor(Color.parseColor("#000000"));
						TV_Text_Update_Create.setTextColor(Color.parseColor("#000000"));
						Edit_Text_Note.setBackgroundResource(0);
						break;
					case 4:
						Edit_BG_frame = "frame4";
						bar.setBackgroundDrawable(new ColorDrawable(Color
								.parseColor("#075c6d")));
						Edit_Text_Note.setTextColor(Color.parseColor("#ffffff"));
						TV_Text_Note.setTextColor(Color.parseColor("#ffffff"));
						TV_Text_Update_Create.setTextColor(Color.parseColor("#ffffff"));
						Edit_Text_Note.setBackgroundResource(0);
						break;

					case 5:
						Edit_BG_frame = "frame5";
						bar.setBackgroundDrawable(new ColorDrawable(Color
								.parseColor("#27787b")));
						Edit_Text_Note.setTextColor(Color.parseColor("#ffffff"));
						TV_Text_Note.setTextColor(Color.parseColor("#ffffff"));
						TV_Text_Update_Create.setTextColor(Color.parseColor("#ffffff"));
						Edit_Text_Note.setBackgroundResource(0);
						break;
					case 6:
						Edit_BG_frame = "frame6";
						bar.setBackgroundDrawable(new ColorDrawable(Color
								.parseColor("#d88aad")));
						Edit_Text_Note.setTextColor(Color.parseColor("#ffffff"));
						TV_Text_Note.setTextColor(Color.parseColor("#ffffff"));
						TV_Text_Update_Create.setTextColor(Color.parseColor("#ffffff"));
						Edit_Text_Note.setBackgroundResource(0);
						break;
					case 7:
						Edit_BG_frame = "frame7";
						bar.setBackgroundDrawable(new ColorDrawable(Color
								.parseColor("#958b32")));
						Edit_Text_Note.setTextColor(Color.parseColor("#ffffff"));
						TV_Text_Note.setTextColor(Color.parseColor("#ffffff"));
						TV_Text_Update_Create.setTextColor(Color.parseColor("#ffffff"));
						Edit_Text_Note.setBackgroundResource(0);
						break;
					case 8:
						Edit_BG_frame = "frame8";
						bar.setBackgroundDrawable(new ColorDrawable(Color
								.parseColor("#2ac4f0")));
						Edit_Text_Note.setTextColor(Color.parseColor("#000000"));
						TV_Text_Note.setTextColor(Color.parseColor("#000000"));
						TV_Text_Update_Create.setTextColor(Color.parseColor("#000000"));
						Edit_Text_Note.setBackgroundResource(0);
						break;

					default:
						break;
					}
					// A click applies the frame immediately and closes the grid; there is no
					// separate confirm step.
					alertDialog_frame_GRID.cancel();
				}
			});

			alert_frame_GRID.setView(frame_GRID);
			// The "Save" button only dismisses the dialog; the frame was already applied when its
			// cell was clicked.
			alert_frame_GRID.setPositiveButton("Save",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.cancel();
						}
					});
			alertDialog_frame_GRID = alert_frame_GRID.create();
			alertDialog_frame_GRID.show();
			// The window is sized and centred after show(), once the dialog window exists, so the
			// grid wraps its content instead of using the default dialog width.
			Window window = alertDialog_frame_GRID.getWindow();
			window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			window.setGravity(Gravity.CENTER);

			break;
		default:
			break;

		}
		return true;
	}

	/**
	 * Builds "day/month/year " from the current calendar with a trailing space. Calendar.MONTH is
	 * zero-based, so the +1 turns index 2 into month 3. Fields are not zero-padded.
	 */
	private String getTodaysDate() {
		
		final Calendar c = Calendar.getInstance();
		int todaysDate = (c.get(Calendar.DATE));
		int currentMonth = (c.get(Calendar.MONTH) + 1);
		int currentYear = c.get(Calendar.YEAR);

		String DATE = todaysDate + "/" + currentMonth + "/" + currentYear + " ";

		return DATE;

	}

	/**
	 * Uses the 24-hour HOUR_OF_DAY without padding, so 9 hours and 5 minutes gives "9:5".
	 */
	private String getCurrentTime() {
		
		final Calendar c = Calendar.getInstance();
		int hour, minutes;
		hour = c.get(Calendar.HOUR_OF_DAY);
		minutes = c.get(Calendar.MINUTE);
		
		String clock = hour+":"+minutes;
		return clock;
	}
}
