/*
 * A tour task that points the user to the definition button. It is enabled once at least one
 * solution word exists.
 */
package com.welnerex.WordGames.FullBoard.library;

class ViewDefinitionTask extends Task {
	final TourGuide host;

	public ViewDefinitionTask(TourGuide host) {
		this.host = host;
		taskType = TaskType.VIEW_DEFINITION;
		hint = "View definition for present SOLUTION word in your browser by tapping \"Def\" button (requires active Internet connection).  Be sure to try the 'Full Text Search' button for alternate spellings if your word does not appear!";
		addDefaultMessage();
		// The prerequisite is only recorded in the set here; isEnabled depends on the solution
		// count alone.
		prerequisites.add(TaskType.TYPE_ENOUGH_LETTERS_TO_GENERATE_MULTIPLE_RESULTS_BACKWARD_CHAINING_ONLY);
	}

	@Override
	public boolean isEnabled() {
		return 	host.host.getSolutionCount() >= 1;		
	}

}
