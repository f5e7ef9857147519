/*
 * Builds and shows a rating dialog entirely in code, with a question naming the app above four
 * buttons. Love and Like open the store. Love, Like and Hate record dontshowagain through the
 * passed editor when it is not null. Every button dismisses the dialog and finishes the activity.
 */
package com.pelmebex.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.learnitalian.R;

public final class RateDialog {	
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

		Button loveButton = new Button(activity);
		loveButton.setText("Love it!");
		loveButton.setOnClickListener(new LoveItListener(activity, editor, dialog));
		ll.addView(loveButton);

		Button likeButton = new Button(activity);
		likeButton.setText("Like it!");
		likeButton.setOnClickListener(new LikeItListener(activity, editor, dialog));
		ll.addView(likeButton);

		Button notCrazyButton = new Button(activity);
		notCrazyButton.setText("Not crazy about it!");
		notCrazyButton.setOnClickListener(new NotCrazyListener(dialog, activity));
		ll.addView(notCrazyButton);

		Button hateButton = new Button(activity);
		hateButton.setText("Hate it!");
		hateButton.setOnClickListener(new HateItListener(editor, dialog, activity));
		ll.addView(hateButton);
				
		dialog.setContentView(ll);
		// Back cannot close the dialog, so the only exits are the four buttons, and each of them
		// also finishes the activity.
		dialog.setCancelable(false);
		dialog.show();
	}
}
