/*
 * When the reveal animation on image ends, adds the level's object picture and translated name to
 * resultPopup, shrinks image, shows the home button unless the activity was opened as help, and
 * queues three clips for CtdLearn.playSound. The object comes from AppState.items when isSecondary
 * is set, otherwise from AppState.objects, at levelIndex. onAnimationStart makes image visible so
 * it shows while the reveal runs.
 */
package com.pelmebex.awttemplate;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmebex.awttemplate.config.AppState;
import com.pelmebex.awttemplate.config.ObjectData;
import com.pelmebex.util.BitmapLoader;

final class LearnRevealListener implements Animation.AnimationListener {

	final CtdLearn learn;
	/**
	 * The view this listener's animation runs on; it is made visible at the start and scaled down
	 * at the end.
	 */
	final ImageView image;

	LearnRevealListener(final CtdLearn learn_, final ImageView icon_) {
		this.learn = learn_;
		this.image = icon_;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {

		ObjectData obj;

		// levelIndex must be a valid index into whichever list isSecondary selects, or get throws.
		if (learn.isSecondary) {

			obj = AppState.items.get(learn.levelIndex);
		}

		else {

			obj = AppState.objects.get(learn.levelIndex);

		}

		ImageView icon = new ImageView(learn.getApplicationContext());
		icon.setImageBitmap(BitmapLoader.loadAssetBitmap(
				learn.getApplicationContext(), obj.objectImagePath));
		icon.setScaleType(ImageView.ScaleType.FIT_XY);
		icon.setId(1000);

		// Both sides use heightScale, so the icon keeps its aspect ratio: a 200x150 object image at
		// scale 1.5 give 300x225.
		RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
				(int) (obj.objectImageWidth * learn.heightScale),
				(int) (obj.objectImageHeight * learn.heightScale));

		// The left margin centres the icon inside the left half of the popup: a popup 800 wide
		// gives 400, and a 300 wide icon gives (400 - 300) / 2 = 50. The popup's width is read
		// now, so it must already be laid out.
		iconParams
				.setMargins(
						(int) ((((learn.resultPopup.getWidth() / 2) - (obj.objectImageWidth * learn.heightScale)) / 2f)),
						(int) (AppState.gameScreen.topMargin * learn.heightScale),
						0, 0);

		learn.resultPopup.addView(icon, iconParams);

		TextView text = new TextView(learn.getApplicationContext());

		String nameString = AppState.translations.get(obj.translationKey);

		// A missing translation falls back to the object's defaultLabel.
		nameString = nameString == null ? obj.defaultLabel : nameString;

		text.setText(nameString);
		text.setTextColor(-16096092);
		text.setTypeface(AppState.typeface);
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
		text.setGravity(Gravity.CENTER_HORIZONTAL);

		RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		// These rules refer to the id 1000 set on the icon above, so the name sits under the icon
		// and spans the icon's width.
		nameParams.addRule(RelativeLayout.BELOW, icon.getId());
		nameParams.addRule(RelativeLayout.ALIGN_LEFT, icon.getId());
		nameParams.addRule(RelativeLayout.ALIGN_RIGHT, icon.getId());

		learn.resultPopup.addView(text, nameParams);

		// widthScale cancels out, leaving objectImageWidth/alphabetImageWidth, capped at 1 so the
		// image never grows. An alphabetImageWidth of 0 gives infinity, which the cap turns into 1.
		double scale = (obj.objectImageWidth * learn.widthScale)
				/ (obj.alphabetImageWidth * learn.widthScale);

		scale = scale > 1.0 ? 1.0 : scale;

		// A missing ISHELP extra counts as false, so the home button is shown.
		if (!(learn.getIntent().getBooleanExtra("ISHELP", false))) {
			learn.homeButton.setVisibility(View.VISIBLE);
		}

		// The pivot is the image's right edge at half its height, so the image shrinks toward its
		// right middle. setFillAfter keeps the final size once the animation ends.
		Animation scaleAnimation = new ScaleAnimation(1, (float) scale, 1,
				(float) scale, image.getWidth(), image.getHeight() / 2);

		scaleAnimation
				.setDuration(AppState.gameScreen.animationDuration / 2);
		scaleAnimation.setInterpolator(AnimationUtils.loadInterpolator(
				learn.getApplicationContext(),
				android.R.anim.linear_interpolator));

		scaleAnimation.setFillAfter(true);

		image.startAnimation(scaleAnimation);

		// Queue order is object sound, the "Mediator" clip, then the object sound. Clearing first replaces
		// any queue still in progress.
		learn.audioIndex = 0;
		learn.audioFiles.clear();
		learn.audioFiles
				.add((learn.isSecondary ? AppState.items
						.get(learn.levelIndex) : AppState.objects
						.get(learn.levelIndex)).sound);
		learn.audioFiles.add(AppState.gameScreen.audioMap.get("Mediator"));
		learn.audioFiles
				.add((learn.isSecondary ? AppState.items
						.get(learn.levelIndex) : AppState.objects
						.get(learn.levelIndex)).objectSoundPath);

		// playSound starts the queue; LearnSoundListener plays the remaining clips as each one
		// completes.
		learn.playSound();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		image.setVisibility(View.VISIBLE);
	}

}
