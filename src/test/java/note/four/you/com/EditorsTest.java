/*
 * Drives the three note editors, and their hand-offs to the gallery and the speech recogniser, the
 * way the app does: it launches ShowNotes, clicks a menu item or taps a grid cell, then builds
 * whichever activity ShowNotes started from the recorded intent. Each test saves through the
 * editor's menu and reads the stored note back through the NOTE_DB field, and row flattens a note
 * into six columns so one list comparison checks them all. Gallery answers the content query made
 * after an image pick with the path in its static field, so the test must set that path before
 * registering the provider and delivering the pick result.
 */
package note.four.you.com;

import static note.four.you.com.ShowNotesTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The note editors, opened from ShowNotes' menu or from a grid tap. */
@RunWith(RobolectricTestRunner.class)
public class EditorsTest {

	/**
	 * The tests expect this database to start empty in each test, as the zero-count and row(0)
	 * assertions show, and the ShowNotes launched in the same test reads the same data.
	 */
	NOTE_DB db = new NOTE_DB(RuntimeEnvironment.getApplication());

	/** Starts the activity that the given one asked for, as Android would. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// Each call consumes one recorded intent, the oldest not yet taken; with nothing started
		// it returns null and the next line fails on getComponent.
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Comparing class names catches an intent aimed at a different screen than the type the
		// caller will cast to.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// Building from the recorded intent hands its extras to the new activity, so an editor
		// opened from the grid sees what ShowNotes attached; setup runs it through create, start
		// and resume.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Each call launches a fresh ShowNotes, so calling it twice in one test gives two main screens
	 * over the same database.
	 */
	static <T extends Activity> T fromMenu(int item, Class<T> type) throws Exception {
		ShowNotes main = launch();
		shadowOf(main).clickMenuItem(item);
		return next(main, type);
	}

	/**
	 * The position indexes the grid as shown, which lists the newest note first, so with two
	 * notes, position 1 is the one added first.
	 */
	static <T extends Activity> T fromGrid(int position, Class<T> type) throws Exception {
		ShowNotes main = launch();
		MainScreenTest.tap(main, position);
		return next(main, type);
	}

	/**
	 * Depth-first pre-order: a parent is added before its children and children left to right, so
	 * the list follows layout order and includes nested matches.
	 */
	static void collect(View root, Class<? extends View> type, List<View> found) {
		if (type.isInstance(root))
			found.add(root);
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				collect(((ViewGroup) root).getChildAt(i), type, found);
	}

	/** The first view of the type, in layout order. */
	static <T extends View> T find(View root, Class<T> type) {
		List<View> found = new ArrayList<>();
		collect(root, type, found);
		// found.get(0) throws IndexOutOfBoundsException when no view of the type exists, which
		// fails the test.
		return type.cast(found.get(0));
	}

	static View latestDialog() {
		// getLatestDialog returns null when no dialog has been shown, so calling this too early
		// fails with a NullPointerException.
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	List<String> row(int index) {
		// Positions count from the newest note, the same order as the grid, so row(1) after two
		// adds is the first note added.
		NOTE_DB_Handler n = db.get_note_byPosition_DB(index);
		// Columns in order: CHECK_NOTE, TEXT_NOTE, TEXT_SIZE_NOTE, IMAGE_PATH_NOTE, GRID_BG_NOTE,
		// EDIT_BG_NOTE; the date stamp is left out because it depends on the clock.
		return Arrays.asList(n.getCHECK_NOTE(), n.getTEXT_NOTE(), n.getTEXT_SIZE_NOTE(),
				n.getIMAGE_PATH_NOTE(), n.getGRID_BG_NOTE(), n.getEDIT_BG_NOTE());
	}

	/**
	 * getTextSize reports pixels, so expected sizes in sp go through the same display metrics
	 * before being compared.
	 */
	static float sp(float size) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
				RuntimeEnvironment.getApplication().getResources().getDisplayMetrics());
	}

	@Test
	public void newTextNoteIsSavedAsCreatedWithItsDateStamp() throws Exception {
		TextNote note = fromMenu(R.id.textNote, TextNote.class);
		((EditText) note.findViewById(R.id.Edit_Text_Note_id)).setText("buy milk");
		shadowOf(note).clickMenuItem(R.id.Save);

		assertTrue(note.isFinishing());
		// A new note stores "a" in its first column, text size and editor background as empty
		// strings, a null image path, and its kind in the GRID_BG column.
		assertEquals(Arrays.asList("a", "buy milk", "", null, "TextNote", ""), row(0));
		// The stamp is day/month/four-digit year, a space and a newline, then hour:minute without
		// zero padding, so hour 8 and minute 3 appear as 8:3.
		assertTrue(db.get_note_byPosition_DB(0).getDATE_TIME_NOTE().matches("\\d+/\\d+/\\d{4} \n\\d+:\\d+"));
	}

	@Test
	public void emptyNoteIsRefusedWithAToast() throws Exception {
		TextNote note = fromMenu(R.id.textNote, TextNote.class);
		shadowOf(note).clickMenuItem(R.id.Save);

		// An empty text writes nothing and keeps the editor open, so the user can go on typing
		// after the toast.
		assertEquals(note.getString(R.string.no_text_toast), ShadowToast.getTextOfLatestToast());
		assertEquals(0, db.get_all_notes_DB().size());
		assertFalse(note.isFinishing());
	}

	@Test
	public void tappedNoteOpensInItsEditorAndSaveUpdatesThatRow() throws Exception {
		// Arguments follow the row column order, then the date stamp and a final null.
		db.add_note_DB("a", "old voice", "", null, "VoiceNote", "", "1/2/2026 \n8:3", null);
		db.add_note_DB("a", "other", "", null, "TextNote", "", "2/2/2026 \n8:3", null);

		VoiceNote note = fromGrid(1, VoiceNote.class);
		EditText text = note.findViewById(R.id.Edit_Voice_Note_id);
		assertEquals("old voice", text.getText().toString());
		assertEquals("1/2/2026 \n8:3", ((TextView) note.findViewById(R.id.TV_Voice_Note_id)).getText().toString());
		// A note stored with "a" shows the create label; after the save below it holds "b" and the
		// reopened editor shows the update label.
		assertEquals(note.getString(R.string.create),
				((TextView) note.findViewById(R.id.TV_Voice_Create_Update_id)).getText().toString());

		text.setText("new voice");
		shadowOf(note).clickMenuItem(R.id.Save);

		// The count stays at two because saving an opened note rewrites its own row instead of
		// adding one.
		assertEquals(2, db.get_all_notes_DB().size());
		assertEquals(Arrays.asList("b", "new voice", "", null, "VoiceNote", ""), row(1));
		// A fresh ShowNotes and editor are built here, so the label comes from the row as reloaded
		// from the database.
		assertEquals(note.getString(R.string.update), ((TextView) fromGrid(1, VoiceNote.class)
				.findViewById(R.id.TV_Voice_Create_Update_id)).getText().toString());
	}

	@Test
	public void chosenTextSizeIsSavedAndAppliedOnReopening() throws Exception {
		TextNote note = fromMenu(R.id.textNote, TextNote.class);
		EditText text = note.findViewById(R.id.Edit_Text_Note_id);
		text.setText("big");
		shadowOf(note).clickMenuItem(R.id.Size);
		// The dialog view with id 2 is the choice that, per the assertions below, sets 25 sp and
		// is stored as "large".
		latestDialog().findViewById(2).performClick();

		assertEquals(sp(25), text.getTextSize(), 0.01);
		// Picking a size also closes the size dialog.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		shadowOf(note).clickMenuItem(R.id.Save);
		assertEquals("large", row(0).get(2));

		TextNote reopened = fromGrid(0, TextNote.class);
		assertEquals(sp(25), ((EditText) reopened.findViewById(R.id.Edit_Text_Note_id)).getTextSize(), 0.01);
	}

	@Test
	public void pickedFrameSetsColoursIsSavedAndReplayedOnReopening() throws Exception {
		ImageNote note = fromMenu(R.id.imageNote, ImageNote.class);
		((EditText) note.findViewById(R.id.Edit_Image_Note_ID)).setText("framed");
		shadowOf(note).clickMenuItem(R.id.backGrounds);
		GridView frames = find(latestDialog(), GridView.class);
		// The frame dialog offers nine entries; clicking position 4 selects frame4.
		assertEquals(9, frames.getAdapter().getCount());
		frames.performItemClick(null, 4, 0);

		// Drawables compare by the resource id they were created from, so the check is against
		// R.drawable.frame4 itself.
		assertEquals(R.drawable.frame4, ShowNotesTest.background(note.findViewById(R.id.imageLayout)));
		assertEquals(Color.WHITE, ((TextView) note.findViewById(R.id.TV_Image_Note_id)).getCurrentTextColor());
		shadowOf(note).clickMenuItem(R.id.Save);
		// The frame's name goes into the EDIT_BG column, and reopening replays from that name the
		// layout background, white text and the white gallery picture.
		assertEquals("frame4", row(0).get(5));

		ImageNote reopened = fromGrid(0, ImageNote.class);
		assertEquals(R.drawable.frame4, ShowNotesTest.background(reopened.findViewById(R.id.imageLayout)));
		assertEquals(Color.WHITE, ((EditText) reopened.findViewById(R.id.Edit_Image_Note_ID)).getCurrentTextColor());
		assertEquals(R.drawable.gallery_white, ShowNotesTest.background(reopened.findViewById(R.id.ImgView_Image_Note_ID)));
	}

	@Test
	public void shareSendsTheDateLineAndTheText() throws Exception {
		db.add_note_DB("a", "to share", "", null, "TextNote", "", "4/5/2026 \n10:7", null);
		TextNote note = fromGrid(0, TextNote.class);

		// The shared text is the stored date stamp, a newline, then the note text.
		assertEquals("4/5/2026 \n10:7\nto share", ToDoListTest.shared(note));
	}

	/** Plays the gallery's content provider: the picked Uri resolves to a file path in DATA. */
	public static class Gallery extends ContentProvider {
		/**
		 * Static, because Robolectric creates the provider instance itself; the test writes the
		 * path here before registering it.
		 */
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor takes whatever columns the caller asks for but always gets one
			// single-value row, so it suits a one-column projection; a wider one makes addRow
			// throw IllegalArgumentException.
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		/**
		 * The remaining operations do nothing and return null or 0; only query supplies data.
		 */
		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void pickedImageIsShownTurnedByItsExifAndItsPathSaved() throws Exception {
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			// An 8 by 4 bitmap makes width and height differ, so a later width of 8 shows the
			// pixels were not rotated.
			Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		ExifInterface exif = new ExifInterface(photo.getPath());
		// The orientation tag is written into the JPEG so the editor has a 90-degree EXIF rotation
		// to read.
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
		exif.saveAttributes();
		Gallery.path = photo.getPath();
		Robolectric.setupContentProvider(Gallery.class, "gallery");

		ImageNote note = fromMenu(R.id.imageNote, ImageNote.class);
		ImageView image = note.findViewById(R.id.ImgView_Image_Note_ID);
		image.performClick();
		Intent pick = shadowOf(note).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		// Delivering the result through the recorded pick intent routes it to the editor's result
		// handler with the request code it used.
		shadowOf(note).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://gallery/images/1")));

		assertEquals(8, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		// The EXIF rotation is applied as the ImageView's rotation, while the bitmap keeps its
		// 8-pixel width.
		assertEquals(90f, image.getRotation(), 0);
		((EditText) note.findViewById(R.id.Edit_Image_Note_ID)).setText("holiday");
		shadowOf(note).clickMenuItem(R.id.Save);
		// The stored image path is the file path the provider returned, not the content Uri.
		assertEquals(Arrays.asList("a", "holiday", "", photo.getPath(), "ImageNote", ""), row(0));

		ImageNote reopened = fromGrid(0, ImageNote.class);
		assertNotNull(((ImageView) reopened.findViewById(R.id.ImgView_Image_Note_ID)).getDrawable());
	}

	@Test
	public void imageNoteWithoutPathOrWithCancelledPickShowsItsToast() throws Exception {
		db.add_note_DB("a", "no picture", "", null, "ImageNote", "", "1/1/2026 \n1:1", null);
		ImageNote note = fromGrid(0, ImageNote.class);
		// Opening an ImageNote whose stored path is null shows the no_image toast.
		assertEquals(note.getString(R.string.no_image_toast), ShadowToast.getTextOfLatestToast());

		note.findViewById(R.id.ImgView_Image_Note_ID).performClick();
		// A cancelled pick with null data shows its own toast and leaves the picture empty.
		shadowOf(note).receiveResult(shadowOf(note).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertEquals("You haven't picked Image", ShadowToast.getTextOfLatestToast());
		assertNull(((ImageView) note.findViewById(R.id.ImgView_Image_Note_ID)).getDrawable());
	}

	@Test
	public void spokenTopResultReplacesTheTextAndIsSavedAsVoiceNote() throws Exception {
		VoiceNote note = fromMenu(R.id.voiceNote, VoiceNote.class);
		EditText text = note.findViewById(R.id.Edit_Voice_Note_id);
		text.setText("typed");
		note.findViewById(R.id.ImgBtn_Voice_Note_id).performClick();
		Intent listen = shadowOf(note).getNextStartedActivity();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listen.getAction());
		// The recogniser intent must carry this language tag in EXTRA_LANGUAGE.
		assertEquals("ar-EG", listen.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

		ArrayList<String> heard = new ArrayList<>(Arrays.asList("first guess", "second guess"));
		shadowOf(note).receiveResult(listen, Activity.RESULT_OK,
				new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
		// Only the first of the recognised results is used, and it replaces the typed text rather
		// than being appended to it.
		assertEquals("first guess", text.getText().toString());

		shadowOf(note).clickMenuItem(R.id.Save);
		assertEquals(Arrays.asList("a", "first guess", "", null, "VoiceNote", ""), row(0));
	}

	@Test
	public void withoutASpeechRecogniserTheMicShowsNoMicSupport() throws Exception {
		VoiceNote note = fromMenu(R.id.voiceNote, VoiceNote.class);
		// checkActivities(true) makes starting an intent with no matching activity throw
		// ActivityNotFoundException, and no recogniser is registered, so the mic click takes that
		// path.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		note.findViewById(R.id.ImgBtn_Voice_Note_id).performClick();

		assertEquals(note.getString(R.string.no_mic_support), ShadowToast.getTextOfLatestToast());
	}
}
