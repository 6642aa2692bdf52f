package com.melremex.friends5star.utilities;

import android.os.Handler;
import android.os.Looper;

public class RepeatTimer {

	/**
	 * Ticks run on the main thread whichever thread starts the timer.
	 */
	Handler handler = new Handler(Looper.getMainLooper());
	
	private Runnable task;
	
	int intervalMillis = 2000;
	/**
	 * -1 repeats until stop(); otherwise it is the total number of runs.
	 */
	int repeatCount = -1;

	// A timer executing the task passed by the caller every intervalMillis milliseconds, for a total of repeatCount times
	public RepeatTimer(Runnable task) {
		
		this.task = new RepeatTimerTick(this, task);
	}
	
	public RepeatTimer(Runnable task, int intervalMillis, int repeatCount) {
		
		this(task);
		this.intervalMillis = intervalMillis;
		this.repeatCount = repeatCount;
	}
	
	public synchronized void start() {
		
		// The first run happens right away on the calling thread; later runs follow at
		// intervalMillis.
		task.run();
	}
	
	public synchronized void stop() {
		
		handler.removeCallbacks(task);
	}
}
