// Stands in for the PullToRefresh library's sectioned adapter base (com.lee.pullrefresh.ui, not
// served): the subclass gives sections and their rows; the list shows each section as one header
// row followed by its rows.
package com.lee.pullrefresh.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class m extends BaseAdapter {

	/** The item at a row of a section. */
	public abstract Object a(int section, int position);

	/** The id of a row of a section. */
	public abstract long b(int section, int position);

	/** The number of sections. */
	public abstract int a();

	/** The number of rows in a section. */
	public abstract int a(int section);

	/** The view of a row of a section. */
	public abstract View a(int section, int position, View convertView, ViewGroup parent);

	/** The header view of a section. */
	public abstract View a(int section, View convertView, ViewGroup parent);

	/** {section, row in section} of a list position; the row is -1 for the section's header. */
	int[] locate(int position) {
		for (int section = 0; section < a(); section++) {
			int size = a(section) + 1;
			if (position < size) {
				return new int[] { section, position - 1 };
			}
			position -= size;
		}
		return new int[] { -1, -1 };
	}

	@Override
	public int getCount() {
		int count = 0;
		for (int section = 0; section < a(); section++) {
			count += a(section) + 1;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		int[] at = locate(position);
		return at[1] < 0 ? null : a(at[0], at[1]);
	}

	@Override
	public long getItemId(int position) {
		int[] at = locate(position);
		return at[1] < 0 ? -1 : b(at[0], at[1]);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return locate(position)[1] < 0 ? 0 : 1;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return locate(position)[1] >= 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int[] at = locate(position);
		return at[1] < 0 ? a(at[0], convertView, parent) : a(at[0], at[1], convertView, parent);
	}
}
