/*
 * Builds list rows from two parallel arrays: a label and an image resource id for each position,
 * shown in the my_list layout. The names array goes to the superclass, so the row count follows
 * option_Name.
 */
package note.four.you.com;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class MY_ADAPTER extends ArrayAdapter<String> {
	private String[] option_Name;
	/**
	 * Must hold at least as many entries as option_Name; for example, three names need image ids
	 * at positions 0 to 2.
	 */
	private Integer[] option_Image;
	private Context context;

	public MY_ADAPTER(Context context, String[] option_Name,
			Integer[] option_Image) {
		super(context, R.layout.my_list, option_Name);
		this.context = context;
		this.option_Name = option_Name;
		this.option_Image = option_Image;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call and the recycled view is not used; with a null root,
		// the attach flag has no effect.
		View rowView = inflater.inflate(R.layout.my_list, null, true);

		TextView optionName = (TextView) rowView.findViewById(R.id.item);
		ImageView optionImage = (ImageView) rowView.findViewById(R.id.icon);
		optionName.setText(option_Name[position]);
		optionImage.setImageResource(option_Image[position]);

		return rowView;
	}

}
