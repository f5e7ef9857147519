package com.pelmebex.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.learnitalian.R;

public final class RateDialog {	
	/**
	 * Shows four choices, and each one dismisses the dialog and finishes the activity. "Love it"
	 * and "Like it" open the store. Every choice except "Not crazy" stores "dontshowagain". If
	 * editor is null, nothing is saved.
	 */
	public static void showRateDialog(Activity activity, SharedPreferences.Editor editor)	{		
		final String app_name = activity.getString(R.string.app_name);
		Dialog dialog = new Dialog(activity);
		dialog.setTitle("Rate "+app_name);

		LinearLayout ll = new LinearLayout(activity);
		ll.setOrientation(LinearLayout.VERTICAL);

		TextView tv = new TextView(activity);
		tv.setText("What do u think of our app "+app_name+"?");
		tv.setTextColor(activity.getResources().getColor(android.R.color.white));
		tv.setWidth(240);
		tv.setPadding(4, 0, 4, 10);
		ll.addView(tv);

		Button b1 = new Button(activity);
		b1.setText("Love it!");
		b1.setOnClickListener(new LoveItListener(activity, editor, dialog));
		ll.addView(b1);

		Button b2 = new Button(activity);
		b2.setText("Like it!");
		b2.setOnClickListener(new LikeItListener(activity, editor, dialog));
		ll.addView(b2);

		Button b3 = new Button(activity);
		b3.setText("Not crazy about it!");
		b3.setOnClickListener(new NotCrazyListener(dialog, activity));
		ll.addView(b3);

		Button b4 = new Button(activity);
		b4.setText("Hate it!");
		b4.setOnClickListener(new HateItListener(editor, dialog, activity));
		ll.addView(b4);
				
		dialog.setContentView(ll);
		// The dialog is not cancelable, so it can only be left through one of the four buttons.
		dialog.setCancelable(false);
		dialog.show();
	}
}
