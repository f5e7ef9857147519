/*
 * Plays screen.clipNames in order on screen.player. Each completion resets the player, opens the
 * asset at screen.clipIndex, prepares and starts it, then advances the index. After the last clip,
 * it resets the player, clears the list and zeroes the index. If loading a clip fails, the trace
 * is printed and the index stays where it was.
 */
package com.pelmebex.alphabetwriting;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

final class SoundQueueListener implements MediaPlayer.OnCompletionListener {

	final GameScreen screen;

	SoundQueueListener(GameScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		
		if (screen.clipIndex < screen.clipNames.size()) {
			screen.player.reset();
			try {
				AssetFileDescriptor fd = screen.getAssets().openFd(
						screen.clipNames.get(screen.clipIndex));
				screen.player.setDataSource(fd.getFileDescriptor(),
						fd.getStartOffset(), fd.getLength());
				fd.close();
				screen.player.prepare();
				screen.player.start();
				++screen.clipIndex;
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			screen.player.reset();
			screen.clipNames.clear();
			screen.clipIndex = 0;
		}

	}
}
