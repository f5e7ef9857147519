/*
 * Plays CtdScreen's audioPaths one clip at a time: each completion opens the asset at audioIndex,
 * starts it on player and advances the index; past the end the player is reset and the queue
 * cleared.
 */
package com.pelmebex.awttemplate;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

final class ScreenSoundListener implements MediaPlayer.OnCompletionListener {
	final CtdScreen screen;

	ScreenSoundListener(final CtdScreen dearn_) {
		this.screen = dearn_;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		if (screen.audioIndex < screen.audioPaths.size()) {
			screen.player.reset();
			try {
				AssetFileDescriptor desc = screen.getAssets().openFd(
						(String) screen.audioPaths.get(screen.audioIndex));
				screen.player.setDataSource(desc.getFileDescriptor(),
						desc.getStartOffset(), desc.getLength());
				desc.close();
				screen.player.prepare();
				screen.player.start();

				screen.audioIndex++;

			} catch (Exception ex) {
				// The index is not advanced and nothing plays, so no further completion arrives
				// and the queue stops.
				ex.printStackTrace();
			}
		} else {
			screen.player.reset();
			screen.audioPaths.clear();
			screen.audioIndex = 0;
		}
	}
}
