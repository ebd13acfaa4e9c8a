/*
 * Consumes every group click by returning true, so tapping a cart group header never collapses or
 * expands it in the expandable list.
 */
package com.ixrerel.dravifen.fragment;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickBlocker implements ExpandableListView.OnGroupClickListener {
    final CartFragment fragment;

    GroupClickBlocker(final CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        return true;
    }
}
