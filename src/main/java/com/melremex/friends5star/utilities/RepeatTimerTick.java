/*
 * Runs the wrapped action, then reposts itself on the owner's handler after intervalMillis.
 */
package com.melremex.friends5star.utilities;

class RepeatTimerTick implements Runnable {

    final RepeatTimer owner;
    final Runnable action;

    RepeatTimerTick(RepeatTimer owner, Runnable action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void run() {

    	action.run();
    	    	
		if (owner.repeatCount == -1) {
			owner.handler.postDelayed(this, owner.intervalMillis);
		} else {
			// With repeatCount 3 the counts go 2, 1, 0, so the action runs three times; -1 never
			// stops.
			owner.repeatCount--;
			if (owner.repeatCount > 0) {
				owner.handler.postDelayed(this, owner.intervalMillis);
			} else {
				owner.stop();
			}
		}
    }
}
