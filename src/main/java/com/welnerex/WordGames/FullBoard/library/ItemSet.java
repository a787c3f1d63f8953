/*
 * Fixed-size array of PatternExpander items, resolved together against one text and tested for all
 * having mode 1.
 */
package com.welnerex.WordGames.FullBoard.library;

public class ItemSet {

	public PatternExpander [] items = null;
	
	public ItemSet(int numItems) {
		// Slots start null; applyToAll and allPlain dereference every slot, so each must be filled
		// first.
		items = new PatternExpander[numItems];
	}
	
	public void applyToAll(String text) {
		for (PatternExpander p : items)
			p.resolve(text);
	}

	public boolean allPlain() {
		for (PatternExpander p: items) {
			if (p.mode != 1)
				return false;
		}
		return true;
	}

}
