/*
 * Draws a list of notes supplied by the caller as grid cells of text views. Each cell gets a
 * background chosen from the note's grid tag and a short preview of its text. getView sets the
 * shared fields tv and handler before calling ReadNote, which reads both, so ReadNote is valid
 * only after getView has run. The list is fixed at construction, and no database is queried.
 */
package note.four.you.com;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class SearchResults_GridAdapter extends BaseAdapter {
	Context context;
	/**
	 * tv, handler and str are scratch state that each getView call overwrites.
	 */
	TextView tv;
	Typeface myTypeface;
	ArrayList<NOTE_DB_Handler> handler_list;
	NOTE_DB_Handler handler;
	String str;

	public SearchResults_GridAdapter(Context context,
			ArrayList<NOTE_DB_Handler> handler_list) {
		this.context = context;
		this.handler_list = handler_list;
	}

	@Override
	public int getCount() {
		return handler_list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		if (convertView == null) {
			tv = new TextView(context);
		} else {
			tv = (TextView) convertView;
		}
		tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.MATCH_PARENT));
		// The font is loaded from the assets again on every call.
		myTypeface = Typeface.createFromAsset(context.getAssets(),
				"fonts/andlso.ttf");
		tv.setTypeface(myTypeface);

		handler = handler_list.get(position);
		// If the tag matches none of the six values, the view keeps its old background, which on a
		// recycled view is the previous cell's.
		if (handler.getGRID_BG_NOTE().equals("TextNote"))
			tv.setBackgroundResource(R.drawable.text_note_bg);
		else if (handler.getGRID_BG_NOTE().equals("ImageNote"))
			tv.setBackgroundResource(R.drawable.image_note_bg);
		else if (handler.getGRID_BG_NOTE().equals("VoiceNote"))
			tv.setBackgroundResource(R.drawable.voice_note_bg);
		else if (handler.getGRID_BG_NOTE().equals("TextNote_Lock"))
			tv.setBackgroundResource(R.drawable.text_note_bg_lock);
		else if (handler.getGRID_BG_NOTE().equals("ImageNote_Lock"))
			tv.setBackgroundResource(R.drawable.image_note_bg_lock);
		else if (handler.getGRID_BG_NOTE().equals("VoiceNote_Lock"))
			tv.setBackgroundResource(R.drawable.voice_note_bg_lock);

		ReadNote();
		tv.setGravity(Gravity.TOP | Gravity.START);
		return tv;
	}

	/**
	 * Shows at most the first 10 characters, with each newline turned into a space and "..." added
	 * when the text is longer. For example, "Buy milk\nand eggs" (17 chars) becomes "\n    Buy
	 * milk a...", while "Hi\nyou" becomes "\n    Hi you".
	 */
	public void ReadNote() {
		char[] get_chars_NOTE = handler.getTEXT_NOTE().toCharArray();
		str = "";
		// Text Limitations
		if (get_chars_NOTE.length > 10) { 
			for (int i = 0; i < 10; i++) {
				if (get_chars_NOTE[i] == '\n')
					str = str + (" ");
				else
					str = str + (get_chars_NOTE[i]);
			}
			// The leading newline and four spaces, together with the top-start gravity, start the
			// preview one line down and indented.
			str = ("\n    " + str + "...");
			tv.setText(str);
		} else if (get_chars_NOTE.length <= 10) {
			for (int i = 0; i < get_chars_NOTE.length; i++) {
				if (get_chars_NOTE[i] == '\n')
					str = str + (" ");
				else
					str = str + (get_chars_NOTE[i]);
			}
			str = ("\n    " + str);
			tv.setText(str);
		}
	}

}
