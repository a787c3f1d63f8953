/*
 * Runs the guided tour as a single instance bound to a FullBoardLayout. The tasks array holds one
 * Task per TaskType, indexed by ordinal. Registration records each task's prerequisites on the
 * prerequisite tasks, in their excludes and nextTasks sets, for use by the comparator. User
 * actions arrive in requestTasks as sets of TaskType events; these update the performed, pending
 * and requested tasks and their counts, and then the lowest-ordered task becomes the next request.
 * getGuideMessage and getHelpText turn this state into text, saveState and restoreState carry it
 * through a Bundle, and registered listeners are refreshed whenever the shown state may have
 * changed.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;

import com.welnerex.WordGames.wordlist.WordList;

public class TourGuide {
	private static TourGuide instance = null;

	FullBoardLayout host = null;

	ArrayList listeners = new ArrayList();

	/**
	 * One slot per TaskType, so tasks[t.ordinal()] is the task for type t.
	 */
	int taskCount = TaskType.values().length;

	Task[] tasks = new Task[taskCount];

	/**
	 * performedTask is the last task the user did, and requestedTask is the one the tour is asking
	 * for now. pendingTask is a requested task that was then performed; its actionLabel prefixes
	 * the next hint.
	 */
	Task performedTask = null;
	Task pendingTask = null;
	Task requestedTask = null;

	TaskComparator comparator = new TaskComparator(this);

	/**
	 * While set, getGuideMessage may show a minimized notice instead of a hint.
	 */
	private boolean minimized = false;

	public static TourGuide create(FullBoardLayout host) {
		// Must be called once, before getInstance. A second call fails the assertion when
		// assertions are on.
		assert instance == null;
		instance = new TourGuide(host);
		return instance;
	}

	public static TourGuide getInstance() {
		assert instance != null;
		return instance;
	}

	private TourGuide(FullBoardLayout _host) {
		host = _host;

		// The tasks must exist before the three pointers below can index them.
		registerTasks();

		requestedTask = tasks[TaskType.NULL_TASK.ordinal()];
		performedTask = tasks[TaskType.NULL_TASK.ordinal()];
		pendingTask = tasks[TaskType.NULL_TASK.ordinal()];
	}

	public void addListener(ChildRefreshable l) {
		if (!listeners.contains(l))
			listeners.add(l);
	}

	private void notifyListeners() {
		for (ChildRefreshable l : (ArrayList<ChildRefreshable>) listeners)
			l.refresh();
	}

	private void registerTasks() {
		int idx = 0;
		for (idx = 0; idx < taskCount; ++idx)
			tasks[idx] = null;

		idx = TaskType.NULL_TASK.ordinal();
		tasks[idx] = new NullTask(this);

		idx = TaskType.SELECT_GAME_TYPE_THEN_WORD_LIST.ordinal();
		tasks[idx] = new SelectGameTypeTip(this);

        idx = TaskType.SELECT_COMMON_WORD_LIST.ordinal();
        tasks[idx] = new SelectCommonWordListTip(this);

        idx = TaskType.SELECT_DEFAULT_WORD_LIST.ordinal();
        tasks[idx] = new SelectDefaultWordListTip(this);

		idx = TaskType.TYPE_LETTERS_TO_RACK.ordinal();
		tasks[idx] = new TypeLettersToRackTask(this);

		idx = TaskType.TYPE_LETTERS_TO_BOARD.ordinal();
		tasks[idx] = new TypeLettersToBoardTask(this);

		idx = TaskType.TYPE_BLANK_TO_RACK.ordinal();
		tasks[idx] = new TypeBlankToRackTip(this);

		idx = TaskType.TYPE_BETWEEN_RACK_TILES.ordinal();
		tasks[idx] = new TypeBetweenRackTilesTip(this);

		idx = TaskType.MOVE_THROUGH_RESULTS.ordinal();
		tasks[idx] = new MoveThroughResultsTip(this);

		idx = TaskType.CYCLE_THROUGH_RACK_TILE_STATES.ordinal();
		tasks[idx] = new CycleRackTileStatesTip(this);

		idx = TaskType.CHANGE_BOARD_TYPEIN_DIRECTION.ordinal();
		tasks[idx] = new BoardDirectionTask(this);

		idx = TaskType.TYPE_ASSIGNED_BLANK_TO_BOARD.ordinal();
		tasks[idx] = new TypeAssignedBlankTip(this);

		idx = TaskType.SELECT_COVERING_FOR_BOARD_SQUARE.ordinal();
		tasks[idx] = new ExploreBoardSquaresTip(this);

		idx = TaskType.MOVE_THROUGH_RESULTS_WHILE_COVERING.ordinal();
		tasks[idx] = new MoveThroughCoveringResultsTip(this);

		idx = TaskType.RESET_COVERING_FOR_BOARD_SQUARE.ordinal();
		tasks[idx] = new ResetCoveringSquareTip(this);

		idx = TaskType.TURN_ON_HEAT_MAP.ordinal();
		tasks[idx] = new TurnOnHeatMapTip(this);

		idx = TaskType.SELECT_COVERING_PER_HEAT_MAP.ordinal();
		tasks[idx] = new ExploreHeatMapTip(this);

		idx = TaskType.MOVE_THROUGH_RESULTS_WHILE_COVERING_WITH_HEAT_MAP
				.ordinal();
		tasks[idx] = new MoveThroughCoveringHeatMapTip(this);

		idx = TaskType.TURN_OFF_HEAT_MAP.ordinal();
		tasks[idx] = new TurnOffHeatMapTip(this);

		idx = TaskType.SAVE_A_GAME.ordinal();
		tasks[idx] = new SaveGameTip(this);

		idx = TaskType.LOAD_A_GAME.ordinal();
		tasks[idx] = new LoadGameTip(this);

		idx = TaskType.CHANGE_TO_NON_SCORE_SORT.ordinal();
		tasks[idx] = new SortByPositionTip(this);

		idx = TaskType.MOVE_THROUGH_RESULTS_WITH_NON_SCORE_SORT.ordinal();
		tasks[idx] = new MoveThroughSortedResultsTip(this);

		idx = TaskType.CHANGE_TO_SCORE_SORT.ordinal();
		tasks[idx] = new SortByScoreTip(this);

		idx = TaskType.TRY_PEEK_BUTTON.ordinal();
		tasks[idx] = new TryPeekButtonTip(this);

		idx = TaskType.CHECK_A_WORD.ordinal();
		tasks[idx] = new CheckWordTip(this);

		idx = TaskType.PLAY_WORD_TO_BOARD.ordinal();
		tasks[idx] = new PlayWordTip(this);

		idx = TaskType.VIEW_DEFINITION.ordinal();
		tasks[idx] = new ViewDefinitionTask(this);

        idx = TaskType.TURN_OFF_ONSCREEN_HELP.ordinal();
        tasks[idx] = new TurnOffOnscreenHelpTip(this);

        idx = TaskType.RESET_COVERING_BACKWARD_CHAINING_ONLY.ordinal();
        tasks[idx] = new ResetCoveringBackwardTip(this);

        idx = TaskType.TYPE_ENOUGH_LETTERS_TO_GENERATE_MULTIPLE_RESULTS_BACKWARD_CHAINING_ONLY.ordinal();
        tasks[idx] = new TypeEnoughLettersTip(this);

        idx = TaskType.CLEAR_BOARD.ordinal();
        tasks[idx] = new ClearBoardTip(this);

		// Verify ALL tasks registered!!!
		for (idx = 0; idx < taskCount; ++idx) {
			if (tasks[idx] == null)
				;
			assert tasks[idx] != null;
		}

		// Now register all prerequisites and exclusions to facilitate sorting
		for (idx = 0; idx < taskCount; ++idx) {
			// Links are stored on the prerequisite side. For a task t with prerequisite r, r's
			// task gains t in nextTasks and t's type in excludes.
			Task t = tasks[idx];

			// Hidden and repeatable tasks start with timesPerformed 1.
			if (t.hidden || t.repeatable) {
				t.timesPerformed = 1;
			}

			for (TaskType r : (HashSet<TaskType>) t.prerequisites) {
				Task u = findTask(r);
				assert u != null;
				u.excludes.add(t.taskType);
				u.nextTasks.add(t);
			}
		}
	}

	private Task selectNextTask() {
		Task task = null;
		int ctr = 0;

		// The strict less-than keeps the earliest task among equals, so ties go to the lower
		// ordinal.
		while (ctr < taskCount) {
			Task t = tasks[ctr];
			if (task == null || comparator.compareTasks(t, task) < 0) { // new one less than old
				task = t;
			}
			++ctr;
		}

		assert task != null && task.isEnabled();

		return task;
	}

	Task findTask(TaskType type) {
		Task task = null;
		int ctr = 0;

		// Linear scan by type. Returns null when no task has the given type.
		while (ctr < taskCount) {
			if (tasks[ctr].taskType == type) {
				task = tasks[ctr];
				break;
			}
			++ctr;
		}

		return task;
	}

	/**
	 * Ignored while the requested task is enabled. A NULL_TASK event forces a new selection
	 * without recording anything. Tasks with timesPresented below 1, never yet presented, are skipped.
	 * Repeating the last performed type is not counted again.
	 */
	void requestTasks(LinkedHashSet events) {
		if ( events.size() == 0 )
			return;

		if ( requestedTask.enabled ) {
            return;
        }

		boolean some = false;

		// A LinkedHashSet keeps event order, so when several events qualify, the last one ends up
		// as performedTask.
		Iterator i = events.iterator();
		while ( i.hasNext() ) {
			TaskType t = (TaskType) i.next();
			if ( t == TaskType.NULL_TASK ) {
				some = true;
				continue;
			}

			Task task = findTask(t);

			if (task.timesPresented < 1)
				continue;

			if (performedTask.taskType != t) {
				performedTask = task;
				// Performing exactly the requested task makes it pending, which switches
				// getGuideMessage to the "When you finish" form.
				if (performedTask == requestedTask) {
					pendingTask = performedTask;
				}
				++performedTask.timesPerformed;

				some = true;
			}
		}

		// A new task is chosen only if a NULL_TASK event arrived or some event was counted.
		if (some) {
			Task nt = selectNextTask();

			// timesPresented counts presentations, and timesPerformed counts performances. Dismissible tasks
			// also get a timesPerformed bump each time they are presented.
			if (nt != requestedTask) { // something new
				// Listeners refresh before timesPresented is bumped, so they read the count from
				// before this presentation.
				requestedTask = nt;
				notifyListeners();
				++requestedTask.timesPresented;
				if (requestedTask.dismissible)
					++requestedTask.timesPerformed;
			}
		}
	}

	private boolean canShowGuide() {
		// The guide may show only on an empty board that has either no solutions or a current
		// variant with no changes.
		if (host.isBoardEmpty()) {
			if (host.getSolutionCount() < 1)
				return true;
			BoardState bs = GameVariants.getInstance().currentVariant;
			if (bs != null && !bs.hasChanges())
				return true;
		}
		return false;
	}

	// based on internal state
	String getGuideMessage() {
		String msg = null;

		if (!host.isGuidedTourOn())
			msg = "";
		else {
			// Reads as: search pending, OR (a word list exists AND it is not yet loaded).
			if (host.isSearchPending()
					|| WordList.getInstance() != null
					&& WordList.getInstance().getState() < WordList.loadedState) {
				// An enabled requested task keeps its hint even while solutions are being
				// computed.
				if ( !requestedTask.enabled )
					msg = "TourGuide paused while app generates solutions...";
			}

			if (msg == null) {
				if (minimized && !canShowGuide() && !requestedTask.enabled)
					msg = "TourGuide minimized during input...";
				else {
					if (requestedTask != null) {
						if (pendingTask.showsHint) {
							String skip = "When you finish "
									+ pendingTask.actionLabel + ", ";
							String next = requestedTask.getHint();
							// Example: actionLabel "typing" and hint "Tap a square." give "When
							// you finish typing, tap a square." The first letter of the hint is
							// lowercased with Locale.US.
							msg = skip
									+ next.substring(0, 1).toLowerCase(
											Locale.US) + next.substring(1);
						} else
							msg = requestedTask.getHint();
					} else
						msg = "Sorry, there seems to be a problem with the Guided Tour.  " +
								"Please consult Help on the main options menu for instructions.";
				}
			}
		}

		return msg;
	}

	String getHelpText(int variant) {
		String msg = null;

		if (requestedTask != null)
			msg = requestedTask.getMessage(variant);
		else
			msg = "Sorry, there seems to be a problem with onscreen help.  " +
					"Please consult Help on the main options menu for instructions.";

		return msg;
	}

	void saveState(Bundle savedPreferences) {
		// current and last performed saved
		savedPreferences.putInt(
				"MostRecentlyRequestedUserTaskIDOrdinalValue",
				requestedTask.taskType.ordinal());
		savedPreferences.putInt(
				"MostRecentlyPerformedUserTaskIDOrdinalValue",
				performedTask.taskType.ordinal());

		ArrayList performedCounts = new ArrayList();
		ArrayList presentedCounts = new ArrayList();

		int ctr = 0;
		while (ctr < taskCount) {
			Task t = tasks[ctr];
			performedCounts.add(Integer.valueOf(t.timesPerformed));
			presentedCounts.add(Integer.valueOf(t.timesPresented));
			++ctr;
		}
		savedPreferences.putIntegerArrayList(
				"NumberOfTimesPerformedForEachTask", performedCounts);
		savedPreferences.putIntegerArrayList(
				"NumberOfTimesPresentedForEachTask", presentedCounts);
	}

	void restoreState(Bundle savedPreferences) {
		// A missing key reads as 0, so an empty Bundle points both tasks at ordinal 0. pendingTask
		// is left unchanged.
		int reqTask = savedPreferences
				.getInt("MostRecentlyRequestedUserTaskIDOrdinalValue");
		int perfTask = savedPreferences
				.getInt("MostRecentlyPerformedUserTaskIDOrdinalValue");

		requestedTask = tasks[reqTask];
		performedTask = tasks[perfTask];

		// The lists are indexed by task ordinal, as saveState writes them, and need at least
		// taskCount entries. If either list is missing, all counts stay as they were.
		ArrayList performedCounts = savedPreferences
				.getIntegerArrayList("NumberOfTimesPerformedForEachTask");
		ArrayList presentedCounts = savedPreferences
				.getIntegerArrayList("NumberOfTimesPresentedForEachTask");

		if (performedCounts != null && presentedCounts != null) {
			int ctr = 0;
			while (ctr < taskCount) {
				int performed = ((Integer) performedCounts.get(ctr)).intValue();
				int presented = ((Integer) presentedCounts.get(ctr)).intValue();

				Task t = tasks[ctr];
				t.timesPerformed = performed;
				t.timesPresented = presented;

				++ctr;
			}
		}

		minimized = false;

		notifyListeners();
	}

	/**
	 * Unlike clearState, timesPresented is zeroed only for ordinary tasks, and a next task is selected
	 * and counted as presented.
	 */
	void resetToStart() {
		minimized = false;
		requestedTask = tasks[TaskType.NULL_TASK.ordinal()];
		performedTask = tasks[TaskType.NULL_TASK.ordinal()];
		pendingTask = tasks[TaskType.NULL_TASK.ordinal()];

		int ctr = 0;
		while (ctr < taskCount) {
			Task t = tasks[ctr];

			if (t.hidden || t.repeatable) {
				t.setTimesPerformed(1);
			} else {
				t.setTimesPerformed(0);
				t.setTimesPresented(0);
			}

			++ctr;
		}

		// Selection runs only after the counts are reset, so the comparator ranks the tasks from
		// the fresh counts.
		requestedTask = selectNextTask();
		notifyListeners();
		++requestedTask.timesPresented;
	}

	/**
	 * Zeroes every presentation count and leaves the tour on NULL_TASK with nothing selected.
	 */
	void clearState() {
		requestedTask = tasks[TaskType.NULL_TASK.ordinal()];
		performedTask = tasks[TaskType.NULL_TASK.ordinal()];
		pendingTask = tasks[TaskType.NULL_TASK.ordinal()];

		int ctr = 0;
		while (ctr < taskCount) {
			Task t = tasks[ctr];

			if (t.hidden || t.repeatable) {
				t.setTimesPerformed(1);
			} else {
				t.setTimesPerformed(0);
			}
			t.setTimesPresented(0);

			++ctr;
		}
		minimized = false;
		notifyListeners();
	}

	public void refresh() {
		notifyListeners();
	}

	public void setMinimized(boolean flag) {
		// Listeners are told only when the flag actually changes.
		boolean flipped = minimized != flag;
		minimized = flag;
		if (flipped)
			notifyListeners();
	}
}
