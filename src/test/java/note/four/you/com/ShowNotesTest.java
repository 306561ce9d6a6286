/*
 * Starts whichever activity the manifest names as launcher, from the same intent the home screen
 * would use, and hands the controller back as ShowNotes, so if that launcher is not ShowNotes,
 * callers fail as soon as they use the result. The other test classes import its helpers: child
 * and cell lay a list out at a fixed size before reading a child, because the grid builds its
 * cells only during layout, and background identifies a view's drawable by the resource it came
 * from.
 */
package note.four.you.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The launcher activity opens with its banner and shows every note, newest first. */
@RunWith(RobolectricTestRunner.class)
public class ShowNotesTest {

	/** Starts the manifest's launcher activity, as the home screen does. */
	@SuppressWarnings("unchecked")
	static ActivityController<ShowNotes> start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		ActivityController<?> controller = Robolectric.buildActivity(launcher, intent).setup();
		// Idling runs the work queued on the main thread during setup before any test reads the
		// grid.
		shadowOf(Looper.getMainLooper()).idle();
		return (ActivityController<ShowNotes>) controller;
	}

	static ShowNotes launch() throws Exception {
		return start().get();
	}

	/** Lays the list out at the given size and returns the child view shown at the position. */
	static View child(View list, int position, int width, int height) {
		list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, width, height);
		// getChildAt indexes the children built by this layout, so a position that did not fit
		// gives null.
		return ((ViewGroup) list).getChildAt(position);
	}

	static TextView cell(ShowNotes activity, int position) {
		return (TextView) child(activity.findViewById(R.id.ShowNotesGrid), position, 600, 1200);
	}

	static int background(View view) {
		// Compares backgrounds as R.drawable ids, which works only for drawables created from a
		// resource.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void launcherShowsEveryNoteNewestFirstWithItsPreviewAndKind() throws Exception {
		NOTE_DB db = new NOTE_DB(RuntimeEnvironment.getApplication());
		db.add_note_DB("a", "Hello\nworld!!", "", null, "TextNote", "", "1/1/2026 \n9:5", null);
		db.add_note_DB("a", "pic", "", "/x.jpg", "ImageNote_Lock", "", "2/1/2026 \n9:5", null);
		db.add_note_DB("b", "spoken", "", null, "VoiceNote", "", "3/1/2026 \n9:5", null);

		ShowNotes activity = launch();

		assertTrue(activity.findViewById(R.id.AdView) instanceof AdView);
		GridView grid = activity.findViewById(R.id.ShowNotesGrid);
		assertEquals(3, grid.getAdapter().getCount());
		// A cell shows a newline and four spaces before the text, and the newest note comes first.
		assertEquals("\n    spoken", cell(activity, 0).getText().toString());
		assertEquals(R.drawable.voice_note_bg, background(cell(activity, 0)));
		assertEquals("\n    pic", cell(activity, 1).getText().toString());
		assertEquals(R.drawable.image_note_bg_lock, background(cell(activity, 1)));
		// The 13-character "Hello\nworld!!" shows its newline as a space and is cut to its first
		// 10 characters plus "...".
		assertEquals("\n    Hello worl...", cell(activity, 2).getText().toString());
		assertEquals(R.drawable.text_note_bg, background(cell(activity, 2)));
	}
}
