/*
 * Tests ShowNotes' password, lock, delete and search flows by driving its dialogs: the helpers
 * fill the newest dialog's EditText fields in layout order, press its AlertDialog buttons, or
 * long-press a grid cell and pick from the option list. The password is read back from the
 * "password" shared preferences under "password_KEY" to check what each dialog accepted. Locking
 * adds "_Lock" to the kind stored in the GRID_BG column, and the cell background follows that
 * kind. Every helper acts on the newest dialog, so each step has to come after the dialog it
 * targets is shown.
 */
package note.four.you.com;

import static note.four.you.com.EditorsTest.collect;
import static note.four.you.com.EditorsTest.find;
import static note.four.you.com.EditorsTest.latestDialog;
import static note.four.you.com.EditorsTest.next;
import static note.four.you.com.ShowNotesTest.background;
import static note.four.you.com.ShowNotesTest.cell;
import static note.four.you.com.ShowNotesTest.launch;
import static note.four.you.com.ShowNotesTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Password, lock and unlock, locked notes, delete and search on ShowNotes. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	NOTE_DB db = new NOTE_DB(RuntimeEnvironment.getApplication());

	/** Types the texts into the latest dialog's fields, in order. */
	static Dialog type(String... texts) {
		List<View> fields = new ArrayList<>();
		collect(latestDialog(), EditText.class, fields);
		// Asserting the field count catches the wrong dialog: creating a password shows two
		// fields, changing one shows three, and a lock prompt one.
		assertEquals(texts.length, fields.size());
		for (int i = 0; i < texts.length; i++)
			((EditText) fields.get(i)).setText(texts[i]);
		// Returning the dialog lets tests check that a refused entry brought up a new dialog.
		return ShadowDialog.getLatestDialog();
	}

	static void press(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		// Idling the main looper runs any work the click queued, so its effects are in place
		// before the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types a password into the latest password prompt and presses its round OK button. */
	static Dialog enterPassword(String password) {
		Dialog prompt = type(password);
		// The prompt's OK is found by layout order, so it must be the first Button in that dialog;
		// unlike press, no looper idle follows.
		find(latestDialog(), Button.class).performClick();
		return prompt;
	}

	static void createPassword(ShowNotes main, String password) {
		shadowOf(main).clickMenuItem(R.id.password);
		// This only fits when no password exists yet, since type expects exactly two fields.
		type(password, password);
		press(AlertDialog.BUTTON_POSITIVE);
	}

	static String stored() {
		// Returns null when no password has been saved.
		return RuntimeEnvironment.getApplication().getSharedPreferences("password", Context.MODE_PRIVATE)
				.getString("password_KEY", null);
	}

	/** Long-presses a grid cell and picks an option (0 Delete, 1 Lock/UnLock) from the list. */
	static void option(ShowNotes main, int position, int option) {
		GridView grid = main.findViewById(R.id.ShowNotesGrid);
		// The long-click listener is called directly with the laid-out cell, its position and id
		// 0, as a real long press would.
		grid.getOnItemLongClickListener().onItemLongClick(grid, cell(main, position), position, 0);
		find(latestDialog(), ListView.class).performItemClick(null, option, 0);
	}

	static void tap(ShowNotes main, int position) {
		GridView grid = main.findViewById(R.id.ShowNotesGrid);
		// The cell is laid out first so the click carries the child view at that position.
		grid.performItemClick(cell(main, position), position, 0);
	}

	static int count(ShowNotes main) {
		// Reads the adapter, so during a search it counts only the matches shown.
		return ((GridView) main.findViewById(R.id.ShowNotesGrid)).getAdapter().getCount();
	}

	@Test
	public void passwordIsCreatedOnlyWhenBothFieldsMatchAndCancelLeavesNone() throws Exception {
		ShowNotes main = launch();
		shadowOf(main).clickMenuItem(R.id.password);
		main = launch(); // started again while the dialog was open: still no password to change
		shadowOf(main).clickMenuItem(R.id.password);
		Dialog first = type("", "");
		// Empty fields are refused, and the next type finds a new dialog, as assertNotSame below
		// shows.
		press(AlertDialog.BUTTON_POSITIVE);
		Dialog second = type("abc", "abd");
		press(AlertDialog.BUTTON_POSITIVE);
		assertNotSame(first, second);
		assertNull(stored());
		// Cancelling the retry dialog leaves no password stored.
		press(AlertDialog.BUTTON_NEGATIVE);

		shadowOf(main).clickMenuItem(R.id.password);
		type("abc", "abc");
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("abc", stored());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void passwordChangeNeedsTheCurrentOneAndTheNewOneTwice() throws Exception {
		ShowNotes main = launch();
		createPassword(main, "old");

		shadowOf(main).clickMenuItem(R.id.password);
		type("wrong", "new", "new");
		// A wrong current password, then a mismatched new pair, both keep "old"; each refusal
		// brings up a fresh three-field dialog.
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("old", stored());
		type("old", "new", "newer");
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("old", stored());
		type("old", "new", "new");
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("new", stored());
	}

	@Test
	public void lockAndUnlockToggleTheKindWithTheRightPasswordOnly() throws Exception {
		db.add_note_DB("a", "secret", "", null, "VoiceNote", "", "1/1/2026 \n1:1", null);
		ShowNotes main = launch();

		// Option 1 with no password set shows the no_password toast and leaves the kind unchanged.
		option(main, 0, 1);
		assertEquals(main.getString(R.string.no_password_toast), ShadowToast.getTextOfLatestToast());
		assertEquals("VoiceNote", db.get_note_byPosition_DB(0).getGRID_BG_NOTE());

		createPassword(main, "pw");
		option(main, 0, 1);
		Dialog wrong = enterPassword("nope");
		assertEquals("VoiceNote", db.get_note_byPosition_DB(0).getGRID_BG_NOTE());
		// A wrong password brings up a new prompt, and the right one there locks the note: the
		// kind becomes "VoiceNote_Lock" and the cell takes the lock background.
		assertNotSame(wrong, enterPassword("pw"));
		assertEquals("VoiceNote_Lock", db.get_note_byPosition_DB(0).getGRID_BG_NOTE());
		assertEquals(R.drawable.voice_note_bg_lock, background(cell(main, 0)));

		// The same option unlocks a locked note, again only after the password.
		option(main, 0, 1);
		enterPassword("pw");
		assertEquals("VoiceNote", db.get_note_byPosition_DB(0).getGRID_BG_NOTE());
		assertEquals(R.drawable.voice_note_bg, background(cell(main, 0)));
	}

	@Test
	public void lockedNoteOpensOnlyWithTheRightPassword() throws Exception {
		db.add_note_DB("b", "hidden text", "", null, "TextNote_Lock", "", "1/1/2026 \n1:1", null);
		ShowNotes main = launch();
		createPassword(main, "pw");

		tap(main, 0);
		enterPassword("bad");
		// A wrong password starts nothing and a prompt stays showing, so the note stays hidden
		// until the right one.
		assertNull(shadowOf(main).getNextStartedActivity());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		enterPassword("pw");
		TextNote note = next(main, TextNote.class);
		assertEquals("hidden text", ((EditText) note.findViewById(R.id.Edit_Text_Note_id)).getText().toString());
	}

	@Test
	public void deleteRemovesTheNoteAfterConfirmingAndAsksThePasswordForALockedOne() throws Exception {
		db.add_note_DB("a", "locked", "", null, "ImageNote_Lock", "", "1/1/2026 \n1:1", null);
		db.add_note_DB("a", "plain", "", null, "TextNote", "", "1/1/2026 \n1:1", null);
		ShowNotes main = launch();
		createPassword(main, "pw");

		// The grid lists newest first, so position 0 is "plain"; an unlocked note needs only the
		// confirmation.
		option(main, 0, 0);
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, db.get_all_notes_DB().size());
		assertEquals(1, count(main));
		assertEquals("\n    locked", ((TextView) cell(main, 0)).getText().toString());

		// Deleting the locked note asks for the password first, then the same confirmation.
		option(main, 0, 0);
		enterPassword("pw");
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, db.get_all_notes_DB().size());
		assertEquals(0, count(main));
		// The filter counts only leaks whose message names a CursorWindow and whose stack passes
		// through NOTE_DB, so leaks raised elsewhere do not fail this test.
		for (Throwable open : ShadowCloseGuard.getErrors()) // each NOTE_DB read closes its cursor
			assertFalse(open.getMessage().contains("CursorWindow")
					&& Arrays.toString(open.getStackTrace()).contains(NOTE_DB.class.getName()));
	}

	@Test
	public void searchShowsMatchesActsOnTheTappedResultAndCollapsesToAll() throws Exception {
		db.add_note_DB("a", "buy milk", "", null, "TextNote", "", "1/1/2026 \n1:1", null);
		db.add_note_DB("a", "call home", "", null, "TextNote", "", "1/1/2026 \n1:1", null);
		db.add_note_DB("a", "milk again", "", null, "VoiceNote", "", "1/1/2026 \n1:1", null);
		db.add_note_DB("a", "walk", "", null, "TextNote", "", "1/1/2026 \n1:1", null);
		// The controller is kept so the activity can be paused and resumed later in the test.
		ActivityController<ShowNotes> controller = start();
		ShowNotes main = controller.get();
		createPassword(main, "pw");
		MenuItem item = main.menu.findItem(R.id.menu_search);
		item.expandActionView();
		((SearchView) item.getActionView()).setQuery("milk", true);

		assertEquals(2, count(main));
		tap(main, 1);
		assertEquals("buy milk", ((EditText) next(main, TextNote.class)
				.findViewById(R.id.Edit_Text_Note_id)).getText().toString());

		option(main, 0, 1);
		enterPassword("pw");
		// Database positions count newest first over all four notes (walk, milk again, call home,
		// buy milk), so result 0 is database position 1.
		assertEquals("VoiceNote_Lock", db.get_note_byPosition_DB(1).getGRID_BG_NOTE());
		assertEquals(R.drawable.voice_note_bg_lock, background(cell(main, 0)));

		// Result 1 is "buy milk"; deleting it leaves three notes and one match.
		option(main, 1, 0);
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(3, db.get_all_notes_DB().size());
		assertEquals("milk again", db.get_note_byPosition_DB(1).getTEXT_NOTE());
		assertEquals(1, count(main));

		db.add_note_DB("a", "milk later", "", null, "TextNote", "", "1/1/2026 \n1:1", null);
		// Resuming reruns the search, so the newly added matching note shows without a new query.
		controller.pause().resume();
		assertEquals(2, count(main));

		item.collapseActionView();
		// Collapsing the search view brings back every note.
		assertEquals(4, count(main));
	}
}
