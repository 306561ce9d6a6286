/*
 * Shows a fixed set of nine frame drawables in a grid, one image view per entry. getCount returns
 * the table length, so getView only ever gets a position that indexes frames_id. getView reuses a
 * recycled view when one is passed in and sets the drawable as that view's background.
 */
package note.four.you.com;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class Frames_GridAdapter extends BaseAdapter {
	ImageView frame_img;
	Context context;

	/**
	 * Nine entries, so valid positions run from 0 to 8.
	 */
	int frames_id[] = { R.drawable.frame00, R.drawable.frame11,R.drawable.frame22,
			R.drawable.frame33, R.drawable.frame44,R.drawable.frame55,
			R.drawable.frame66, R.drawable.frame77,R.drawable.frame88
	};

	public Frames_GridAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return frames_id.length;
	}

	/**
	 * Items are identified only by position; no item object or id is offered.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			frame_img = new ImageView(context);
			frame_img.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
		} else {
			frame_img = (ImageView) convertView;
		}
		// The drawable becomes the background, and no image is set; with wrap-content, the view's
		// size then follows the drawable's own minimum size.
		frame_img.setBackgroundResource(frames_id[position]);
		return frame_img;
	}

}
