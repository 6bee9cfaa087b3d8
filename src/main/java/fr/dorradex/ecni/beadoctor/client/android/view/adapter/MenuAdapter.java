/*
 * Lists menu labels, marks one selected row and draws a closing separator under the last row.
 */
package fr.dorradex.ecni.beadoctor.client.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import fr.dorradex.ecni.beadoctor.client.android.R;

import java.util.ArrayList;

public class MenuAdapter extends BaseAdapter{

	private Context context;
	private ArrayList<String> menuList;
	/**
	 * Position of the highlighted row; a value outside the list highlights no row.
	 */
	private int itemSelected;
	
	public MenuAdapter(Context context, ArrayList<String> menuList, int firstItemSelected) {
		this.context = context;
		this.menuList = menuList;
		this.itemSelected = firstItemSelected;
	}

	@Override
	public int getCount() {
		return menuList.size();
	}

	@Override
	public Object getItem(int position) {
		return menuList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.menu_list_item, null);
		}

		TextView menuItem = (TextView) convertView.findViewById(R.id.menu_item);
		menuItem.setText(menuList.get(position));
		
		// A recycled row may come from another position, so both markers are set either way.
		FrameLayout lastSeparator = (FrameLayout) convertView.findViewById(R.id.last_separator);
		// With 4 labels, only position 3 shows the separator.
		if (position == this.getCount()-1){
			lastSeparator.setVisibility(View.VISIBLE);
		} else {
			lastSeparator.setVisibility(View.GONE);
		}
		
		FrameLayout selected = (FrameLayout) convertView.findViewById(R.id.selected);
		if (position == itemSelected){
			selected.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the marker's space so the row layout does not shift, unlike the
			// separator, which GONE removes.
			selected.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	/**
	 * Only stores the position; rows already drawn keep their marker until the caller notifies the
	 * adapter and the list rebinds.
	 */
	public void setItemSelected(int itemSelected) {
		this.itemSelected = itemSelected;
	}

}
