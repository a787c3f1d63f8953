/*
 * A placeholder task of type NULL_TASK that is never enabled, so TaskComparator sorts every
 * enabled task ahead of it.
 */
package com.welnerex.WordGames.FullBoard.library;

class NullTask extends Task {
	final TourGuide host;

	@Override
	public boolean isEnabled() {
		return false;
	}

	public NullTask(TourGuide host) {
		this.host = host;
		taskType = TaskType.NULL_TASK;
	}
}
