/*
 * Activity screen where a note is dictated or typed, styled with a text size and one of nine
 * background frames, then saved, shared or left. onCreate reads the launching Intent's extras, and
 * when KEY_check is true it loads an existing note's text, date, size and frame and reapplies that
 * styling. The fields size, Edit_BG_frame, Grid_BG and ID carry state from onCreate and the menu
 * dialogs to the Save action, which calls NOTE_DB's update_DB for an existing note or add_note_DB
 * for a new one. click starts speech recognition with request code 100, and onActivityResult
 * replaces the note text with the first result.
 */
package note.four.you.com;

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
import android.speech.RecognizerIntent;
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;

public class VoiceNote extends Activity {

	/**
	 * True when an existing note is being edited, taken from the KEY_check extra; Save uses it to
	 * choose update_DB with ID or add_note_DB.
	 */
	boolean check; 
	LinearLayout voiceLayout;
	TextView TV_Voice_Update_Create;
	ActionBar bar;
	GridView frame_GRID;
	AlertDialog.Builder alert_frame_GRID, alert_size ;
	AlertDialog alertDialog_frame_GRID, alertDialog_size ;
	TextView TV_Voice_Note;
	EditText Edit_Voice_Note;
	// ImageButton to speak and listen
	ImageButton ImgeBtn_Voice_Note; 

	/**
	 * Key of the note being edited; set only in edit mode and only passed to update_DB.
	 */
	int ID; 
	/**
	 * Size name ("small", "large", "xlarge" or "normal"); stays "" for a new note until the Size
	 * dialog sets it, and is saved as is.
	 */
	String size = "" ;
	String check_create_update; 
	String text; 
	/**
	 * Raw frame name from the KEY_Edit_BG extra; unlike Edit_BG_frame it is never written back.
	 */
	String Edit_BG = "";
	/**
	 * Grid value from the extra, passed unchanged to update_DB; new notes use Grid_BG_default
	 * instead.
	 */
	String Grid_BG;
	String Date_Time;
	String search = "";
	Context context = this;
	String Grid_BG_default = "VoiceNote";
	/**
	 * Frame name that Save stores; set only when onCreate recognizes frame0 to frame8 or the user
	 * picks a grid cell, otherwise it stays "".
	 */
	String Edit_BG_frame = "";   // to save it in Db 
	NOTE_DB db;

	/**
	 * Index i holds drawable frame i, so grid position pos, the name "frame"+pos and the switch
	 * cases in the grid listener must stay in this same order.
	 */
	int[] frames_id = {R.drawable.frame0, R.drawable.frame1 , R.drawable.frame2 ,R.drawable.frame3 ,R.drawable.frame4 , R.drawable.frame5 ,R.drawable.frame6 ,R.drawable.frame7 ,R.drawable.frame8};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voice_note);
		
		bar = getActionBar();
		bar.setDisplayShowCustomEnabled(true);
		bar.setDisplayShowTitleEnabled(false);
		bar.setDisplayShowHomeEnabled(false);               
		// Shows the up arrow, whose clicks arrive in onOptionsItemSelected as android.R.id.home.
		bar.setDisplayHomeAsUpEnabled(true);  // android.R.id.home

		voiceLayout =  (LinearLayout) findViewById(R.id.voiceLayout); 
		
		ImgeBtn_Voice_Note = (ImageButton) findViewById(R.id.ImgBtn_Voice_Note_id);
		TV_Voice_Note = (TextView) findViewById(R.id.TV_Voice_Note_id);
		TV_Voice_Update_Create = (TextView) findViewById(R.id.TV_Voice_Create_Update_id);
		Edit_Voice_Note = (EditText) findViewById(R.id.Edit_Voice_Note_id);
		
		// Stamps the header with the current date and time; in edit mode it is overwritten below
		// with the stored Date_Time.
		TV_Voice_Note.setText(getTodaysDate()+"\n"+getCurrentTime());  
		
		Typeface myTypeface = Typeface.createFromAsset( getAssets(), "fonts/andlso.ttf");
		Edit_Voice_Note.setTypeface(myTypeface);
		
		// Every later branch depends on this flag; extras are read again for each key.
		check = this.getIntent().getExtras().getBoolean("KEY_check") ;
		if ( check == true){
			// editing an existing note
			ID = this.getIntent().getExtras().getInt("KEY_ID") ;
			check_create_update = this.getIntent().getExtras().getString( "KEY_check_create_update" ) ;
			
			text = this.getIntent().getExtras().getString("KEY_text");
			size = this.getIntent().getExtras().getString("KEY_size");
			Grid_BG = this.getIntent().getExtras().getString("KEY_Grid_BG");
			Edit_BG = this.getIntent().getExtras().getString("KEY_Edit_BG");
			Date_Time = this.getIntent().getExtras().getString("KEY_Date_Time");
			
			TV_Voice_Note.setText(Date_Time);   
			// Default label; the check_create_update test below replaces it with create for "a"
			// and update for "b", so a note keeps the create label until Save has run update_DB on
			// it once.
			TV_Voice_Update_Create.setText( getString(R.string.update) );
			
			Edit_Voice_Note.setText(text);

			if( check_create_update.equals("a") ){
				TV_Voice_Update_Create.setText( getString(R.string.create) );
			}else if( check_create_update.equals("b") ){
				TV_Voice_Update_Create.setText( getString(R.string.update) );
			}
				
			// "normal" and any unknown name keep the layout's text size; the others set sizes in
			// sp, matching the Size dialog (13, 25, 30).
			if( size.equals("normal")){
				// keep the default text size
			}else if( size.equals("small")){
				Edit_Voice_Note.setTextSize( 13 );
			}else if( size.equals("large")){
				Edit_Voice_Note.setTextSize( 25 );
			}else if( size.equals("xlarge")){
				Edit_Voice_Note.setTextSize( 30 );
			}			
			
			// Each branch applies the same styling as the matching grid position in the frames
			// dialog: layout background, action bar color, text color, microphone icon, and a 0
			// resource that removes the EditText's own background. Frames 1, 4, 5, 6 and 7 use
			// white text, the rest black. A name outside frame0 to frame8 applies nothing and
			// leaves Edit_BG_frame empty.
			if( Edit_BG.equals("frame0") ){
				voiceLayout.setBackgroundResource( R.drawable.frame0 );
				bar.setBackgroundDrawable( new ColorDrawable(Color.parseColor("#eb755e")) );
				
				Edit_Voice_Note.setTextColor( Color.parseColor("#000000") );
				TV_Voice_Note.setTextColor( Color.parseColor("#000000") );
				TV_Voice_Update_Create.setTextColor( Color.parseColor("#000000") );
				ImgeBtn_Voice_Note.setBackgroundResource( R.drawable.microphone_white );
				Edit_Voice_Note.setBackgroundResource( 0 );
				
				Edit_BG_frame = "frame0";
				
			}else if( Edit_BG.equals("frame1") ){
				voiceLayout.setBackgroundResource( R.drawable.frame1 );
				bar.setBackgroundDrawable( new ColorDrawable(Color.parseColor("#3e5d54")) );
				
				Edit_Voice_Note.setTextColor( Color.parseColor("#ffffff") );
				TV_Voice_Note.setTextColor( Color.parseColor("#ffffff") );
				TV_Voice_Update_Create.setTextColor( Color.parseColor("#ffffff") );
				
				ImgeBtn_Voice_Note.setBackgroundResource( R.drawable.microphone_white );
				Edit_Voice_Note.setBackgroundResource( 0 );
				
				Edit_BG_frame = "frame1";
				
			}else if( Edit_BG.equals("frame2") ){
				voiceLayout.setBackgroundResource( R.drawable.frame2 );
				Edit_BG_frame = "frame2";
				
				bar.setBackgroundDrawable( new ColorDrawable(Color.parseColor("#0752d5")) );  
				
				Edit_Voice_Note.setTextColor( Color.parseColor("#000000") );
				TV_Voice_Note.setTextColor( Color.parseColor("#000000") );
				TV_Voice_Update_Create.setTextColor( Color.parseColor("#000000") );

				ImgeBtn_Voice_Note.setBackgroundResource( R.drawable.microphone_white );
				Edit_Voice_Note.setBackgroundResource( 0 );
				
			}else if( Edit_BG.equals("frame3") ){
				voiceLayout.setBackgroundResource( R.drawable.frame3 );
				bar.setBackgroundDrawable( new ColorDrawable(Color.parseColor("#f9bd75")) );
				
				Edit_Voice_Note.setTextColor( Color.parseColor("#000000") );
				TV_Voice_Note.setTextColor( Color.parseColor("#000000") );
				TV_Voice_Update_Create.setTextColor( Color.parseColor("#000000") );
				
				ImgeBtn_Voice_Note.setBackgroundResource( R.drawable.microphone_white );
				Edit_Voice_Note.setBackgroundResource( 0 );
				
				Edit_BG_frame = "frame3";
				
			}else if( Edit_BG.equals("frame4") ){
				voiceLayout.setBackgroundResource( R.drawable.frame4 );
				bar.setBackgroundDrawable( new ColorDrawable(Color.parseColor("#075c6d")) );
				
				Edit_Voice_Note.setTextColor( Color.parseColor("#ffffff") );
				TV_Voice_Note.setTextColor( Color.parseColor("#ffffff") );
				TV_Voice_Update_Create.setTextColor( Color.parseColor("#ffffff") );
				
				ImgeBtn_Voice_Note.setBackgroundResource( R.drawable.microphone_white );
				Edit_Voice_Note.setBackgroundResource( 0 );
				
				Edit_BG_frame = "frame4";
				
			}else if( Edit_BG.equals("frame5") ){
				voiceLayout.setBackgroundResource( R.drawable.frame5 );
				bar.setBackgroundDrawable( new ColorDrawable(Color.parseColor("#27787b")) );
				
				Edit_Voice_Note.setTextColor( Color.parseColor("#ffffff") );
				TV_Voice_Note.setTextColor( Color.parseColor("#ffffff") );
				TV_Voice_Update_Create.setTextColor( Color.parseColor("#ffffff") );
				
				ImgeBtn_Voice_Note.setBackgroundResource( R.drawable.microphone_white );
				Edit_Voice_Note.setBackgroundResource( 0 );
				
				Edit_BG_frame = "frame5";
				
			}else if( Edit_BG.equals("frame6") ){
				voiceLayout.setBackgroundResource( R.drawable.frame6 );
				bar.setBackgroundDrawable( new ColorDrawable(Color.parseColor("#d88aad")) );
				
				Edit_Voice_Note.setTextColor( Color.parseColor("#ffffff") );
				TV_Voice_Note.setTextColor( Color.parseColor("#ffffff") );
				TV_Voice_Update_Create.setTextColor( Color.parseColor("#ffffff") );
				
				ImgeBtn_Voice_Note.setBackgroundResource( R.drawable.microphone_white );
				Edit_Voice_Note.setBackgroundResource( 0 );
				
				Edit_BG_frame = "frame6";
				
			}else if( Edit_BG.equals("frame7") ){
				voiceLayout.setBackgroundResource( R.drawable.frame7 );
				bar.setBackgroundDrawable( new ColorDrawable(Color.parseColor("#958b32")) );
				
				Edit_Voice_Note.setTextColor( Color.parseColor("#ffffff") );
				TV_Voice_Note.setTextColor( Color.parseColor("#ffffff") );
				TV_Voice_Update_Create.setTextColor( Color.parseColor("#ffffff") );
				
				ImgeBtn_Voice_Note.setBackgroundResource( R.drawable.microphone_white );
				Edit_Voice_Note.setBackgroundResource( 0 );
				
				Edit_BG_frame = "frame7";
				
			}else if( Edit_BG.equals("frame8") ){
				voiceLayout.setBackgroundResource( R.drawable.frame8 );
				bar.setBackgroundDrawable( new ColorDrawable(Color.parseColor("#2ac4f0")) );
				
				Edit_Voice_Note.setTextColor( Color.parseColor("#000000") );
				TV_Voice_Note.setTextColor( Color.parseColor("#000000") );
				TV_Voice_Update_Create.setTextColor( Color.parseColor("#000000") );
				ImgeBtn_Voice_Note.setBackgroundResource( R.drawable.microphone_white );
				Edit_Voice_Note.setBackgroundResource( 0 );
				
				Edit_BG_frame = "frame8";
				
			}
			
			
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu, this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.note_menu, menu);
     
        // The menu items inflated here (Save, Size, backGrounds, share) are handled in
        // onOptionsItemSelected.
        return super.onCreateOptionsMenu(menu);
	}
	
	
	/**
	 * Builds a plain-text send Intent whose body is the header date line, a newline, then the note
	 * text.
	 */
	private Intent getDefaultShareIntent(){
	    Intent intent=new Intent(Intent.ACTION_SEND);
	    intent.setType("text/plain");
	    intent.putExtra(Intent.EXTRA_TEXT, TV_Voice_Note.getText().toString() + "\n"+ Edit_Voice_Note.getText().toString() );
	    return intent;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for every item, including ids not matched below.
		switch(item.getItemId()){
			case android.R.id.home:       // up button in the action bar
				finish();
				break;
			case R.id.Save:
				// An empty note shows a toast and keeps the screen open; whitespace alone counts
				// as text.
				if( Edit_Voice_Note.getText().toString().equals("")){  // nothing to save
					Toast.makeText(context, this.getString( R.string.no_text_toast ), Toast.LENGTH_LONG).show();
				}else{
					// update the existing note
					if ( check == true){
						db = new NOTE_DB( context ); 
						// Writes "b" as the create/update marker, the current size and frame, the
						// unchanged Grid_BG and a fresh date and time, so the stored date becomes
						// the save time, not the original one.
						db.update_DB( "b",Edit_Voice_Note.getText().toString(), size, null, Grid_BG, Edit_BG_frame, getTodaysDate()+"\n"+getCurrentTime(), ID);
						finish();
					}
					
					// brand new note: add it
					if( check == false ){
						db = new NOTE_DB( context ); 
						// A new note is stored with marker "a", which onCreate later shows as the
						// create label, the default grid value and no id argument.
						db.add_note_DB( "a", Edit_Voice_Note.getText().toString(), size, null, Grid_BG_default, Edit_BG_frame, getTodaysDate()+"\n"+getCurrentTime(), null);
						finish();
					}
				}
				break;
			case R.id.Size:
				// Builds the size picker in code; radio ids 1, 2 and 3 map to small, large and
				// xlarge in the listener below, and there is no option to go back to "normal".
				RadioGroup group = new RadioGroup( context );
				group.setLayoutParams( new ViewGroup.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT ,  ViewGroup.LayoutParams.WRAP_CONTENT ) );
				
				RadioButton  small = new RadioButton(context);
				small.setId(1);
				small.setText( getString( R.string.small) );
				small.setTextSize(13);
				small .setTextColor( Color.parseColor("#28797b"));
				
				RadioButton  large = new RadioButton(context);
				large.setId(2);
				large.setText( getString( R.string.large) );
				large.setTextSize(25);
				large .setTextColor( Color.parseColor("#28797b"));
				
				RadioButton  Xlarge = new RadioButton(context);
				Xlarge.setId(3);
				Xlarge.setText( getString( R.string.xlarge) );
				Xlarge.setTextSize(30);
				Xlarge .setTextColor( Color.parseColor("#28797b"));
				
				group.addView(small);
				group.addView(large);
				group.addView(Xlarge);
				
				// The listener reads alertDialog_size, which is assigned further down before
				// show(), so the field is set by the time any button can be checked.
				group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						switch( checkedId ){
						case 1:
							size = "small";
							// change text_size of Editext
							Edit_Voice_Note.setTextSize( 13 );
							// Closes the picker as soon as a size is chosen; the choice only
							// reaches storage when Save runs.
							alertDialog_size.cancel();
							break;
							
						case 2:
							size = "large";
							// change text_size of Editext
							Edit_Voice_Note.setTextSize( 25 );
							alertDialog_size.cancel();
							break;
							
						case 3:
							size = "xlarge";
							// change text_size of Editext
							Edit_Voice_Note.setTextSize( 30 );
							alertDialog_size.cancel();
							break;
						}
					}
				});
					
				LinearLayout layout = new LinearLayout( context );
				layout.addView(group);

				alert_size = new AlertDialog.Builder( context );
				alert_size.setView( layout );
				alertDialog_size = alert_size.create();
				alertDialog_size.show();
					
				break;

				
			case R.id.backGrounds:   // Edit backGround_Grid dialog 
				// Frames dialog: a GridView inflated from frames_grid and filled by
				// Frames_GridAdapter, with a click listener that styles the screen at once.
				alert_frame_GRID = new AlertDialog.Builder( context );
				frame_GRID  = (GridView) ((LayoutInflater) 
				context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.frames_grid,null);
				frame_GRID.setAdapter( new Frames_GridAdapter( context ) );
				
				frame_GRID.setOnItemClickListener( new AdapterView.OnItemClickListener() {
					
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
						// pos indexes frames_id directly, so the adapter's positions must follow
						// the same frame order.
						voiceLayout.setBackgroundResource( frames_id[pos] );
						switch( pos ){
							case 0:
								// Each case records the frame name for Save and repeats the
								// styling onCreate applies for the same frame.
								Edit_BG_frame = "frame0";
								bar.setBackgroundDrawable( new ColorDrawable(Color.parseColor("#eb755e")) );
								
								Edit_Voice_Note.setTextColor( Color.parseColor("#000000") );
								TV_Voice_Note.setTextColor( Color.parseColor("#000000") );
								TV_Voice_Update_Create.setTextColor( Color.parseColor("#000000") );
								ImgeBtn_Voice_Note.setBackgroundResource( R.drawable.microphone_white );
								Edit_Voice_Note.setBackgroundResource( 0 );
								
								break;
							case 1:
								Edit_BG_frame = "frame1";
								bar.setBackgroundDrawable( new ColorDrawable(Color.parseColor("#3e5d54")) );
								
								Edit_Voice_Note.setTextColor( Color.parseColor("#ffffff") );
								TV_Voice_Note.setTextColor( Color.parseColor("#ffffff") );
								TV_Voice_Update_Create.setTextColor( Color.parseColor("#ffffff") );
								
								ImgeBtn_Voice_Note.setBackgroundResource( R.drawable.microphone_white );
								Edit_Voice_Note.setBackgroundResource( 0 );
								
								break;
								
							case 2:
								Edit_BG_frame = "frame2";
								bar.setBackgroundDrawable( new ColorDrawable(Color.parseColor("#0752d5")) );
								
								Edit_Voice_Note.setTextColor( Color.parseColor("#000000") );
								TV_Voice_Note.setTextColor( Color.parseColor("#000000") );
								TV_Voice_Update_Create.setTextColor( Color.parseColor("#000000") );

								ImgeBtn_Voice_Note.setBackgroundResource( R.drawable.microphone_white );
								Edit_Voice_Note.setBackgroundResource( 0 );
								
								break;
								
							case 3:
								Edit_BG_frame = "frame3";
								bar.setBackgroundDrawable( new ColorDrawable(Color.parseColor("#f9bd75")) );
								
								Edit_Voice_Note.setTextColor( Color.parseColor("#000000") );
								TV_Voice_Note.setTextColor( Color.parseColor("#000000") );
								TV_Voice_Update_Create.setTextColor( Color.parseColor("#000000") );
								
								ImgeBtn_Voice_Note.setBackgroundResource( R.drawable.microphone_white );
								Edit_Voice_Note.setBackgroundResource( 0 );
								
								break;
								
							case 4:
								Edit_BG_frame = "frame4";
								bar.setBackgroundDrawable( new ColorDrawable(Color.parseColor("#075c6d")) );
								
								Edit_Voice_Note.setTextColor( Color.parseColor("#ffffff") );
								TV_Voice_Note.setTextColor( Color.parseColor("#ffffff") );
								TV_Voice_Update_Create.setTextColor( Color.parseColor("#ffffff") );
								
								ImgeBtn_Voice_Note.setBackgroundResource( R.drawable.microphone_white );
								Edit_Voice_Note.setBackgroundResource( 0 );
								
								break;
								
							case 5:
								Edit_BG_frame = "frame5";
								bar.setBackgroundDrawable( new ColorDrawable(Color.parseColor("#27787b")) );
								
								Edit_Voice_Note.setTextColor( Color.parseColor("#ffffff") );
								TV_Voice_Note.setTextColor( Color.parseColor("#ffffff") );
								TV_Voice_Update_Create.setTextColor( Color.parseColor("#ffffff") );
								
								ImgeBtn_Voice_Note.setBackgroundResource( R.drawable.microphone_white );
								Edit_Voice_Note.setBackgroundResource( 0 );
								
								break;
								
							case 6:
								Edit_BG_frame = "frame6";
								bar.setBackgroundDrawable( new ColorDrawable(Color.parseColor("#d88aad")) );
								
								Edit_Voice_Note.setTextColor( Color.parseColor("#ffffff") );
								TV_Voice_Note.setTextColor( Color.parseColor("#ffffff") );
								TV_Voice_Update_Create.setTextColor( Color.parseColor("#ffffff") );
								
								ImgeBtn_Voice_Note.setBackgroundResource( R.drawable.microphone_white );
								Edit_Voice_Note.setBackgroundResource( 0 );
								
								break;
								
							case 7:
								Edit_BG_frame = "frame7";
								bar.setBackgroundDrawable( new ColorDrawable(Color.parseColor("#958b32")) );
								
								Edit_Voice_Note.setTextColor( Color.parseColor("#ffffff") );
								TV_Voice_Note.setTextColor( Color.parseColor("#ffffff") );
								TV_Voice_Update_Create.setTextColor( Color.parseColor("#ffffff") );
								
								ImgeBtn_Voice_Note.setBackgroundResource( R.drawable.microphone_white );
								Edit_Voice_Note.setBackgroundResource( 0 );
								
								break;
								
							case 8:
								Edit_BG_frame = "frame8";
								bar.setBackgroundDrawable( new ColorDrawable(Color.parseColor("#2ac4f0")) );
								
								Edit_Voice_Note.setTextColor( Color.parseColor("#000000") );
								TV_Voice_Note.setTextColor( Color.parseColor("#000000") );
								TV_Voice_Update_Create.setTextColor( Color.parseColor("#000000") );
								ImgeBtn_Voice_Note.setBackgroundResource( R.drawable.microphone_white );
								Edit_Voice_Note.setBackgroundResource( 0 );
								
								break;
								
							// An unexpected position changes the layout background only and leaves
							// Edit_BG_frame as it was.
							default:
								break;
							
						}
						// Closes the grid after one pick; alertDialog_frame_GRID is created
						// further down, before any click can reach here.
						alertDialog_frame_GRID.cancel();
					}
				});
				
				alert_frame_GRID.setView( frame_GRID );
				// The positive button only closes the dialog; a chosen frame is already applied,
				// and nothing reaches storage until the menu Save.
				alert_frame_GRID.setPositiveButton("Save", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				alertDialog_frame_GRID = alert_frame_GRID.create();
				alertDialog_frame_GRID.show();
				
				// The window is taken after show(), then sized to its content and centered on
				// screen.
				Window window = alertDialog_frame_GRID.getWindow() ;
				window.setLayout( ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT);
				window.setGravity( Gravity.CENTER );
				
				break;
			
			
			case R.id.share:
				Intent i = getDefaultShareIntent();
				// Starts the send Intent directly, without a chooser.
				this.startActivity(i);
				break;
				
			}
		
		return true;
	}
	
	
	/**
	 * Its public (View) signature lets a layout onClick attribute bind it, for example to the
	 * microphone button.
	 */
	public void click( View v){
		
		Intent i = new Intent( RecognizerIntent.ACTION_RECOGNIZE_SPEECH );
		// Passes this class's package name as the calling package.
		i.putExtra( RecognizerIntent.EXTRA_CALLING_PACKAGE , getClass().getPackage().getName() );
		i.putExtra( RecognizerIntent.EXTRA_LANGUAGE_MODEL , RecognizerIntent.LANGUAGE_MODEL_FREE_FORM ); // free-form dictation
		
		// Fixes the recognition language to this tag whatever the device locale is.
		i.putExtra( RecognizerIntent.EXTRA_LANGUAGE , "ar-EG" );
		
		try{
			// Request code 100 must match the test in onActivityResult or the result is ignored.
			startActivityForResult( i, 100 ); // request code checked in onActivityResult
			
		}catch( Exception e ){
			// Starting the recognizer throws when no activity can handle it; this catch turns that
			// into a short toast.
			Toast.makeText( getApplicationContext(), getString(R.string.no_mic_support) , Toast.LENGTH_SHORT).show();
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled recognition or other request codes leave the note text as it was.
		if( requestCode == 100 && resultCode ==  RESULT_OK ){
			ArrayList<String> arr = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			
			// Replaces the whole note with the first result, the one the recognizer ranks most
			// likely, instead of appending, so earlier text is lost on each dictation.
			Edit_Voice_Note.setText( arr.get(0) );
		}
	}
	
	
	
	
	/**
	 * Builds "day/month/year " with no zero padding; Calendar.MONTH counts from 0, so the +1 makes
	 * the third month print as 3. The trailing space ends up before the newline when joined with
	 * getCurrentTime.
	 */
	private String getTodaysDate() {
		Calendar c = Calendar.getInstance();
		int day=c.get(Calendar.DATE);
		int month=c.get(Calendar.MONTH)+1;
		int year=c.get(Calendar.YEAR);
		String date = day+"/"+month+"/"+year+" ";
		return date;
		}
	
	/**
	 * Builds a 24-hour "hour:minute" with no zero padding, so hour 9 and minute 5 give "9:5".
	 */
	private String getCurrentTime() {
		Calendar c = Calendar.getInstance();
		int hour=c.get(Calendar.HOUR_OF_DAY);
		int minute=c.get(Calendar.MINUTE);
		String time = hour+":"+minute;
		return time;
		}
	
}
