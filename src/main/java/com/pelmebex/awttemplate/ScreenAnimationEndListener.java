/*
 * Runs after the shrink animation that ScreenRevealListener starts: it rebuilds CtdScreen's
 * audioPaths with three clips for currentIndex, taken from AppState.items when isSecondary is set
 * and otherwise from AppState.objects, then calls playNextAudio. ScreenSoundListener then plays
 * the rest in order as each clip completes. parent is only used to reach the screen.
 */
package com.pelmebex.awttemplate;

import android.view.animation.Animation;

import com.pelmebex.awttemplate.config.AppState;

final class ScreenAnimationEndListener implements Animation.AnimationListener {

	final ScreenRevealListener parent;

	ScreenAnimationEndListener(final ScreenRevealListener parent_) {
		this.parent = parent_;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {

		parent.screen.audioIndex = 0;

		// Clearing and resetting the index replaces any queue still playing. Order is sound,
		// "Mediator" clip, then the object sound.
		parent.screen.audioPaths.clear();
		parent.screen.audioPaths
				.add((parent.screen.isSecondary ? AppState.items
						.get(parent.screen.currentIndex)
						: AppState.objects.get(parent.screen.currentIndex)).sound);

		parent.screen.audioPaths.add(AppState.gameScreen.audioMap
				.get("Mediator"));

		parent.screen.audioPaths.add((parent.screen.isSecondary ? AppState.items
				.get(parent.screen.currentIndex)
				: AppState.objects.get(parent.screen.currentIndex)).objectSoundPath);

		// The queue is started only here, so sound begins after the image has finished shrinking.
		parent.screen.playNextAudio();

	}

	@Override
	public final void onAnimationRepeat(Animation animation) {

	}

	@Override
	public final void onAnimationStart(Animation animation) {

	}

}
