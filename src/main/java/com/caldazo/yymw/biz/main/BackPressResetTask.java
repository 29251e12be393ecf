/*
 * Runnable that clears MainActivity2's exitPending flag, so a back press two seconds after the
 * first one no longer exits.
 */
package com.caldazo.yymw.biz.main;

final class BackPressResetTask implements Runnable {
	private final MainActivity2 activity;

	private BackPressResetTask(MainActivity2 activity) {
		this.activity = activity;
	}

	public static Runnable create(MainActivity2 activity) {
		return new BackPressResetTask(activity);
	}

	@Override
	public void run() {
		activity.exitPending = false;
	}
}
