/*
 * Plays CtdLearn's audio queue clip after clip: each completion opens the asset at audioIndex,
 * starts it on audioPlayer and advances the index. Once the index reaches the end, the player is
 * reset and the queue emptied with the index set back to 0.
 */
package com.pelmebex.awttemplate;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

final class LearnSoundListener implements MediaPlayer.OnCompletionListener {
	final CtdLearn learn;

	LearnSoundListener(final CtdLearn dearn_) {
		this.learn = dearn_;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {

		if (learn.audioIndex < learn.audioFiles.size()) {

			learn.audioPlayer.reset();
			try {

				AssetFileDescriptor desc = learn.getAssets().openFd(
						(String) learn.audioFiles.get(learn.audioIndex));
				learn.audioPlayer.setDataSource(desc.getFileDescriptor(),
						desc.getStartOffset(), desc.getLength());
				desc.close();
				learn.audioPlayer.prepare();
				learn.audioPlayer.start();

				learn.audioIndex++;

			} catch (Exception ex) {

				// The index is not advanced and nothing is started, so no further completion
				// arrives and the queue stops here.
				ex.printStackTrace();

			}
		}

		else {
			learn.audioPlayer.reset();
			learn.audioFiles.clear();
			learn.audioIndex = 0;
		}
	}
}
