/*
 * Shows the results of the board's vertical BoardStateHolder one at a time, through a status row,
 * a seek bar with arrow buttons, and Play and Define buttons. These controls appear either in a
 * compact top row or in an extended bottom row. updateDisplay is the central redraw: it clamps a
 * 1-based position, sets button states and visibilities, writes the word, score and status, and
 * reports the position to the IndexCallback. updateResultOrder moves the best-ranked result to
 * index 0 and uses previousSize to tell when new results have arrived. Ready state is switched by
 * enableAction and disableAction, and word-list state changes arrive through propertyChange, which
 * posts work to uiHandler.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnerex.WordGames.wordlist.WordList;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Locale;

/**
 * View that lets the user step through the list of found words,
 * play the selected word or look up its definition.
 */
@SuppressLint("ViewConstructor")
// Class intended to be instantiated from code only.
public class SolutionSelectorView extends RelativeLayout implements LayoutRefreshable, PropertyChangeListener {
	/**
	 * Created in the constructor, so it is bound to the constructing thread's looper;
	 * propertyChange posts disableAction to it so view changes run on that thread.
	 */
	public Handler uiHandler = null;
	/**
	 * Receives every position that updateDisplay shows; it may stay null, in which case
	 * notifyListener does nothing.
	 */
	private IndexCallback listener = null;
	
	// Buttons to skip and step through words
	private AutoRepeatButton leftSeekButton = null;
	/**
	 * Step buttons sit in arrowPlayLayout for extended mode, while seek buttons flank the seek bar
	 * in seekBarLayout; each left/right pair shares one listener.
	 */
	private AutoRepeatButton leftStepButton = null;
	private AutoRepeatButton rightSeekButton = null;
	private AutoRepeatButton rightStepButton = null;

	// Button to play selected word to board
	private Button topPlayButton = null;
	/**
	 * Top buttons live in the compact button row and bottom buttons in arrowPlayLayout; each Play
	 * pair and each Def pair shares one listener.
	 */
	private Button bottomPlayButton = null;

	// Button to define selected word
	private Button topDefineButton = null;
	private Button bottomDefineButton = null;

	/**
	 * Progress is zero-based: progress p shows result p+1, and updateDisplay sets the maximum to
	 * the result count minus one.
	 */
	ScoreSeekBar wordSeekBar = null;
	/**
	 * Each label exists twice, once for the vertical column and once for the horizontal row, so
	 * either layout mode can show it.
	 */
	private TextView scrabbleLabelVertical = null;
	private TextView scrabbleLabelHorizontal = null;
	private TextView twlLabelVertical = null;
	private TextView twlLabelHorizontal = null;

	// Status text shown in the top button row
	private TextView statusText = null;

	// Linear layouts holding words, labels, buttons, etc
	protected LinearLayout topArea = null;
	protected LinearLayout buttonRow = null;
	protected LinearLayout labelColumn = null;
	protected LinearLayout labelRow = null;
	protected LinearLayout seekBarLayout = null;
	protected LinearLayout arrowPlayLayout = null;
	
	// Layout specs for normal and extended mode layouts
	RelativeLayout.LayoutParams topLayoutParams = null;
	RelativeLayout.LayoutParams seekBarLayoutParams = null;
	RelativeLayout.LayoutParams playLayoutParams = null;
	
	// Previous number of solutions, for reordering after refresh
	private int previousSize = 0;

	// View state
	boolean disabled = false;
	/**
	 * Assigned by the constructor; buildViews reads its side lengths, and DefineClickListener gets
	 * the game state from it.
	 */
	FullBoardLayout board = null;
	/**
	 * Flipped by the enable and disable runnables; setEnabled(resultsReady) copies it into
	 * disabled and into the seek bar.
	 */
	boolean resultsReady = false;
	/**
	 * Both runnables touch views, so they belong on uiHandler's thread rather than being run from
	 * a worker.
	 */
	public Runnable enableAction = new EnableResultsRunnable(this);
	public Runnable disableAction = new DisableResultsRunnable(this);

	// Description of whether larger or smaller layout is wanted
	private boolean extendedMode = false;

	//----------------------------------------------------------
	// Listeners
	// ---------
	// Listeners for arrow buttons
	private OnClickListener leftArrowListener = new LeftArrowClickListener(this);
	private OnClickListener rightArrowListener = new RightArrowClickListener(this);

	// Handle tap on "Play" button.
	private OnClickListener playListener = new PlayClickListener(this);

	// Utility variable for storing selected words
	ArrayList selectedWords = new ArrayList();

	// Handle tap on "Define" button
	private OnClickListener defineListener = new DefineClickListener(this);
	
	/**
	 * When set, updateResultOrder shows the "Tap arrows!" hint whenever the holder's count differs
	 * from previousSize.
	 */
	private boolean showArrowHint = false;
	//----------------------------------------------------------
	
	public SolutionSelectorView(Context context,FullBoardLayout board) {
		super(context);
		// Must be assigned before buildViews, which reads the board's short and long sides.
		this.board = board;
		uiHandler = new Handler();
		buildViews();
		createLayoutParams();
		// Registration happens at construction, so propertyChange can fire before the view is
		// attached; onDetachedFromWindow unregisters it.
		WordList.getInstance().addListener("WordListState", this);
		// The three containers built by buildViews are added in order, and their RelativeLayout
		// rules stack them top to bottom.
		addView(topArea);
		addView(seekBarLayout);
		addView(arrowPlayLayout);
		// Starts disabled, because resultsReady stays false until EnableResultsRunnable runs.
		setEnabled(resultsReady);
	}
	
	/**
	 * The word list outlives this view, so the view stops listening once it leaves the window.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		WordList.getInstance().removeListener("WordListState", this);
	}

	void setListener(IndexCallback listener) {
		this.listener = listener;
	}
	
	private void notifyListener(int index) {
		if(listener != null)
			listener.onIndexSelected(index);
	}

	/**
	 * These four setters write into parts of the ScoreSeekBar and do nothing while it is null.
	 */
	private void setPositionText(String text) {
		if(wordSeekBar != null)
			wordSeekBar.setLabel(text);
	}

	private void setWordText(String text) {
		if(wordSeekBar != null)
			wordSeekBar.setValue(text);
	}

	private void setScoreText(String text) {
		if(wordSeekBar != null)
			wordSeekBar.setSuffix(text);
	}
	
	private void setHintText(String text) {
		if(wordSeekBar != null)
			wordSeekBar.setHint(text);
	}

	/**
	 * Determine word currently in focus.
	 * @return PackedWord being displayed; null if none
	 */
	final PackedWord getCurrentWord()
	{
		// The game view is reached through the hosting activity, so the context must be a main
		// instance or the cast throws.
		final FullBoardLayout mview = ((main)getContext()).getGameView();
		PackedWord result = null;
		// No word is reported until the word list reaches its loaded state.
		if(WordList.getInstance().getState() >= WordList.loadedState) {
			ArrayList localSolutions = 
				((BoardStateHolder)mview.getVertical()).getResults();
			int size = localSolutions.size();
			if(size <= 0)
				result = null;
			else if(size==1)
				result = (PackedWord)localSolutions.get(0); // No stepping for selection of 1
			else {
				// Converts zero-based progress to a 1-based position and back to an index, e.g.
				// progress 3 gives position 4 and list index 3.
				int progress = wordSeekBar.getProgress() + 1;
				if(progress >= 1)
					result = (PackedWord)localSolutions.get(progress-1);
			}
		}
		return result;
	}
	
	boolean isSeekBarVisible() {
		return seekBarLayout.getVisibility() != View.GONE;
	}
	
	/**
	 * Update word controls for vertically searched words.
	 */	
	void updateDisplay(final int selectedPosition)
	{
		// Empty defaults clear the seek bar texts when there are no results to show.
		String positionText = "";
		String resultWord = "";
		String scoreText = "";
		StringBuilder statusString = new StringBuilder();
		
		final FullBoardLayout mview = ((main)getContext()).getGameView();
		
		// While words load, only the status text changes; buttons and the seek bar keep their
		// state and no position is reported.
		if(WordList.getInstance().getState() < WordList.loadedState) {
			statusText.setText("Word data loading...");
		}
		else {
			final BoardStateHolder stateHolder = (BoardStateHolder) mview.getVertical();
			ArrayList localSolutions = stateHolder.getResults();
			// Holding the list's lock while the count and elements are read keeps them consistent,
			// as long as writers lock the same list.
			synchronized(localSolutions) {
				// Positions are clamped against the holder's count, not the list's size.
				int resultCount = stateHolder.getCount();

				// Clamp position indicator to the available results.
				int currentPosition;
				// Examples with 5 results: a request of 0 gives 1, 7 gives 5 and 3 stays 3; with
				// no results the position is 0.
				if(resultCount == 0)
					currentPosition = 0;
				else if(selectedPosition < 1)
					currentPosition = 1;
				else if(selectedPosition <= resultCount)
					currentPosition = selectedPosition;
				else
					currentPosition = resultCount;
				
				if(resultCount == 0) {
					// Disable play and define buttons
					topPlayButton.setEnabled(false);
					bottomPlayButton.setEnabled(false);
					topDefineButton.setEnabled(false);
					bottomDefineButton.setEnabled(false);
					// Hide arrow bar if there are no solutions.
					if(extendedMode)
						arrowPlayLayout.setVisibility(View.GONE);
				}
				
				// Step arrows are hidden for 0 or 1 result; with two or more they are shown only
				// in extended mode, and in compact mode their visibility is left as it was.
				if(resultCount <= 1) {
					leftStepButton.setVisibility(View.GONE);
					rightStepButton.setVisibility(View.GONE);
				}
				else {
					if(extendedMode) {
						leftStepButton.setVisibility(View.VISIBLE);
						rightStepButton.setVisibility(View.VISIBLE);
					}
				}
				// In extended mode the arrow row is hidden here and shown again further down, so
				// it ends visible exactly when there is at least one result.
				if(resultCount >= 1) {
					if(extendedMode) 
						arrowPlayLayout.setVisibility(View.GONE);
				}

				assert currentPosition<=resultCount;
				if(resultCount > 0) {
					// currentPosition is 1-based, hence the -1 for the list index.
					final PackedWord selectedWord = 
						(PackedWord)localSolutions.get(currentPosition - 1);
					// Make description of found word
					positionText = 
						Integer.toString(currentPosition);
					String totalWordCountText =
						Integer.toString(resultCount);
					topPlayButton.setEnabled(true);
					bottomPlayButton.setEnabled(true);
					topDefineButton.setEnabled(true);
					bottomDefineButton.setEnabled(true);
					resultWord = WordList.getInstance().
						getWord(selectedWord.getWordIndex());
					// Score shown from getScore, e.g. "(12 pts)".
					scoreText =
						"(" 
						+ Integer.toString(selectedWord.getScore())
						+ " pts)";
					// The status starts with the count; the branches below append to it, or
					// replace it when there is exactly one result.
					statusString.append("Total words found: ")
					.append(totalWordCountText);
				}
				if(extendedMode) {
					if(resultCount >=1) {
						arrowPlayLayout.setVisibility(View.VISIBLE);
						if(resultCount == 1) {
							leftStepButton.setEnabled(false);
							rightStepButton.setEnabled(false);
						}
					}
				}
				
				if(resultCount < 2) {
					// No seek bar if 0 or 1 results.
					seekBarLayout.setVisibility(View.GONE);
					// Every arrow is disabled, so none of them can trigger moveThroughResults
					// while fewer than two results exist.
					leftSeekButton.setEnabled(false);
					leftStepButton.setEnabled(false);
					rightSeekButton.setEnabled(false);
					rightStepButton.setEnabled(false);
					// Situation with less than two results.
					if(resultCount == 0) {
						// Add messages appropriate for lack of reported results 
						if(! ((WordListController)((FullBoardLayout)getParent()).getHorizontal()).hasPendingWork()) {
							// The search has finished: an empty rack gets a prompt to add letters,
							// otherwise the search simply found nothing.
							if(((FullBoardLayout)getParent()).letterRack.getLetters().length() == 0) {
								statusString.append("Tap rack, add letters!");
							}
							else {
								statusString.append("No words found.");
							}
						}
						else {
							statusString.append("Searching...");
						}
					}
					else {
						assert resultCount == 1;
						// With a single result there is no seek bar, so the status carries the
						// word itself, e.g. "1: CAT (5 pts)".
						statusString.setLength(0);
						statusString.append("1: ")
						.append(resultWord)
						.append(" ")
						.append(scoreText);
					}
				}
				else {
					// Create results for 2 or more result words
					seekBarLayout.setVisibility(View.VISIBLE);
					// Re-enables everything the under-two branch disabled; the bottom Play and Def
					// buttons were already enabled above because the count is positive.
					leftSeekButton.setEnabled(true);
					leftStepButton.setEnabled(true);
					rightSeekButton.setEnabled(true);
					rightStepButton.setEnabled(true);
					topPlayButton.setEnabled(true);
					topDefineButton.setEnabled(true);
					if(extendedMode)
						arrowPlayLayout.setVisibility(View.VISIBLE);
					if(wordSeekBar != null) {
						// Position indicator for seek bar is zero-based
						wordSeekBar.setMax(resultCount - 1);
						// The hint is cleared once the user has moved past the first result; at
						// position 1 it keeps whatever updateResultOrder or setShowArrowHint set.
						if(currentPosition > 1)
							setHintText("");
						assert currentPosition > 0;
						// For position 4 of 10, the bar gets maximum 9 and progress 3.
						wordSeekBar.setProgress(currentPosition - 1);
					}					
				}
				
				if(! stateHolder.isBusy()) {
					// Show the last word in the status while the holder is idle.
					String lastWord = 
						((BoardStateHolder)mview.getVertical()).getLastWord();
					// An empty last word appends nothing; otherwise, e.g., "No words found."
					// becomes "No words found. (CAT)".
					if(lastWord.length() > 0) {
						statusString.append(" (")
						.append(lastWord)
						.append(")");
					}
				}
				statusText.setText(statusString.toString());
				setPositionText(positionText);
				setWordText(resultWord);
				setScoreText(scoreText);
				// For a non-negative count the clamped position is at least 0, so the listener
				// hears every redraw, with 0 meaning no result.
				if(currentPosition>=0)
					notifyListener(currentPosition);
			}
			// Visibilities above may have changed, so a new layout pass is requested.
			requestLayout();
		}
	}

	
	/**
	 * Maps a fraction onto the bar's range by truncation, e.g. maximum 9 and 0.5 give secondary
	 * progress 4.
	 */
	private void setSecondaryFraction(float fraction)
	{
		int max = wordSeekBar.getMax();
		wordSeekBar.setSecondaryProgress((int)(max*fraction));
	}
	
	/**
	 * Reorder the results and refresh the display.
	 * 
	 * @param forceRefresh rebuild display even if no results have disappeared
	 */
	public void refreshResults(boolean forceRefresh) {
		updateResultOrder(forceRefresh,false);
	}
	
	/**
	 * Move the best-ranked result to the front of the solution list
	 * and refresh the display.
	 * 
	 * @param forceRefresh reorder from the start of the list even if no new results arrived
	 * @param skipSort refresh without reordering the results
	 */
	void updateResultOrder(boolean forceRefresh,boolean skipSort) {
		// Any exception, including a parent that is not a FullBoardLayout, ends in a redisplay of
		// the first result.
		try {
			final FullBoardLayout msgView = (FullBoardLayout)this.getParent();
			ArrayList solutions;
			solutions = msgView.getSolutionList();
			// The parent's solution list is the lock here, and the holder's count is read while
			// holding it.
			synchronized(solutions) {
				final BoardStateHolder vertical = (BoardStateHolder) msgView.getVertical();
				final int count = vertical.getCount();
				if(showArrowHint && count != previousSize) {
					setHintText("Tap arrows!");
				}
				int numberToShow;
				if(solutions != null)
					numberToShow = solutions.size();
				else
					numberToShow = 0;
				// numberToShow is the smaller of the list size and the holder count, e.g. 30
				// listed with a count of 25 gives 25, so the scan never goes past the count.
				if(numberToShow >= count)
					numberToShow = count;
				// Reflect the parent's fraction in the seek bar's secondary progress.
				setSecondaryFraction(msgView.getSearchProgress());
				// When nothing has grown and no refresh is forced, position 1 is redrawn without
				// sorting and previousSize is left unchanged.
				if(numberToShow <= previousSize && ! forceRefresh) {
					// There are no new results to show.
					updateDisplay(1);
				}
				else {
					if(solutions.size() > 0) {
						// Comparator defining the display order of the results.
						final Comparator comparator =
							vertical.createComparator(
									msgView.getCoverPosition(),
									msgView.getBoardRowCount(),
									msgView.getDumpLetters(),
									msgView.getKeepLetters(),
									msgView.getPlayLetters(),
									msgView.getGameState());
						boolean didSwap = false;
						PackedWord maxFirst = (PackedWord)solutions.get(0);
						int firstPosToSort = 0;
						// Without forceRefresh the scan starts at previousSize, so only newly
						// arrived results are compared against the current front.
						if(! forceRefresh)
							firstPosToSort = previousSize;
						// Swap any better-ranked result into the first position.
						if(! skipSort)
							for(int i = firstPosToSort,isize=numberToShow;
							i < isize; ++i) {
								PackedWord currentWord = (PackedWord)solutions.get(i);
								// A negative compare ranks currentWord first; it swaps places with
								// the front, leaving the best result seen so far at index 0 while
								// the rest stay unordered.
								if(comparator.compare(currentWord, maxFirst)<0) {
									solutions.set(0,currentWord);
									solutions.set(i,maxFirst);
									maxFirst=currentWord;
									didSwap=true;
								}
							}
						// Redraw after new results or a reindex, so the count, seek bar range and
						// status follow them.
						if(didSwap || numberToShow > previousSize)
							updateDisplay(1);
						// Recorded only after a non-empty list is processed, so the next call can
						// detect growth from this size.
						previousSize = numberToShow;
						requestLayout();
					}
				}
			}
		}
		catch(final Exception e) {
			// Fall back to showing the first result if the refresh fails.
			updateDisplay(1);
		}

	}

	/**
	 * Params are shared by both modes; refreshLayout applies the same three in either branch.
	 */
	private void createLayoutParams() {
		// Top layout sits at the top of this view.
		topLayoutParams = 
			new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, 
					LayoutParams.WRAP_CONTENT);
		topLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// Seek bar lays out below the top linear layout.
		seekBarLayoutParams =
			new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, 
					LayoutParams.WRAP_CONTENT);
		// The BELOW rules refer to the ids that buildViews assigns from LayoutId ordinals, so both
		// places must use the same enum constants.
		seekBarLayoutParams.addRule(
				RelativeLayout.BELOW, 
				LayoutId.CONFIGURATION_PLUS_TOP_AREA_LINEAR_LAYOUT.ordinal()
				);		
		// Lay out play button below seek bar
		playLayoutParams =
			new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, 
					LayoutParams.WRAP_CONTENT);
		playLayoutParams.addRule(
				RelativeLayout.BELOW, 
				LayoutId.SELECTED_WORD_SEEKBAR_LINEAR_LAYOUT.ordinal()
				);		
	}
	
	@Override
	public void setEnabled(boolean isEnabled) {
		// Only the disabled flag and the seek bar change; the buttons and this layout's own
		// enabled flag are left alone, and moveThroughResults checks disabled.
		disabled = ! isEnabled;
		wordSeekBar.setEnabled(isEnabled);
	}
	
	@Override
	public void propertyChange(final PropertyChangeEvent evt) {
		final String name = evt.getPropertyName();
		// Only a WordListState drop below loadedState is handled; the runnable is posted rather
		// than run, so the view changes happen on uiHandler's thread whichever thread fires the
		// event.
		if(name == "WordListState" &&
				(Integer)evt.getNewValue() < WordList.loadedState)
			uiHandler.post(disableAction);
	}
	
	@Override
	public void refreshLayout(boolean isExtended) {
		// Both modes apply the same params; they differ in which buttons and label container are
		// visible.
		extendedMode = isExtended;
		if(extendedMode) {
			topArea.setLayoutParams(topLayoutParams);
			seekBarLayout.setLayoutParams(seekBarLayoutParams);
			arrowPlayLayout.setLayoutParams(playLayoutParams);
			topPlayButton.setVisibility(View.GONE);
			topDefineButton.setVisibility(View.GONE);
			leftSeekButton.setVisibility(View.GONE);
			rightSeekButton.setVisibility(View.GONE);
			// topPlayButton is enabled by updateDisplay when results exist, so the extended arrow
			// row appears only with results.
			if(topPlayButton.isEnabled())
				arrowPlayLayout.setVisibility(View.VISIBLE);
			labelColumn.setVisibility(View.GONE);
			labelRow.setVisibility(View.VISIBLE);
		}
		else {
			topArea.setLayoutParams(topLayoutParams);
			seekBarLayout.setLayoutParams(seekBarLayoutParams);
			arrowPlayLayout.setLayoutParams(playLayoutParams);
			topPlayButton.setVisibility(View.VISIBLE);
			topDefineButton.setVisibility(View.VISIBLE);
			leftSeekButton.setVisibility(View.VISIBLE);
			rightSeekButton.setVisibility(View.VISIBLE);
			arrowPlayLayout.setVisibility(View.GONE);
			labelColumn.setVisibility(View.VISIBLE);
			labelRow.setVisibility(View.GONE);
		}
		// Redraws at the current seek bar position (progress + 1), so switching modes keeps the
		// selected result.
		updateDisplay(wordSeekBar.getProgress() + 1);
	}
	
	/**
	 * Move an increment (usually +/- 1) through results being displayed.
	 * Used for responding to seek buttons
	 * 
	 * @param increment number of positions to move
	 */
	void moveThroughResults(final int increment)
	{
		// The cast to FullBoardLayout happens before the disabled check, so the parent must be one
		// in both branches.
		final FullBoardLayout msgView = (FullBoardLayout)getParent();
		if(! disabled && wordSeekBar != null) {
			msgView.hideToast();
			// The new position is 1-based: progress 2 with increment -1 gives 2, and updateDisplay
			// clamps anything past either end, e.g. 0 becomes 1.
			int newPosition = 
				wordSeekBar.getProgress() + 1 + increment;
			updateDisplay(newPosition);
			// The move is always recorded as a tour event; the extra events depend on sort mode,
			// cover and heat-map state.
			msgView.recordTourEvent(TaskType.MOVE_THROUGH_RESULTS);
			if(msgView.getSortMode() != SortOrder.DESCENDING_SCORE)
				msgView.recordTourEvent(
						TaskType.MOVE_THROUGH_RESULTS_WITH_NON_SCORE_SORT);
			if(msgView.hasCover())
				msgView.recordTourEvent(
						TaskType.MOVE_THROUGH_RESULTS_WHILE_COVERING);
			if(msgView.isHeatMapDrawn())
				msgView.recordTourEvent(
						TaskType.MOVE_THROUGH_RESULTS_WHILE_COVERING_WITH_HEAT_MAP);
		}
		else {
			msgView.showMessage("Please wait until results have been computed to use controls.",false,false);
		}
	}// moveThroughResults

	/** 
	 * Launch browser so that user can look up the definition of a word.
	 * 
	 * @param word the word to define
	 */
	final void showDefinition(final String word)
	{
		// Lower-casing with Locale.US keeps locale-specific case rules from altering the page
		// name.
		final Uri uri = 
				Uri.parse("http://en.wiktionary.org/wiki/" 
						+ word.toLowerCase(Locale.US));
		final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		final main context = ((main)getContext());
		FullBoardLayout mview = context.getGameView();
		// Recorded before launching, so the event counts even when no activity can open the page.
		mview.recordTourEvent(TaskType.VIEW_DEFINITION);
		try {
			context.startActivity(intent);
		}
		catch(final ActivityNotFoundException e) {
			// Without an activity for ACTION_VIEW, the user gets a message instead of an uncaught
			// exception.
			mview.showMessage(
					"Sorry, your device does not appear to have an app (e.g., a browser)"
					+" that can display the Wiktionary site.  Please visit"
					+" http://en.wiktionary.org/wiki/ in any available browser"
					+" to look up this word.",
					true,true);
		}
	}

	/**
	 * Both copies are written so the compact column and the extended row show the same text.
	 */
	void setScrabbleText(String choices) {
		scrabbleLabelVertical.setText(choices);
		scrabbleLabelHorizontal.setText(choices);
	}
	
	void setTwlText(String choices) {
		twlLabelVertical.setText(choices);
		twlLabelHorizontal.setText(choices);
	}
	
	/**
	 * Create contained views in their default layouts.
	 */
	private void buildViews()
	{
		leftSeekButton = null;
		leftStepButton = null;
		leftSeekButton = new AutoRepeatButton(getContext());
		leftSeekButton.setVisibility(View.VISIBLE);
		leftSeekButton.setBackgroundColor(Color.rgb(0x99, 0x66, 0x33)); // Dark goldenrod
		// setBackgroundDrawable replaces the colour set just before it as the button's background.
		leftSeekButton.setBackgroundDrawable(
				getResources().getDrawable(DrawableIds.left_seek_bar_arrow)
				);
		leftSeekButton.setPadding(0, 0, 0, 0);
		leftSeekButton.setOnClickListener(leftArrowListener);
		leftStepButton = new AutoRepeatButton(getContext());
		leftStepButton.setVisibility(View.VISIBLE);
		leftStepButton.setBackgroundColor(Color.rgb(0x99, 0x66, 0x33)); // Dark goldenrod
		leftStepButton.setBackgroundDrawable(
				getResources().getDrawable(DrawableIds.left_seek_bar_arrow)
				);
		leftStepButton.setPadding(0, 0, 0, 0);
		leftStepButton.setOnClickListener(leftArrowListener);

		rightSeekButton = new AutoRepeatButton(getContext());
		rightSeekButton.setVisibility(View.VISIBLE);
		rightSeekButton.setBackgroundColor(Color.rgb(0x99, 0x66, 0x33)); // Dark goldenrod
		rightSeekButton.setBackgroundDrawable(
				getResources().getDrawable(DrawableIds.right_seek_bar_arrow)
				);
		rightSeekButton.setPadding(0, 0, 0, 0);
		rightSeekButton.setOnClickListener(rightArrowListener);
		rightStepButton = new AutoRepeatButton(getContext());
		rightStepButton.setVisibility(View.VISIBLE);
		rightStepButton.setBackgroundColor(Color.rgb(0x99, 0x66, 0x33)); // Dark goldenrod
		rightStepButton.setBackgroundDrawable(
				getResources().getDrawable(DrawableIds.right_seek_bar_arrow)
				);
		rightStepButton.setPadding(0, 0, 0, 0);
		rightStepButton.setOnClickListener(rightArrowListener);

		scrabbleLabelVertical = new TextView(getContext());
		scrabbleLabelVertical.setPadding(0, 0, 0, 0);
		scrabbleLabelHorizontal = new TextView(getContext());
		scrabbleLabelHorizontal.setPadding(0, 0, 0, 0);
		// One params object is shared by both Scrabble labels; weight 0.5 makes the two labels
		// split their container evenly.
		final LinearLayout.LayoutParams scrabbleLabelParams = 
			new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, 
					LayoutParams.MATCH_PARENT);
		scrabbleLabelParams.weight = 0.5f;
		scrabbleLabelParams.setMargins(0, 0, 0, 0);
		scrabbleLabelVertical.setLayoutParams(scrabbleLabelParams);
		scrabbleLabelHorizontal.setLayoutParams(scrabbleLabelParams);
		scrabbleLabelVertical.setBackgroundColor(Color.argb(0xFF,0xF6,0xe1,0x71));
		scrabbleLabelVertical.setTextColor(Color.BLACK);
		scrabbleLabelVertical.setTextSize(12);
		scrabbleLabelVertical.setSingleLine();
		scrabbleLabelVertical.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

		twlLabelVertical = new TextView(getContext());
		twlLabelVertical.setPadding(0, 0, 0, 0);
		scrabbleLabelHorizontal.setBackgroundColor(Color.argb(0xFF,0xF6,0xe1,0x71));
		scrabbleLabelHorizontal.setTextColor(Color.BLACK);
		scrabbleLabelHorizontal.setTextSize(12);
		scrabbleLabelHorizontal.setSingleLine();
		scrabbleLabelHorizontal.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

		twlLabelHorizontal = new TextView(getContext());
		twlLabelHorizontal.setPadding(0, 0, 0, 0);
		final LinearLayout.LayoutParams twlLabelParams = 
			new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, 
					LayoutParams.MATCH_PARENT);
		twlLabelParams.weight = 0.5f;
		twlLabelParams.setMargins(0, 0, 0, 0);
		twlLabelVertical.setLayoutParams(twlLabelParams);
		twlLabelVertical.setBackgroundColor(Color.argb(0xFF,0xF6,0xe1,0x71));
		twlLabelVertical.setTextColor(Color.BLACK);
		twlLabelVertical.setTextSize(12);
		twlLabelVertical.setSingleLine();
		twlLabelVertical.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

		twlLabelHorizontal.setLayoutParams(twlLabelParams);
		twlLabelHorizontal.setBackgroundColor(Color.argb(0xFF,0xF6,0xe1,0x71));
		twlLabelHorizontal.setTextColor(Color.BLACK);
		twlLabelHorizontal.setTextSize(12);
		twlLabelHorizontal.setSingleLine();
		twlLabelHorizontal.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

		scrabbleLabelVertical.setText("Scrabble");
		twlLabelVertical.setText("TWL");
		scrabbleLabelHorizontal.setText("Scrabble");
		twlLabelHorizontal.setText("TWL");

		statusText = new TextView(getContext());
		statusText.setSingleLine();
		statusText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		statusText.setBackgroundColor(Color.parseColor("#99ccff"));
		statusText.setTextColor(Color.BLACK);

		// Seek bar changes are handled by ResultsSeekBarListener, which is given this view.
		wordSeekBar = new ScoreSeekBar(getContext());
		wordSeekBar.setIndeterminate(false);
		wordSeekBar.setPadding(5, 0, 5, 0);
		wordSeekBar.setBackgroundColor(Color.TRANSPARENT);
		wordSeekBar.setOnSeekBarChangeListener(
				new ResultsSeekBarListener(this)
				);

		// Create button to play selected word at top.
		topPlayButton = new Button(getContext(),null,android.R.attr.buttonStyleSmall);
		topPlayButton.setEnabled(false);
		// The top buttons' drawable depends on screen shape: short 480 and long 800 give 540 and a
		// gap of 260, which is at least 200, so the small drawable; long 700 gives a gap of 160,
		// so the extra-small one.
		int shortDimension = board.getShortSide();
		int longDimension = board.getLongSide();
		int approxLandscapeLength = (int)Math.ceil(shortDimension * 1.125);
		boolean isMuchWider = longDimension - approxLandscapeLength >= 200;
		if(isMuchWider)
			topPlayButton.setBackgroundDrawable(
					getResources().getDrawable(DrawableIds.btn_default_small_y)
					);
		else
			topPlayButton.setBackgroundDrawable(
					getResources().getDrawable(DrawableIds.btn_default_xsmall_y)
					);
		topPlayButton.setGravity(Gravity.CENTER);
		topPlayButton.setTextSize(12);
		topPlayButton.setTextColor(Color.BLACK);
		topPlayButton.setText("Play");
		topPlayButton.setPadding(10, 0, 10, 0);
		topPlayButton.setOnClickListener(playListener);

		// Create button to define selected word at top.
		topDefineButton = new Button(getContext(),null,android.R.attr.buttonStyleSmall);
		topDefineButton.setEnabled(false);
		if(isMuchWider)
			topDefineButton.setBackgroundDrawable(
					getResources().getDrawable(DrawableIds.btn_default_small_y)
					);
		else
			topDefineButton.setBackgroundDrawable(
					getResources().getDrawable(DrawableIds.btn_default_xsmall_y)
					);
		topDefineButton.setGravity(Gravity.CENTER);
		topDefineButton.setTextSize(12);
		topDefineButton.setTextColor(Color.BLACK);
		topDefineButton.setText("Def");
		topDefineButton.setPadding(10, 0, 10, 0);
		topDefineButton.setOnClickListener(defineListener);

		// Extra play button for extended mode
		bottomPlayButton = new Button(getContext(),null,android.R.attr.buttonStyleSmall);
		bottomPlayButton.setEnabled(false);
		bottomPlayButton.setBackgroundDrawable(
				getResources().getDrawable(DrawableIds.btn_default_small_y)
				);
		bottomPlayButton.setText("Play");
		bottomPlayButton.setPadding(5, 5, 5, 5);
		bottomPlayButton.setOnClickListener(playListener);
		bottomPlayButton.setTextColor(Color.BLACK);

		// Extra define button for extended mode
		bottomDefineButton = new Button(getContext(),null,android.R.attr.buttonStyleSmall);
		bottomDefineButton.setEnabled(false);
		bottomDefineButton.setBackgroundDrawable(
				getResources().getDrawable(DrawableIds.btn_default_small_y)
				);
		bottomDefineButton.setTextColor(Color.BLACK);
		bottomDefineButton.setText("Def");
		bottomDefineButton.setPadding(5, 5, 5, 5);
		bottomDefineButton.setOnClickListener(defineListener);

		topArea = new LinearLayout(getContext());
		topArea.setId(LayoutId.CONFIGURATION_PLUS_TOP_AREA_LINEAR_LAYOUT.ordinal());
		topArea.setPadding(0, 0, 0, 0);
		topArea.setOrientation(LinearLayout.VERTICAL);
		
		buttonRow = new LinearLayout(getContext());
		buttonRow.setBackgroundColor(Color.parseColor("#99ccff"));

		labelColumn = new LinearLayout(getContext());
		labelColumn.setPadding(0, 0, 0, 0);
		labelColumn.setOrientation(LinearLayout.VERTICAL);
		labelColumn.addView(scrabbleLabelVertical);
		labelColumn.addView(twlLabelVertical);
		labelColumn.setBackgroundColor(Color.parseColor("#99ccff"));

		labelRow = new LinearLayout(getContext());
		labelRow.setPadding(0, 0, 0, 0);
		labelRow.setOrientation(LinearLayout.HORIZONTAL);
		labelRow.addView(scrabbleLabelHorizontal);
		labelRow.addView(twlLabelHorizontal);
		labelRow.setBackgroundColor(Color.parseColor("#99ccff"));
		
		// Control relative sizes of play/define buttons
		LinearLayout.LayoutParams topPlayParams =
			new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, 
					LayoutParams.MATCH_PARENT, 
					0.1f);
		LinearLayout.LayoutParams topDefineParams =
			new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, 
					LayoutParams.MATCH_PARENT, 
					0.1f);
		// Converts 4 dp to pixels, e.g. a density of 2.0 gives an 8 px top margin.
		int buttonMarginPixels = 
			(int)(4*getContext().getResources().getDisplayMetrics().density);
		topPlayParams.setMargins(0, buttonMarginPixels, 0, 0);
		topDefineParams.setMargins(0, buttonMarginPixels, 0, 0);
		// Row order from left to right is Def, Play, status text and label column, with weights
		// 0.1, 0.1, 0.6 and 0.2.
		buttonRow.addView(topDefineButton, topDefineParams);
		buttonRow.addView(topPlayButton, topPlayParams);
		buttonRow.addView(
				statusText, 
				new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, 
						LayoutParams.MATCH_PARENT, 
						0.6f
						)
				);
		buttonRow.addView(
				labelColumn, 
				new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, 
						LayoutParams.MATCH_PARENT, 
						0.2f
						)
				);
		// Split the top area evenly between the two rows.
		topArea.addView(labelRow, 
				new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, 
						LayoutParams.WRAP_CONTENT, 
						0.5f)
				);
		topArea.addView(buttonRow, 
				new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, 
						LayoutParams.WRAP_CONTENT, 
						0.5f)
				);

		seekBarLayout = new LinearLayout(getContext());
		seekBarLayout.setBackgroundColor(Color.GRAY);
		// This id is the target of playLayoutParams' BELOW rule, which puts the arrow row under
		// the seek bar.
		seekBarLayout.setId(LayoutId.SELECTED_WORD_SEEKBAR_LINEAR_LAYOUT.ordinal());
		seekBarLayout.setPadding(0, 0, 0, 0);
		seekBarLayout.addView(
				leftSeekButton,
				new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, 
						LayoutParams.WRAP_CONTENT, 
						0.0f)
				);
		seekBarLayout.addView(
				wordSeekBar, 
				new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, 
						LayoutParams.WRAP_CONTENT, 
						1.0f)
				);
		seekBarLayout.addView(
				rightSeekButton, 
				new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, 
						LayoutParams.WRAP_CONTENT, 
						0.0f)
				);
		// Starts hidden; updateDisplay shows it only when there are two or more results.
		seekBarLayout.setVisibility(GONE);

		arrowPlayLayout = new LinearLayout(getContext());
		// Starts hidden; it is shown only in extended mode, by refreshLayout or updateDisplay.
		arrowPlayLayout.setVisibility(GONE);
		arrowPlayLayout.setId(
				LayoutId.ARROW_AND_PLAY_BUTTONS_LINEAR_LAYOUT.ordinal()
				);
		arrowPlayLayout.setPadding(0, 0, 0, 0);
		LinearLayout.LayoutParams leftStepParams = 
			new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, 
					LayoutParams.WRAP_CONTENT, 
					0.0f);
		leftStepParams.gravity=Gravity.CENTER;
		// Row order is left step, Def, Play and right step; the arrows keep weight 0 and centred
		// gravity while Def and Play split the remaining width.
		arrowPlayLayout.addView(leftStepButton, leftStepParams);
		arrowPlayLayout.addView(
				bottomDefineButton, 
				new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, 
						LayoutParams.WRAP_CONTENT, 
						0.5f)
				);
		arrowPlayLayout.addView(
				bottomPlayButton, 
				new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, 
						LayoutParams.WRAP_CONTENT, 
						0.5f)
				);
		LinearLayout.LayoutParams rightStepParams = 
			new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, 
					LayoutParams.WRAP_CONTENT, 
					0.0f);
		rightStepParams.gravity=Gravity.CENTER;
		arrowPlayLayout.addView(rightStepButton, rightStepParams);
	} // buildViews

	void setShowArrowHint(boolean flag) {
		showArrowHint  = flag;
		// The hint shows only at progress 0, the first result; at any other position, setting the
		// flag clears the hint instead.
		if(showArrowHint && wordSeekBar.getProgress() == 0)
			setHintText("Tap arrows!");
		else
			setHintText("");
	}

}
