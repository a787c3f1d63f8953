/*
 * A tour task that prompts the user to type rack letters. It stays enabled while the rack is short
 * and becomes available once the rack has any letter.
 */
package com.welnerex.WordGames.FullBoard.library;

class TypeLettersToRackTask extends Task {
	final TourGuide host;

	public TypeLettersToRackTask(TourGuide host) {
		this.host = host;
		taskType = TaskType.TYPE_LETTERS_TO_RACK;
		showsHint = true;
		actionLabel = "typing letters to the rack";
		hint = "Tap the RACK and use the keyboard to enter SEVEN letters.  Words appear as you type and can be viewed (after any SOFT keyboard is closed) using the SeekBar that appears below the rack when there are two or more solution words.";
		// The prompts shorten as the presentation count passed to getMessage grows; the last one
		// repeats for every later count.
		messages.add("Tap HERE and enter rack letters from keyboard");
		messages.add("Tap HERE and enter rack letters");
		messages.add("Tap and enter rack letters");
		messages.add("Tap and enter letters");
		messages.add("Enter letters here");
		messages.add("Tap and type");
		messages.add("Tap and type");
		messages.add("To Add, Delete 1st.");
	}

	@Override
	public boolean isEnabled() {
		// Seven letters fill the rack, so the task switches off at that length.
		return host.host.getRackLength() < 7;
	}

	@Override
	public boolean isAvailable() {
		return host.host.getRackLength() > 0;
	}

}
