/*
 * The base for tour tasks: each task carries a TaskType, hint text, count-indexed messages and a
 * set of next tasks. Subclasses decide whether a task is enabled or available. rank walks the
 * nextTasks graph to find the lowest ordinal among unperformed tasks reached before an available
 * one. TaskComparator combines rank with isEnabled and outranks to order tasks. The path list is
 * reused as scratch space by each rank call.
 */
package com.welnerex.WordGames.FullBoard.library;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public abstract class Task {
	
	/**
	 * If no unperformed task is met during the walk, rank returns this value unchanged.
	 */
	static int INITIAL_RANK = 1000;
	
	boolean dismissible = false;
	boolean repeatable = false;
	boolean showsHint = false;
	boolean hidden = false;
	boolean completed = false;
	boolean enabled = false;
	
	ArrayList path = new ArrayList();
	String actionLabel = "doing that";
	String hint = "";
	ArrayList messages = new ArrayList();
	TaskType taskType = TaskType.NULL_TASK;
	
	HashSet prerequisites = new HashSet();
	HashSet excludes = new HashSet();
	
	HashSet nextTasks = new HashSet();
	
	protected int timesPerformed = 0;
	protected int timesPresented = 0;
	
	
	
	
	void addDefaultMessage() {
		messages.add("");
	}

	/**
	 * Entries line up with the count passed to getMessage, so each later presentation shows a
	 * shorter or repeated text.
	 */
	void addMessages() {
		messages.add("Results (below) will update to reflect changes");
		messages.add("Results will update to reflect changes");
		messages.add("Results will update below");
		messages.add("Results will update below");
		messages.add("See results below");
		messages.add("See results below");
		messages.add("See results below");
		messages.add("See results below");

	}

	public abstract boolean isEnabled();

	public boolean outranks(Task a) {
		return taskType.ordinal() > a.taskType.ordinal();
	}
	
	public int rank() {
		path.clear();
		return computeRank(INITIAL_RANK, path);
	}
	
	/**
	 * Rank is the lowest TaskType ordinal met while walking nextTasks depth-first until an
	 * available task is reached. A timesPerformed of 1 or more keeps this task's own ordinal out of
	 * the minimum.
	 */
	public int computeRank(int residual, ArrayList path) {
		int partial = residual;
		// Example: task A has ordinal 5, has not been performed, and is not available; its next
		// task B has ordinal 2 and is available. min(1000, 5) gives 5, and B lowers that to 2, so
		// A's rank is 2.
		if (timesPerformed < 1) partial = Math.min(residual, taskType.ordinal());
		if (isAvailable()) return partial;
		Iterator i = nextTasks.iterator();
		while (i.hasNext()) {
			Task next = (Task)i.next();
			if (path.contains(next.taskType)) continue; // recursion protection
			path.add(next.taskType);
			// The running minimum passes from each branch into the next, so the result is the
			// minimum over all explored branches.
			partial = next.computeRank(partial, path);
			path.remove(path.size()-1);
		}
		return partial;
	}

	public boolean isAvailable() {
		return true;
	}

	public void setTimesPerformed(int count) {
		timesPerformed = count;
	}

	public void setTimesPresented(int timesPresented) {
		this.timesPresented = timesPresented;
	}

	public String getHint() {
		return hint;
	}

	/**
	 * A count past the end is clamped: with 8 messages, a count of 10 returns the 8th.
	 */
	public String getMessage(int count) {
		int n = messages.size();
		if (n == 0)
			return "";
		if (count >= n)
			return (String) messages.get(n - 1);
		return (String) messages.get(count);
	}

}
