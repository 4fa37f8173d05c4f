package com.brabeto.android.ads;

/**
 * Polls every 50 ms. It pauses playback when progress gets close to the buffered amount and
 * resumes once the buffer is far enough ahead.
 */
final class ProgressWatcher extends Thread {
	/**
	 * Set only while this watcher holds playback paused, so it resumes only a pause it caused
	 * itself.
	 */
	private boolean triggered = false;

	private VideoView2 player;

	/**
	 * Pause threshold is buffer minus this margin; resume threshold is buffer minus twice this
	 * margin. The gap keeps it from toggling on every poll.
	 */
	private int margin = 10;

	volatile boolean running = true;

	ProgressWatcher(VideoView2 videoView2) {
		player = videoView2;
	}// end constructor method

	@Override
	public final void run() {
		while (running) {
			try {
				// check playback progress every 50 milliseconds
				sleep(50);
				// if nothing has been buffered, nothing to see here
				if (player.bufferPercent < 0) {
					continue;
				}// end if
				// if we are done buffering, nothing to see here
				if (player.bufferPercent >= 100) {
					// if the stream was paused, we need to start it
					if (triggered) {
						player.start();
					}// end if
					// Once fully buffered the thread ends for good, restarting playback first if
					// it had paused it.
					break;
				}// end if
				int currentTime = 0;
				// if the player is in a playback state
				if (player.isInPlaybackState()) {
					// get the current player position
					currentTime = player.mediaPlayer.getCurrentPosition();
				}// end if
				int totalDuration = 0;
				// if the player is in a playback state
				if (player.isInPlaybackState()) {
					// The duration is cached once it is known.
					if (player.duration > 0) {
						totalDuration = player.duration;
					} else {
						player.duration = player.mediaPlayer.getDuration();
						totalDuration = player.duration;
					}// end if
				} else {
					player.duration = -1;
					totalDuration = player.duration;
				}// end if
				// Percent of the duration played, e.g. 30000 ms of 120000 ms gives 25. With a
				// buffer of 60 that pauses above 50 and resumes below 40.
				int progressPercent = currentTime * 100 / totalDuration;
				// if playback is less than ten percent behind
				if (progressPercent > player.bufferPercent - margin
						&& !triggered) {
					// pause playback until more content is buffered
					player.pause();
					triggered = true;
				} else if (progressPercent < player.bufferPercent - (margin << 1)
						&& triggered) {
					// continue playback
					player.start();
					triggered = false;
				}// end if
			} catch (Throwable t) {
				// ignore exceptions
			}// end try / catch
		}// end while
	}// end method run
}// end class
