/*
 * Forwards each checked change of one box to its layout's current item listener, together with the
 * box's position.
 */
package com.ixrerel.dravifen.view;

import android.widget.CheckBox;
import android.widget.CompoundButton;

class CheckBoxChangeListener implements CompoundButton.OnCheckedChangeListener{

		final CheckBoxFlowLayout layout;
		private final CheckBox checkBox;
		private final int index;

		CheckBoxChangeListener(CheckBoxFlowLayout layout, CheckBox checkBox, int index) {
			this.layout=layout;
			this.checkBox=checkBox;
			this.index = index;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// The listener is read when the event fires, so one set after the boxes exist still
			// applies; with none set the event is dropped.
			if(layout.listener != null){
				layout.listener.onItemChecked(checkBox, index, isChecked);
			}	
		}
	}
