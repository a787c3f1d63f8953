/*
 * Turns hardware and soft-keyboard key events on the rack into rack edits and navigation. A
 * multi-character event is reduced to its last character and mapped to a space or letter key code.
 * Enter hides the keyboard, Delete removes a tile, arrows move the rack cursor or, with Shift,
 * step through solutions, and Tab moves focus. Letters and blanks are inserted at the cursor, and
 * a trailing placeholder tile is refilled or trimmed so the rack holds lastSlot + 1 views. Each
 * edit notifies the rack and records tour events on the owning layout.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.welnerex.WordGames.wordlist.WordList;

class RackKeyListener implements View.OnKeyListener {
	final RackView rack;

	RackKeyListener(RackView rack) {
		this.rack = rack;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event)
	{
		assert (rack.cursor >= 0);

		if (event.getAction() == KeyEvent.ACTION_MULTIPLE) // get any letter at all
		{
			if (keyCode == KeyEvent.KEYCODE_UNKNOWN) {
				String characters = event.getCharacters();
				if (characters == null)
					return false;

				int length = characters.length();
				if (length < 1)
					return false;
				// Only the last character counts, so "ab" is handled as B. A letter maps by its
				// offset from 'A': 'c' becomes 'C' - 'A' + KEYCODE_A, which is KEYCODE_C.
				char lastChar = characters.charAt(length - 1);
				if (lastChar == ' ') { // assume blank
					keyCode = KeyEvent.KEYCODE_SPACE;
				} else { // assume letter
					if (Character.isLetter(lastChar))
						keyCode = Character.toUpperCase(lastChar) - 'A' + KeyEvent.KEYCODE_A;
					else
						return false;
				}
			}
		} else if (event.getAction() == KeyEvent.ACTION_DOWN)
		{
			int uc = event.getUnicodeChar();
			// The separator character is swallowed here so it never reaches the rack.
			if (uc ==  SlashStringBuilder.SEPARATOR.charAt(0) )
				return true; // just consume the key!
		}
		else // we only handle down and multiple (above)
			return false;

        // The rack's parent is cast to FullBoardLayout, and its toast is hidden for every key that
        // gets past the action filter.
        FullBoardLayout owner = (FullBoardLayout) rack.getParent();
		owner.hideToast();

		main activity = (main)rack.getContext();

		if (keyCode == KeyEvent.KEYCODE_ENTER)
		{
			InputMethodManager imm = (InputMethodManager)
			activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(rack.getWindowToken(), 0);
			return true; // consume not forwarded
		}
		if (keyCode == KeyEvent.KEYCODE_DEL) {
			// With the cursor on the right edge, the tile under the cursor is removed and the
			// cursor stays put. Otherwise the tile to its left is removed and the cursor steps
			// back. At position 0 nothing is removed, but the key is still consumed.
			if (rack.cursor > 0) {
				if (rack.cursorOnRight)
					rack.removeViewAt(rack.cursor);
				else {
					rack.removeViewAt(rack.cursor - 1);
					--rack.cursor;
				}
				// refill the emptied last slot with a placeholder tile
				if (rack.getChildCount() == RackView.lastSlot && !((RackTileView)rack.getChildAt(RackView.lastSlot - 1)).isCovered()) {
					RackTileView fresh = new RackTileView(v.getContext());
					fresh.reset();
					if (rack.cursor == RackView.lastSlot) {
						fresh.setCursor(EdgeSide.LEFT_SIDE);
					} else {
						fresh.setCursor(EdgeSide.NONE);
					}
                    rack.cursorOnRight = false;
					rack.addView(fresh, rack.tileParams);
					fresh.setListener(rack.tileListener);
				}

                rack.cursorOnRight = false;
				rack.notifyChanged();

                owner.recordTourEvent(TaskType.TYPE_LETTERS_TO_RACK);
			}
			return true;
		}
		if ( (keyCode == activity.getDpadLeftKeyCode() || keyCode == activity.getDpadUpKeyCode())) {
			// Shift turns the arrow into a step to the previous solution instead of a cursor move.
			if (event.isShiftPressed())
			{ if (owner != null)
				owner.setSolutionIndex(-1);
			} else
				rack.moveCursorLeft();
			return true;
		}
		if ( keyCode == activity.getDpadRightKeyCode() || keyCode == activity.getDpadDownKeyCode()) {
			if (event.isShiftPressed())
			{ if (owner != null)
				owner.setSolutionIndex(1); }
			else
				rack.moveCursorRight();
			return true;
		}
		if ( keyCode == KeyEvent.KEYCODE_TAB && event.isShiftPressed())
		{
			if (owner != null) {
				BoardView bv = owner.getGameState();
				if (bv != null)
					bv.requestFocus();
			}
			return true;
		}

		if ( keyCode == KeyEvent.KEYCODE_TAB ) // no shift key: move focus to the search field
		{
			if (owner != null) {
				EditText sf = owner.configurationBar.getSearchField();
				if (sf != null)
					sf.requestFocus();
			}
			return true;
		}

		RackTileView child = null;

		if (rack.getChildCount() > RackView.lastSlot)
		{
			if (!((RackTileView) rack.getChildAt(RackView.lastSlot)).isCovered() )
				return false; // rack is full -- we only proceed if the last tile is vacant
		}

        boolean blankAdded = false;

		if (keyCode == KeyEvent.KEYCODE_SPACE)
		{
			// A blank is added only while the count is below the limit. At the limit the message
			// is shown, child stays null, and the key falls through to return false.
			if (rack.countBlanks() < rack.getBlankLimit()) {
				child = new RackTileView(v.getContext());
				child
						.setLetter(TileLetter.BLANK);
                blankAdded = true;
			} else {
				owner.showMessage("Your device, as presently configured, is limited to " + Integer.toString(rack.getBlankLimit()) + " blanks for this game type.  The Single Row game type has a higher limit than the other game types.", false, true);
				child = null;
			}
		} else if (keyCode >= KeyEvent.KEYCODE_A
				&& keyCode <= KeyEvent.KEYCODE_Z) {
			child = new RackTileView(v.getContext());
			// letterTiles is indexed one past the key offset, so A uses entry 1 and Z uses entry
			// 26.
			child
					.setLetter(RackTileView.letterTiles[keyCode
					               							- KeyEvent.KEYCODE_A + 1]);
		}
		if (child != null) {
			// Counts the blank being added, since it is not on the rack yet.
			int blanks = rack.countBlanks() + (blankAdded ? 1 : 0);

			// If the rack already holds more than lastSlot views, the heap is medium and there are
			// two or more blanks, any word list other than Common is swapped for Common. That
			// choice is saved as the last selected list, except in the Single Row variant.
			if ((rack.getChildCount() > RackView.lastSlot) && (((main) rack.getContext()).isMediumHeap()) && (blanks >= 2)
					&& !(rack.getSelectedWordList().equalsIgnoreCase("Common")))
			{
				owner.showMessage("Unfortunately, your device provides too little memory (16MB per app) to compute the large number of results that would be generated by your present rack (eight rack letters of which two are blanks), using the present word list.  Two blanks with SEVEN letters would be OK, and most games do not require more than seven letters on the rack.  We are therefore switching you to our smallest list, Common, which nonetheless provides over 46,000 words. If you like, you can switch back to your present word list when you no longer require  two blanks (with eight letters total) on the rack.", true, true);
                WordList.getInstance().loadWordList("Common");
                GameVariants variants = GameVariants.getInstance();
                if ( variants != null && !variants.isSingleRow() ) {
                    PreferenceStore.getInstance().setString("FULLBOARD_GENERAL", "lastWordListSelected", "Common");
                }
			}
			// Rack tile changes can result in tour state transition!!
			int slot = rack.cursor;
			child.setListener(rack.tileListener);
			// The view at the cursor is the one the new tile pushes to the right. If it is not
			// covered, the user is typing between two tiles.
			RackTileView shifted = (RackTileView)rack.getChildAt(slot);
			if (shifted != null && !shifted.isCovered())
				owner.recordTourEvent(TaskType.TYPE_BETWEEN_RACK_TILES); // two non-covered
			rack.addView(child, slot, rack.tileParams);
			// At lastSlot the cursor cannot advance, so it moves to the tile's right edge instead.
			if (rack.cursor == RackView.lastSlot)
			{ assert ( !rack.cursorOnRight );
                rack.cursorOnRight = true;
			}
			else
				rack.cursor += 1;

			// The insertion pushed the trailing covered view past lastSlot. Removing it restores
			// lastSlot + 1 views.
			if (rack.getChildCount() > RackView.lastSlot + 1) {
				assert (((RackTileView) rack.getChildAt(RackView.lastSlot + 1))
						.isCovered());
				rack.removeViewAt(RackView.lastSlot + 1);
			}
			rack.notifyChanged();

            owner.recordTourEvent(TaskType.TYPE_LETTERS_TO_RACK);

			if (blankAdded)
				owner.recordTourEvent(TaskType.TYPE_BLANK_TO_RACK);

			return true; // consume not forwarded
		}
		return false;
	}
}
