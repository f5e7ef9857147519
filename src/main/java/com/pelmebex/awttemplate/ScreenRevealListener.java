/*
 * When the reveal animation on image ends, adds the object picture and translated name to
 * popupLayout, shows the home button, and shrinks image. The object comes from AppState.items when
 * isSecondary is set, otherwise from AppState.objects, at currentIndex. The shrink animation
 * carries a ScreenAnimationEndListener, which queues the audio, so sound starts only after the
 * shrink ends.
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

final class ScreenRevealListener implements Animation.AnimationListener {
	final CtdScreen screen;

	/**
	 * The view this listener's animation runs on; it is made visible at the start and shrunk at
	 * the end.
	 */
	final ImageView image;

	ScreenRevealListener(final CtdScreen screen_, final ImageView icon_) {
		this.screen = screen_;
		this.image = icon_;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		ObjectData obj;

		if (screen.isSecondary) {
			obj = AppState.items.get(screen.currentIndex);
		} else {
			obj = AppState.objects.get(screen.currentIndex);
		}

		ImageView icon = new ImageView(screen.getApplicationContext());
		icon.setImageBitmap(BitmapLoader.loadAssetBitmap(
				screen.getApplicationContext(), obj.objectImagePath));
		icon.setScaleType(ImageView.ScaleType.FIT_XY);
		icon.setId(1000);

		// Both sides use screen.scale, so the aspect ratio is kept: a 200x150 picture at 1.5 gives
		// 300x225.
		RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
				(int) (obj.objectImageWidth * screen.scale),
				(int) (obj.objectImageHeight * screen.scale));

		// The left margin centres the icon in the left half of the popup: a popup 800 wide and an
		// icon 300 wide give (400 - 300) / 2 = 50.
		iconParams
				.setMargins(
						(int) ((((screen.popupLayout.getWidth() / 2) - (obj.objectImageWidth *

						screen.scale)) / 2f)),
						(int) (AppState.gameScreen.topMargin * screen.scale), 0,
						0);

		screen.popupLayout.addView(icon, iconParams);

		TextView text = new TextView(screen.getApplicationContext());

		String nameString = AppState.translations.get(obj.translationKey);

		// A missing translation falls back to defaultLabel.
		nameString = nameString == null ? obj.defaultLabel : nameString;

		text.setText(nameString);
		text.setTextColor(-16096092);
		text.setTypeface(AppState.typeface);

		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
		text.setGravity(Gravity.CENTER_HORIZONTAL);

		RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		// These rules refer to the id 1000 set on the icon, so the name sits under it and spans
		// its width.
		nameParams.addRule(RelativeLayout.BELOW, icon.getId());
		nameParams.addRule(RelativeLayout.ALIGN_LEFT, icon.getId());
		nameParams.addRule(RelativeLayout.ALIGN_RIGHT, icon.getId());

		screen.popupLayout.addView(text, nameParams);
		// Here the home button is shown with no ISHELP check.
		screen.homeButton.setVisibility(View.VISIBLE);

		// widthScale cancels out, leaving objectImageWidth/alphabetImageWidth, capped at 1 so the
		// image never grows.
		double scale = (obj.objectImageWidth * screen.widthScale)
				/ (obj.alphabetImageWidth * screen.widthScale);

		scale = scale > 1.0 ? 1.0 : scale;

		// The pivot is the image's right edge at half its height; setFillAfter keeps the shrunk
		// size.
		Animation scaleAnimation = new ScaleAnimation(1, (float) scale, 1,
				(float) scale, image.getWidth(), image.getHeight() / 2);

		scaleAnimation
				.setDuration(AppState.gameScreen.animationDuration / 2);
		scaleAnimation.setInterpolator(AnimationUtils.loadInterpolator(
				screen.getApplicationContext(),
				android.R.anim.linear_interpolator));

		scaleAnimation.setFillAfter(true);
		// Chains the audio step to the end of this animation.
		scaleAnimation
				.setAnimationListener(new ScreenAnimationEndListener(this));

		image.startAnimation(scaleAnimation);

	}

	@Override
	public final void onAnimationRepeat(Animation animation) {

	}

	@Override
	public final void onAnimationStart(Animation animation) {

		this.image.setVisibility(View.VISIBLE);

	}

}
