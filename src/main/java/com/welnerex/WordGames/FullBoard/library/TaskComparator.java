/*
 * Orders tasks for the tour guide: enabled tasks come first, then lower rank, then higher TaskType
 * ordinal.
 */
package com.welnerex.WordGames.FullBoard.library;

import java.util.Comparator;

class TaskComparator implements Comparator<Task> {

	final TourGuide host;

	public TaskComparator(TourGuide host) {
		this.host = host;
	}

	@Override
	public int compare(Task a, Task b) {
		return compareTasks(a,b);
	}

	/**
	 * Example: two enabled tasks with rank 3 and ordinals 4 and 7 compare so that the ordinal-7
	 * task sorts first; full ties return 0.
	 */
	public int compareTasks(Task a, Task b) {
		boolean a_enabled = a.isEnabled();
		boolean b_enabled = b.isEnabled();
		if (a_enabled && !b_enabled)
			return -1;
		if (b_enabled && !a_enabled)
			return 1;
		int a_rank = a.rank();
		int b_rank = b.rank();
		if (a_rank < b_rank)
			return -1;
		if (b_rank < a_rank)
			return 1;
		boolean a_outranks_b = a.outranks(b);
		boolean b_outranks_a = b.outranks(a);
		if (b_outranks_a && !a_outranks_b)
			return -1;
		if (a_outranks_b && !b_outranks_a)
			return 1;
		return 0;
	}

}
