/*
 * Opens TO_DO_LIST from ShowNotes' menu, adds tasks through its one-field add dialog, and checks
 * the listed rows, the delete button in each row, delete-all and share. shared presses a screen's
 * share item and returns the text of the ACTION_SEND intent it starts; EditorsTest reuses it for
 * the note editor.
 */
package note.four.you.com;

import static note.four.you.com.EditorsTest.find;
import static note.four.you.com.EditorsTest.next;
import static note.four.you.com.MainScreenTest.press;
import static note.four.you.com.MainScreenTest.type;
import static note.four.you.com.ShowNotesTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The to-do list, opened from ShowNotes' menu. */
@RunWith(RobolectricTestRunner.class)
public class ToDoListTest {

	static TO_DO_LIST open() throws Exception {
		ShowNotes main = launch();
		shadowOf(main).clickMenuItem(R.id.ToDoList);
		return next(main, TO_DO_LIST.class);
	}

	static void add(TO_DO_LIST list, String task) {
		shadowOf(list).clickMenuItem(R.id.add);
		// type asserts the add dialog has exactly one field.
		type(task);
		press(AlertDialog.BUTTON_POSITIVE);
	}

	static View row(TO_DO_LIST activity, int position, int height) {
		// Lays the list out 480 wide at the given height; a small height leaves later tasks
		// without a row view.
		return ShowNotesTest.child(activity.findViewById(R.id.list), position, 480, height);
	}

	/** Presses the screen's share item and returns the text of the ACTION_SEND it starts. */
	static String shared(Activity activity) {
		shadowOf(activity).clickMenuItem(R.id.share);
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("text/plain", sent.getType());
		return sent.getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void tasksAreAddedListedDeletedOneByOneOrAllAndShared() throws Exception {
		TO_DO_LIST activity = open();
		add(activity, "buy bread");
		add(activity, "post letter");
		add(activity, "pay rent");
		ListView list = activity.findViewById(R.id.list);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("post letter", ((TextView) row(activity, 1, 800).findViewById(R.id.taskTextView)).getText());

		// The first Button in a row deletes that row's task.
		find(row(activity, 1, 800), Button.class).performClick();
		assertEquals(2, list.getAdapter().getCount());
		// A newline comes before each remaining task, in list order, so the share text starts with
		// a newline.
		assertEquals("\nbuy bread\npay rent", shared(activity));

		shadowOf(activity).clickMenuItem(R.id.delete_tasks);
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, list.getAdapter().getCount());
		// With no tasks left, the shared text is empty.
		assertEquals("", shared(activity));
	}

	@Test
	public void shareHoldsTasksScrolledOffScreenToo() throws Exception {
		TO_DO_LIST activity = open();
		StringBuilder expected = new StringBuilder();
		for (int i = 0; i < 12; i++) {
			add(activity, "task " + i);
			expected.append("\ntask ").append(i);
		}
		row(activity, 0, 100);
		// A 100-pixel-high list builds fewer than 12 rows, so the expected text can only come from
		// the task data, not the rows on screen.
		assertTrue(((ListView) activity.findViewById(R.id.list)).getChildCount() < 12);

		assertEquals(expected.toString(), shared(activity));
	}
}
