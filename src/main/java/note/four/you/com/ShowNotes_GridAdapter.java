/*
 * Draws every stored note as a grid cell, in the same style as SearchResults_GridAdapter, but
 * reads its data straight from NOTE_DB. getCount and getView each open NOTE_DB and reload all
 * notes in newest-first order. Positions therefore match get_note_byPosition_DB, and the count
 * follows the current row count. Each getView call also sets tv and handler, which ReadNote then
 * reads.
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

public class ShowNotes_GridAdapter extends BaseAdapter {
	Context context;
	TextView tv;
	Typeface myTypeface;
	ArrayList<NOTE_DB_Handler> handler_list;
	NOTE_DB db;
	NOTE_DB_Handler handler;
	String str;
	
	public ShowNotes_GridAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// The count is taken from a fresh read, so it always reflects the rows in the table right
		// now.
		db=new NOTE_DB(context);
		handler_list=db.get_all_notes_DB();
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
		} else
		{
			tv = (TextView) convertView;
		}		
		tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.MATCH_PARENT));
		myTypeface = Typeface.createFromAsset(context.getAssets(),
				"fonts/andlso.ttf");
		tv.setTypeface(myTypeface);

		db=new NOTE_DB(context);
		// This is a full table read for every cell. Reloading keeps the same order getCount used,
		// so position 0 is the note with the highest id.
		handler_list=db.get_all_notes_DB();
		handler = handler_list.get(position);
		// A tag that matches none of the six values leaves the view's existing background in
		// place.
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
		tv.setGravity(Gravity.TOP|Gravity.START);
		return tv;
	}
	
	/**
	 * Uses the same preview rule: up to 10 characters, newlines turned into spaces, and "..." if
	 * longer. For example, "Shopping\nlist" (13 chars) becomes "\n    Shopping l...", and "Hello"
	 * becomes "\n    Hello".
	 */
	public void ReadNote()
	{
		char[] get_chars_NOTE=handler.getTEXT_NOTE().toCharArray();
		str="";
		//Text Limitations
		if(get_chars_NOTE.length> 10)
		{
			for(int i=0;i<10;i++)
			{
				if(get_chars_NOTE[i]=='\n')
					str+=(" ");
				else
					str+=(get_chars_NOTE[i]);
			}
			str=("\n    "+str+"...");	
			tv.setText(str);
		}
		else if(get_chars_NOTE.length <= 10)
		{
			for(int i=0;i<get_chars_NOTE.length;i++){
				if(get_chars_NOTE[i]=='\n')
					str+=(" ");
				else
					str+=(get_chars_NOTE[i]);
			}
			str=("\n    "+str);	
			tv.setText(str);
		}
		
	}
	
	
}
