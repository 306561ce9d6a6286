/*
 * Activity screen for writing a note that pairs text with a gallery picture, a text size and a
 * decorative frame, either as a new note or as an edit of one passed in through intent extras.
 * onCreate reads the extras and, when KEY_check is true, restores the text, picture, size and
 * frame into the views; otherwise it starts blank with the current date and time as the header.
 * The picture flows from click through startActivityForResult to onActivityResult, which resolves
 * a file path and an EXIF rotation. The size dialog, the frame grid and the picker write the
 * shared fields size, Edit_BG_frame and ImagePath_String, which the Save menu item later hands to
 * NOTE_DB.
 */
package note.four.you.com;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.Calendar;

public class ImageNote extends Activity
{
	EditText Edit_Image_Note;
	ImageView ImgView_Image_Note;
	TextView TV_Image_Note,TV_Image_Update_Create;

	LinearLayout imageLayout;

	ActionBar  bar;

	AlertDialog alertDialog_size,alertDialog_frame_GRID;
	AlertDialog.Builder alert_size,alert_frame_GRID;

	GridView frame_GRID;

	/**
	 * Size name written by onCreate's restore branch or the size dialog and saved as is; onCreate
	 * maps "small", "large" and "xlarge" to text sizes, and any other value keeps the layout's
	 * default size.
	 */
	String size="";
	String  Image_Path="";
	/**
	 * Frame name from the extras, matched in onCreate against "frame0" to "frame8".
	 */
	String	Edit_BG="";
	String  Grid_TextNote_BG="ImageNote";

	/**
	 * Frame name that Save stores; set by the restore branch or by a grid click, and left as "" if
	 * neither runs.
	 */
	String  Edit_BG_frame="";
	/**
	 * Background value passed for new notes, while edits pass back the Grid_BG they were opened
	 * with.
	 */
	String  Grid_BG_default="ImageNote";

	/**
	 * Row id of the note being edited, passed to update_DB; unused for new notes.
	 */
	int     ID;

	String Grid_BG,text,Date_Time;
	/**
	 * Flag from the extras; "a" labels the header as created and "b" as updated, the same letters
	 * Save passes to add_note_DB and update_DB.
	 */
	String check_create_update;

	/**
	 * True when editing an existing note; decides both the restore in onCreate and update versus
	 * add on Save.
	 */
	boolean check;

	NOTE_DB db;

	/**
	 * Request code 0 for the gallery picker, checked again in onActivityResult.
	 */
	int PickImage_RESULT=0;

	Context context=this;

	String search="";

	/**
	 * Indexed by grid position in the frame dialog, so position n must stay at frame n to agree
	 * with the "frame" + n name the listener records.
	 */
	int[] frames_id={R.drawable.frame0,R.drawable.frame1,R.drawable.frame2,
					 R.drawable.frame3,R.drawable.frame4,R.drawable.frame5,
					 R.drawable.frame6,R.drawable.frame7,R.drawable.frame8};


	Button  btntest;

	/**
	 * Path saved with the note; set only when a restored file exists or the picker returns, and
	 * null otherwise, so Save then passes null.
	 */
	String ImagePath_String;


	/**
	 * Builds the views, then fills them from the extras when editing. getExtras() is used without
	 * a null check, so every caller must supply at least KEY_check.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_note);

		bar=getActionBar();
		bar.setDisplayShowCustomEnabled(true);
	    bar.setDisplayShowTitleEnabled(false);
		bar.setDisplayShowHomeEnabled(false);
		bar.setDisplayHomeAsUpEnabled(true);

		// Keeps the soft keyboard closed when the screen opens so the picture and header stay
		// visible.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		Edit_Image_Note=(EditText)findViewById(R.id.Edit_Image_Note_ID);

		TV_Image_Note=(TextView)findViewById(R.id.TV_Image_Note_id);
		TV_Image_Update_Create=(TextView)findViewById(R.id.TV_Image_Create_Update_id);
		// Default header for a new note; the edit branch replaces it with the stored timestamp.
		TV_Image_Note.setText(getTodaysDate() +"\n" +getCurrentTime());


		ImgView_Image_Note=(ImageView)findViewById(R.id.ImgView_Image_Note_ID);

		imageLayout=(LinearLayout)findViewById(R.id.imageLayout);

		Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/andlso.ttf");
	    Edit_Image_Note.setTypeface(myTypeface);

		Edit_Image_Note.setHint(R.string.imageNoteHint);


		check=getIntent().getExtras().getBoolean("KEY_check");
		if(check)
		{
			ID=getIntent().getExtras().getInt("KEY_ID");
			check_create_update=getIntent().getExtras().getString("KEY_check_create_update");
			size=getIntent().getExtras().getString("KEY_size");
			text=getIntent().getExtras().getString("KEY_text");
			Image_Path=getIntent().getExtras().getString("KEY_Image_Path");
			Grid_BG=getIntent().getExtras().getString("KEY_Grid_BG");
			Edit_BG=getIntent().getExtras().getString("KEY_Edit_BG");
			Date_Time=getIntent().getExtras().getString("KEY_Date_Time");

			TV_Image_Note.setText(Date_Time);
			// Default label for edits; the "a"/"b" checks below may change it.
			TV_Image_Update_Create.setText(getString(R.string.update));
			Edit_Image_Note.setText(text);

			// new File(null) throws NullPointerException, so a note stored without a path lands in
			// the catch and shows the no-image toast; a path whose file is gone shows nothing and
			// leaves ImagePath_String null.
			try
			{
				File Image_File = new File(Image_Path);

				if(Image_File.exists())
				{
					// Decodes the stored file at full size; no EXIF rotation is applied here,
					// unlike onActivityResult.
					Bitmap myBitmap = BitmapFactory.decodeFile(Image_File.getAbsolutePath());

					ImgView_Image_Note.setImageBitmap(myBitmap);
					ImagePath_String=Image_Path;

				}
			} catch(NullPointerException e)
			{
				Toast.makeText(context, getString(R.string.no_image_toast), Toast.LENGTH_LONG).show();
			}



			if(check_create_update.equals("a"))
			{
				TV_Image_Update_Create.setText(getString(R.string.create));
			}

			else if(check_create_update.equals("b"))
			{
				TV_Image_Update_Create.setText(getString(R.string.update));
			}

			// Same sp values as the size dialog: small 13, large 25, xlarge 30.
			if(size.equals("small"))
			{
				Edit_Image_Note.setTextSize(13);
			}
			else if(size.equals("large"))
			{
				Edit_Image_Note.setTextSize(25);
			}
			else if(size.equals("xlarge"))
			{
				Edit_Image_Note.setTextSize(30);
			}


		    // Each branch repaints the same set of views for one frame (layout background, action
		    // bar colour, text colour of all three text views, image placeholder and no EditText
		    // background) and records Edit_BG_frame, so saving without touching the frame keeps
		    // it. These colours repeat the grid listener's cases and must be changed in both
		    // places.
		    if(Edit_BG.equals("frame0"))
			{
				imageLayout.setBackgroundResource(R.drawable.frame0);

				bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#eb755e")));
				Edit_Image_Note.setTextColor(Color.parseColor("#000000"));
				TV_Image_Note.setTextColor(Color.parseColor("#000000"));
				TV_Image_Update_Create.setTextColor(Color.parseColor("#000000"));

				ImgView_Image_Note.setBackgroundResource(R.drawable.gallery_white);

				Edit_Image_Note.setBackgroundResource(0);

				Edit_BG_frame="frame0";

			}
			else if(Edit_BG.equals("frame1"))
			{
				imageLayout.setBackgroundResource(R.drawable.frame1);

				bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#3e5d54")));
				Edit_Image_Note.setTextColor(Color.parseColor("#ffffff"));
				TV_Image_Note.setTextColor(Color.parseColor("#ffffff"));
				TV_Image_Update_Create.setTextColor(Color.parseColor("#ffffff"));

				ImgView_Image_Note.setBackgroundResource(R.drawable.gallery_white);

				//message bg
				Edit_Image_Note.setBackgroundResource(0);

				Edit_BG_frame="frame1";

			}

			else if(Edit_BG.equals("frame2"))
			{
				imageLayout.setBackgroundResource(R.drawable.frame2);
				Edit_BG_frame="frame2";

				bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0752d5")));
				Edit_Image_Note.setTextColor(Color.parseColor("#000000"));
				TV_Image_Note.setTextColor(Color.parseColor("#000000"));
				TV_Image_Update_Create.setTextColor(Color.parseColor("#000000"));

				ImgView_Image_Note.setBackgroundResource(R.drawable.gallery_white);

				//message bg
				Edit_Image_Note.setBackgroundResource(0);

			}

			else if(Edit_BG.equals("frame3"))
			{
				imageLayout.setBackgroundResource(R.drawable.frame3);

				bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#f9bd75")));

				Edit_Image_Note.setTextColor(Color.parseColor("#000000"));
				TV_Image_Note.setTextColor(Color.parseColor("#000000"));
				TV_Image_Update_Create.setTextColor(Color.parseColor("#000000"));

				ImgView_Image_Note.setBackgroundResource(R.drawable.gallery_white);

				//message bg
				Edit_Image_Note.setBackgroundResource(0);

				Edit_BG_frame="frame3";

			}


			else if(Edit_BG.equals("frame4"))
			{
				imageLayout.setBackgroundResource(R.drawable.frame4);

				bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#075c6d")));
				Edit_Image_Note.setTextColor(Color.parseColor("#ffffff"));
				TV_Image_Note.setTextColor(Color.parseColor("#ffffff"));
				TV_Image_Update_Create.setTextColor(Color.parseColor("#ffffff"));

				ImgView_Image_Note.setBackgroundResource(R.drawable.gallery_white);

				//message bg
				Edit_Image_Note.setBackgroundResource(0);

				Edit_BG_frame="frame4";

			}

			else if(Edit_BG.equals("frame5"))
			{
				imageLayout.setBackgroundResource(R.drawable.frame5);

				bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#27787b")));
				Edit_Image_Note.setTextColor(Color.parseColor("#ffffff"));
				TV_Image_Note.setTextColor(Color.parseColor("#ffffff"));
				TV_Image_Update_Create.setTextColor(Color.parseColor("#ffffff"));



				ImgView_Image_Note.setBackgroundResource(R.drawable.gallery_white);
				//message bg
				Edit_Image_Note.setBackgroundResource(0);

				Edit_BG_frame="frame5";

			}

			else if(Edit_BG.equals("frame6"))
			{
				imageLayout.setBackgroundResource(R.drawable.frame6);

				bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#d88aad")));
				Edit_Image_Note.setTextColor(Color.parseColor("#ffffff"));
				TV_Image_Note.setTextColor(Color.parseColor("#ffffff"));
				TV_Image_Update_Create.setTextColor(Color.parseColor("#ffffff"));

				ImgView_Image_Note.setBackgroundResource(R.drawable.gallery_white);

				//message bg
				Edit_Image_Note.setBackgroundResource(0);

				Edit_BG_frame="frame6";

			}

			else if(Edit_BG.equals("frame7"))
			{
				imageLayout.setBackgroundResource(R.drawable.frame7);

				bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#958b32")));
				Edit_Image_Note.setTextColor(Color.parseColor("#ffffff"));
				TV_Image_Note.setTextColor(Color.parseColor("#ffffff"));
				TV_Image_Update_Create.setTextColor(Color.parseColor("#ffffff"));

				ImgView_Image_Note.setBackgroundResource(R.drawable.gallery_white);
				//message bg
				Edit_Image_Note.setBackgroundResource(0);

				Edit_BG_frame="frame7";

			}

			else if(Edit_BG.equals("frame8"))
			{
				imageLayout.setBackgroundResource(R.drawable.frame8);

				bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#2ac4f0")));
				Edit_Image_Note.setTextColor(Color.parseColor("#000000"));
				TV_Image_Note.setTextColor(Color.parseColor("#000000"));
				TV_Image_Update_Create.setTextColor(Color.parseColor("#000000"));

				ImgView_Image_Note.setBackgroundResource(R.drawable.gallery_white);

				//message bg
				Edit_Image_Note.setBackgroundResource(0);

				Edit_BG_frame="frame8";

			}

		}

	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{

		// Supplies the Save, Size, backGrounds and share items handled in onOptionsItemSelected.
		getMenuInflater().inflate(R.menu.note_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}


	/**
	 * Shares plain text made of the header (date, newline, time) followed by a newline and the
	 * note text; the picture is not included.
	 */
	private Intent getDefaultShareIntent()
	{
		// Creating send Intent
		Intent intent = new Intent(Intent.ACTION_SEND);

		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, TV_Image_Note.getText().toString()+"\n"+Edit_Image_Note.getText().toString());

		return intent;

	}


	/////////////////////////////////////////////////////////////////////////////////////
		@Override
	    public boolean onOptionsItemSelected(MenuItem item)
		{
	           // Returns true for every item id, handled or not.
	           switch(item.getItemId())
	           {

				////////////////////////     Home     ///////////////////////////////////
				case android.R.id.home:


					// Leaves without saving, so unsaved text, size, frame and picture changes are
					// dropped.
					this.finish();

					break;



					////////////////////////     Save Note     ///////////////////////////////////
	                case R.id.Save :
			           // An empty note is refused with a toast even if a picture was picked; the
			           // break skips both database calls.
			           if( Edit_Image_Note.getText().toString().equals(""))
			           {
		              	   Toast.makeText(context, getString(R.string.no_text_toast), Toast.LENGTH_LONG).show();
		              	   break;
			           }
			          // Edits rewrite row ID with flag "b" and a fresh timestamp built from the
			          // two helpers, keeping the Grid_BG value the note arrived with.
			          if(check)
					  {
						db=new NOTE_DB(context);

			            db.update_DB("b", Edit_Image_Note.getText().toString(), size,
								     ImagePath_String, Grid_BG,Edit_BG_frame,
 								     getTodaysDate() +"\n" +getCurrentTime() ,

								     ID);

						this.finish();

					  }

					  // finish() does not stop this method, but check is unchanged, so only one of
					  // the two branches runs.
					  if(!check)
					  {
						db=new NOTE_DB(context);

						// New notes get flag "a" and Grid_BG_default; the last argument is null.
						db.add_note_DB("a", Edit_Image_Note.getText().toString(), size,
								       ImagePath_String, Grid_BG_default,Edit_BG_frame,
								       getTodaysDate() +"\n" +getCurrentTime(),
								       null);

						this.finish();
					   }

					break;

				////////////////////////     size  Note     ///////////////////////////////////

				case R.id.Size:
				   {
				    // The radio group is built in code; ids 1, 2 and 3 are the keys of the switch
				    // in the listener below.
				    RadioGroup rg=new RadioGroup(context);
		            rg.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		            RadioButton rb1=new RadioButton(context);
		           	rb1.setId(1);
		          	rb1.setText(getString(R.string.small));

		           	rb1.setTextSize(13);
		           	rb1.setTextColor(Color.parseColor("#28797b"));

		            RadioButton rb2=new RadioButton(context);
		            rb2.setId(2);
		            rb2.setText(getString(R.string.large));

		            rb2.setTextSize(25);
		           	rb2.setTextColor(Color.parseColor("#28797b"));

		            RadioButton rb3=new RadioButton(context);
		            rb3.setId(3);
		            rb3.setText(getString(R.string.xlarge));

		            rb3.setTextSize(30);
		            rb3.setTextColor(Color.parseColor("#28797b"));

		            rg.addView(rb1);
		            rg.addView(rb2);
		            rg.addView(rb3);

		   	        // A choice updates the size field and the EditText at once and closes the
		   	        // dialog; it is stored only when Save runs.
		   	        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		   	            {

		   		        public void onCheckedChanged(RadioGroup group, int checkedId)
		   		        {
									switch(checkedId)
									{

										case 1:
									    	size="small";
									    	Edit_Image_Note.setTextSize(13);
									    	// alertDialog_size is assigned at create() before the
									    	// dialog is shown, so it is set by the time a button
									    	// can be checked.
									    	alertDialog_size.cancel();
									    	break;

										case 2:
									    	size="large";
									    	Edit_Image_Note.setTextSize(25);
									    	alertDialog_size.cancel();
									        break;

										case 3:
									    	size="xlarge";
		                               		Edit_Image_Note.setTextSize(30);
									        alertDialog_size.cancel();
									    	break;

									}

		   		        }

		   	            });


		   	            LinearLayout  layout=new LinearLayout(context);

		   	            layout.addView(rg);

		               	alert_size =new AlertDialog.Builder(context);

		   	            alert_size.setView(layout);

		   	            alertDialog_size=alert_size.create();

		   	            alertDialog_size.show();


				   }
				 break;

				////////////////////////     backGrounds     ///////////////////////////////////

				case R.id.backGrounds:
				    {
				  	 // Builds a dialog around the frames_grid GridView filled by
				  	 // Frames_GridAdapter; a tap applies the frame immediately.
				  	 alert_frame_GRID = new AlertDialog.Builder(context);

				  	 LayoutInflater inflater1 = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				  	 frame_GRID = (GridView) inflater1.inflate(R.layout.frames_grid, null);
				  	 frame_GRID.setAdapter(new Frames_GridAdapter(context));

				  	 frame_GRID.setOnItemClickListener(new AdapterView.OnItemClickListener()
					 {

						@Override
						public void onItemClick(AdapterView<?> adapterview ,View view, int position, long arg3)
						{

							// The layout background comes from frames_id by position, while the
							// switch sets the name and colours for the same index, e.g. position 4
							// gives frame4, a #075c6d bar and white text.
							imageLayout.setBackgroundResource(frames_id[position]);


							switch(position)
							{

							case 0:
								Edit_BG_frame="frame0";
							    bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#eb755e")));
								Edit_Image_Note.setTextColor(Color.parseColor("#000000"));
								TV_Image_Note.setTextColor(Color.parseColor("#000000"));
								TV_Image_Update_Create.setTextColor(Color.parseColor("#000000"));

								ImgView_Image_Note.setBackgroundResource(R.drawable.gallery_white);

								//message bg
								Edit_Image_Note.setBackgroundResource(0);

							break;


					case 1:

						Edit_BG_frame="frame1";

						bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#3e5d54")));

    					Edit_Image_Note.setTextColor(Color.parseColor("#ffffff"));
    					TV_Image_Note.setTextColor(Color.parseColor("#ffffff"));
						TV_Image_Update_Create.setTextColor(Color.parseColor("#ffffff"));


    					ImgView_Image_Note.setBackgroundResource(R.drawable.gallery_white);

						//message bg
						Edit_Image_Note.setBackgroundResource(0);

					    break;


					case 2:

						Edit_BG_frame="frame2";
						bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0752d5")));

						Edit_Image_Note.setTextColor(Color.parseColor("#000000"));
						TV_Image_Note.setTextColor(Color.parseColor("#000000"));
						TV_Image_Update_Create.setTextColor(Color.parseColor("#000000"));

						ImgView_Image_Note.setBackgroundResource(R.drawable.gallery_white);

						//message bg
						Edit_Image_Note.setBackgroundResource(0);

						break;


					case 3:

						Edit_BG_frame="frame3";
						bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#f9bd75")));


						Edit_Image_Note.setTextColor(Color.parseColor("#000000"));
						TV_Image_Note.setTextColor(Color.parseColor("#000000"));
						TV_Image_Update_Create.setTextColor(Color.parseColor("#000000"));

						ImgView_Image_Note.setBackgroundResource(R.drawable.gallery_white);

						//message bg
						Edit_Image_Note.setBackgroundResource(0);

						break;


					case 4:

						Edit_BG_frame="frame4";

						bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#075c6d")));

						Edit_Image_Note.setTextColor(Color.parseColor("#ffffff"));
						TV_Image_Note.setTextColor(Color.parseColor("#ffffff"));
						TV_Image_Update_Create.setTextColor(Color.parseColor("#ffffff"));

						ImgView_Image_Note.setBackgroundResource(R.drawable.gallery_white);

						//message bg
						Edit_Image_Note.setBackgroundResource(0);

						break;


					case 5:

						Edit_BG_frame="frame5";

						bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#27787b")));

						Edit_Image_Note.setTextColor(Color.parseColor("#ffffff"));
						TV_Image_Note.setTextColor(Color.parseColor("#ffffff"));
						TV_Image_Update_Create.setTextColor(Color.parseColor("#ffffff"));

						ImgView_Image_Note.setBackgroundResource(R.drawable.gallery_white);

						//message bg
						Edit_Image_Note.setBackgroundResource(0);

						break;


					case 6:

						Edit_BG_frame="frame6";

						bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#d88aad")));

						Edit_Image_Note.setTextColor(Color.parseColor("#ffffff"));
						TV_Image_Note.setTextColor(Color.parseColor("#ffffff"));
						TV_Image_Update_Create.setTextColor(Color.parseColor("#ffffff"));

						ImgView_Image_Note.setBackgroundResource(R.drawable.gallery_white);

						//message bg
						Edit_Image_Note.setBackgroundResource(0);


						break;


					case 7:

						Edit_BG_frame="frame7";

						bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#958b32")));

						Edit_Image_Note.setTextColor(Color.parseColor("#ffffff"));
						TV_Image_Note.setTextColor(Color.parseColor("#ffffff"));
						TV_Image_Update_Create.setTextColor(Color.parseColor("#ffffff"));

						ImgView_Image_Note.setBackgroundResource(R.drawable.gallery_white);

						//message bg
						Edit_Image_Note.setBackgroundResource(0);

						break;


					case 8:

						Edit_BG_frame="frame8";

						bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#2ac4f0")));

						Edit_Image_Note.setTextColor(Color.parseColor("#000000"));
						TV_Image_Note.setTextColor(Color.parseColor("#000000"));
						TV_Image_Update_Create.setTextColor(Color.parseColor("#000000"));

						ImgView_Image_Note.setBackgroundResource(R.drawable.gallery_white);

					    //message bg
						Edit_Image_Note.setBackgroundResource(0);

						break;

							}



							// Any tap closes the dialog; the new frame is kept only in
							// Edit_BG_frame until Save.
							alertDialog_frame_GRID.cancel();

						}

					});


				  	 alert_frame_GRID.setView(frame_GRID);

					 // The "Save" button only closes the dialog, since a tap has already applied
					 // the frame.
					 alert_frame_GRID.setPositiveButton("Save", new DialogInterface.OnClickListener()
				     {
						public void onClick(DialogInterface dialog, int whichButton)
						{


						dialog.cancel();
						}
					});
				  	 alertDialog_frame_GRID = alert_frame_GRID.create();


				  	 alertDialog_frame_GRID.show();

				  	 // The window is resized after show() so the layout applies to the dialog's
				  	 // created window, wrapping the grid and centring it.
				  	 Window window = alertDialog_frame_GRID.getWindow();

				  	 window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

				  	 window.setGravity(Gravity.CENTER);




				  }
				 break;

				// share note

				case R.id.share:
					 // Starts the send intent directly, without a chooser.
					 startActivity(getDefaultShareIntent());
					break;

	           }

	           return true;

	    }


		/////////////////////    Gallery    ///////////////////////////////////



		public void click(View v)
		{
			// Opens the system image picker on external media; the result comes back to
			// onActivityResult under PickImage_RESULT.
			Intent OpenGallery = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(OpenGallery, PickImage_RESULT);


		}

		/**
		 * Turns the picked content URI into a file path, shows the decoded bitmap and rotates the
		 * view by the photo's EXIF orientation.
		 */
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data)
		{
			super.onActivityResult(requestCode, resultCode, data);

			int rotate;

		    try
		    {
				// Cancelling the picker fails the RESULT_OK test and gives the "haven't picked"
				// toast.
				if (requestCode == PickImage_RESULT && resultCode == RESULT_OK && data != null)
				 {
					Uri PickImageGallery_Uri = data.getData();

					// The DATA column holds a file path, which both decodeFile and ExifInterface
					// need instead of a URI.
					String[] filePathCoulmn = {MediaStore.Images.Media.DATA};

					Cursor  cursor = getContentResolver().query(PickImageGallery_Uri,
							                                    filePathCoulmn, null, null, null);

					// The result of moveToFirst is not checked; a null cursor or a missing row
					// throws, and the catch below shows the generic error toast.
					cursor.moveToFirst();

					int columnIndex = cursor.getColumnIndex(filePathCoulmn[0]);

					ImagePath_String = cursor.getString(columnIndex);

					cursor.close();

					// Rotation is read before decoding and applied to the ImageView with
					// setRotation rather than to the bitmap, e.g. ORIENTATION_ROTATE_90 turns the
					// view 90 degrees clockwise; the angle is not saved with the note.
					rotate=PickImageGallery_CameraOrientation(ImageNote.this,PickImageGallery_Uri,ImagePath_String);

					Bitmap b = BitmapFactory.decodeFile(ImagePath_String);

					ImgView_Image_Note.setImageBitmap(b);
					ImgView_Image_Note.setRotation(rotate);



				} else {

					Toast.makeText(this,"You haven't picked Image",Toast.LENGTH_LONG).show();

						}
		    }
		    catch (Exception e)
			{
					Toast.makeText(this, "OOPS!! an error occurred", Toast.LENGTH_LONG).show();
		    }

		}


		/**
		 * Maps the EXIF orientation tag of the file to degrees: ROTATE_90 gives 90, ROTATE_180
		 * gives 180, ROTATE_270 gives 270. A missing tag, any other tag value such as a mirror
		 * flag, or an exception while reading gives 0.
		 */
		public int PickImageGallery_CameraOrientation(Context context, Uri  Uri_Image,
				                                      String ImagePathWithName)
		{

			int Orientation = 0;

			try
			{

				// Notifies observers of the picked URI before the file's EXIF data is read.
				context.getContentResolver().notifyChange(Uri_Image, null);

				File   Image_File = new File(ImagePathWithName);

				ExifInterface exif = new ExifInterface(Image_File.getAbsolutePath());

				int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
						ExifInterface.ORIENTATION_NORMAL);

				switch (orientation)
			    {
					case ExifInterface.ORIENTATION_ROTATE_270:
							   Orientation = 270;
					           break;

					case ExifInterface.ORIENTATION_ROTATE_90:
							   Orientation = 90;
							   break;

					case ExifInterface.ORIENTATION_ROTATE_180:
					           Orientation = 180;
							   break;

					default:
						       break;

				}

			}
			catch (Exception e)
			{
				e.getMessage();
			}

			return Orientation;

         }

			/////////////////////////////////////////////////////////////////////////////////////

			private String getTodaysDate()
			{

				// Builds day/month/year with a trailing space and no zero padding; Calendar.MONTH
				// starts at 0, hence the +1, so day 7 with MONTH 0 gives "7/1/" then the year.
				final Calendar c = Calendar.getInstance();

				int TodayYear = c.get(Calendar.YEAR);
				int TodayMonth = c.get(Calendar.MONTH);
				int TodayDay = c.get(Calendar.DAY_OF_MONTH);

				String date;

				date= TodayDay+"/"+(TodayMonth+1)+"/"+TodayYear+" ";

				return date;

			}


			//////////////////////////////////// Get Current Time /////////////////////////////////


			private String getCurrentTime()
			{
			// 24-hour time without zero padding, so 9 hours and 5 minutes gives "9:5"; joined to
			// the date with a newline for both the header and the saved timestamp.
			final Calendar c = Calendar.getInstance();

			int hour= c.get(Calendar.HOUR_OF_DAY);
			int minute= c.get(Calendar.MINUTE);

			String time;

			time=hour+":"+minute;

			return time;
			}

		////////////////////////////////////////////////////////////////////////////////////////
}
