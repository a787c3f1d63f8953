/*
 * Marks the word typed in the bar's check field with a small drawable at the field's end.
 * afterTextChanged runs after every edit and builds a fresh CheckMark from two flags. The mark is
 * cleared while the field is blank or the list is not loaded. CheckMark draws the symbol and the
 * line from those flags alone, sized from the field's text size.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.welnerex.WordGames.wordlist.WordList;
import com.welnerex.WordGames.wordlist.WordTrie;

import java.util.Locale;

/**
 * Checks the bar's "Check Word" field against the selected word list: a green tick when the word
 * is in it, else a red X; the line under the mark is solid when no longer word starts with the
 * letters, dashed otherwise.
 */
class CheckWordWatcher implements TextWatcher {
	final EditText field;

	CheckWordWatcher(EditText field) {
		this.field = field;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Trimming and upper-casing in the US locale let " cat " match the trie's capital letters,
		// whatever the device locale.
		String word = s.toString().trim().toUpperCase(Locale.US);
		CheckMark mark = null;
		WordList list = WordList.getInstance();
		// Every other case leaves mark null, which removes the drawable from the field.
		if (word.length() > 0 && list != null && list.getState() == WordList.loadedState) {
			WordTrie trie = list.getTrie();
			// Anything but plain A to Z, such as "CAN'T", gets a red X over a solid line without
			// consulting the trie.
			boolean letters = word.matches("[A-Z]+");
			// Example: with CAT and CATS in the list, "CAT" gets a tick over a dashed line, and
			// "CATS", with no longer word, gets a tick over a solid line.
			mark = new CheckMark(letters && trie.isValidWord(word), !(letters && trie.hasLongerWords(word)),
					field.getTextSize());
			// The cast needs the field to belong to the main activity. The tour step is recorded
			// on every checked edit, not just the first.
			FullBoardLayout game = ((main) field.getContext()).getGameView();
			if (game != null)
				game.recordTourEvent(TaskType.CHECK_A_WORD);
		}
		field.setCompoundDrawablesWithIntrinsicBounds(null, null, mark, null);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}

/** The tick or X drawn at the end of the check field, with its line. */
class CheckMark extends Drawable {
	final boolean valid;
	final boolean solidLine;
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final int size;

	CheckMark(boolean valid, boolean solidLine, float textSize) {
		this.valid = valid;
		this.solidLine = solidLine;
		// Kept at least 1 so a zero text size still gives a nonzero square. For example, 40 px
		// text gives a 40 px mark with a 4 px stroke.
		size = Math.max(1, (int) textSize);
		paint.setColor(valid ? Color.rgb(0, 160, 0) : Color.RED);
		paint.setTextSize(textSize);
		paint.setStrokeWidth(Math.max(2, textSize / 10));
	}

	@Override
	public void draw(Canvas canvas) {
		android.graphics.Rect b = getBounds();
		paint.setStyle(Paint.Style.FILL);
		// Style and path effect are reset on each draw because the same paint is switched to a
		// possibly dashed stroke further down.
		paint.setPathEffect(null);
		// The baseline sits a quarter of the size above the bottom, leaving room for the line; at
		// size 40 it is 10 px up.
		canvas.drawText(valid ? "\u2713" : "\u2717", b.left, b.bottom - size / 4, paint);
		paint.setStyle(Paint.Style.STROKE);
		if (!solidLine)
			paint.setPathEffect(new DashPathEffect(new float[] { size / 6f, size / 6f }, 0));
		// Drawn one pixel above the bottom so the stroke stays inside the bounds.
		canvas.drawLine(b.left, b.bottom - 1, b.right, b.bottom - 1, paint);
	}

	@Override
	public int getIntrinsicWidth() {
		return size;
	}

	@Override
	public int getIntrinsicHeight() {
		return size;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
