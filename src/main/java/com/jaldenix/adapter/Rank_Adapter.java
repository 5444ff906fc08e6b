/*
 * Serves rows to an adapter view straight from the list it was given. The list is held by
 * reference, not copied, so size and order are whatever the caller's list holds when the view
 * asks. getView reuses a recycled row when one is offered and inflates only when none is.
 */
package com.jaldenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldenix.nemo.R;

import java.util.ArrayList;

/**
 * One rank_item row per entry: rank, nickname and score.
 */
public class Rank_Adapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<rank_item> items;

	public Rank_Adapter(Context context, ArrayList<rank_item> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id stays with an entry only while the list order
		// does not change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// parent supplies the layout params, but attachToRoot is false because the adapter
			// view attaches the row itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.rank_item, parent, false);
		}
		// The numbers are joined to an empty string so setText gets text; a bare int would be
		// taken as a string resource id.
		rank_item item = items.get(position);
		((TextView) convertView.findViewById(R.id.ri_rank_text)).setText(item.rank + "");
		((TextView) convertView.findViewById(R.id.ri_nickname_text)).setText(item.nickname);
		((TextView) convertView.findViewById(R.id.ri_point_text)).setText(item.score + "");
		return convertView;
	}
}
