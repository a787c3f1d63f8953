package com.welnerex.WordGames.FullBoard.library;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Spinner;

import com.welnerex.WordGames.wordlist.WordList;
import com.welnerex.WordGames.wordlist.WordTrie;

import java.util.ArrayList;

/*
 * An implementation of custom Dialog for Spinner. This dialog
 * will allow user to select or Cancel from a configurable list
 * of available word lists.
 */
class WordListDialog extends Dialog implements
View.OnClickListener
{
	private Spinner wordListSpinner;
	private Button selectButton;
	private Button cancelButton;
	final FullBoardLayout board;
	CharSequence[] wordListNames = null;
	ArrayList<CharSequence> displayNames = new ArrayList<CharSequence>();
	ArrayList<CharSequence> baseNames = new ArrayList<CharSequence>();
	ArrayList<CharSequence> enabledNames = new ArrayList<CharSequence>();
	ArrayList<CharSequence> pendingNames = new ArrayList<CharSequence>();
	ArrayList<CharSequence> otherNames = new ArrayList<CharSequence>();
	ArrayList<CharSequence> orderedNames = new ArrayList<CharSequence>();
	int selectedIndex = -1;
	/**
	 * orderedNames holds enabledNames, then pendingNames, then otherNames. topCount is where pendingNames
	 * begin and midEnd is where otherNames begin. The adapter colors rows by these bounds.
	 */
	int topCount = -1;
	int midEnd = -1;
	main activity = null;
	boolean fromGameType = false;

	/*
	 * Collects the word lists available in the dictionary and orders them:
	 * enabled names first, then pending names, then the rest.
	 */
	public WordListDialog( FullBoardLayout gameBoard, Context context, boolean fromGameType )
	{
		super( context );
		board = gameBoard;
		// context must be a main instance, or this cast throws ClassCastException.
		activity = (main) context;
		this.fromGameType = fromGameType;
		WordTrie fullDictionary = WordList.getInstance().getTrie();
		// A window feature must be requested before the content view is set, which happens later
		// in onCreate.
		this.requestWindowFeature( Window.FEATURE_NO_TITLE );
		wordListNames = getContext().getResources().getTextArray(
                ArrayResources.word_list_names_array );
		int count = wordListNames.length;
		for( int w = 0; w < count; ++w )
		{
			// Only the part before a colon is looked up. A name is offered only if fullDictionary
			// contains that base name.
			String candidate = (String) wordListNames[ w ];
			String baseName = stripDescription( candidate );
			if( fullDictionary.hasWordList( baseName ) )
			{
				// We have this one! Display the description.
				this.displayNames.add( candidate );
				// But keep the base name for operations.
				this.baseNames.add( baseName );
			}
		}
		// Collect them according to status.
		// First, ENABLED names.
		GameVariants gameVariants = GameVariants.getInstance();
		for( String enabledName : gameVariants.currentVariant.dictionaries )
		{
			// displayNames and baseNames are parallel lists and must be removed at the same index
			// to stay aligned. A name listed twice is skipped the second time, because its first
			// match is already gone.
			int index = baseNames.indexOf(enabledName);
			if( index >=0 )
			{
				this.enabledNames.add( this.displayNames.get( index ) );
				this.displayNames.remove( index );
				this.baseNames.remove( index );
			}
		}
		// Then PENDING names.
		for( String pendingName : gameVariants.currentVariant.aliases )
		{
			// A name already moved to enabledNames is no longer in baseNames, so it cannot also land
			// in pendingNames.
			int index = baseNames.indexOf(pendingName);
			if( index >= 0)
			{
				this.pendingNames.add( this.displayNames.get( index ) );
				this.displayNames.remove( index );
				this.baseNames.remove( index );
			}
		}
		this.otherNames.addAll( this.displayNames );
		this.orderedNames.addAll( this.enabledNames );
		this.orderedNames.addAll( this.pendingNames );
		this.orderedNames.addAll( this.otherNames );
		this.selectedIndex = 0;
		this.topCount = this.enabledNames.size();
		// E.g. 2 enabled and 3 pending names give topCount 2 and midEnd 5: rows 0-1 are green, 2-4
		// yellow, and 5 onward red.
		this.midEnd = this.topCount + this.pendingNames.size();
	}

	/* Return the part before a COLON, if any. */
	private String stripDescription( String originalName )
	{
		// Only the first colon counts, so "A:B:C" gives "A". A name without a colon is returned
		// whole.
		String basicName = originalName;
		int colonIndex = basicName.indexOf( ':' );
		if( colonIndex >= 0 )
		{
			basicName = originalName.substring( 0, colonIndex );
		}
		return basicName;
	}

	@Override
	public void onClick(View view) {
		if( view.getId() == IdRes.btnSelect )
		{
			// Set the word list according to what's selected in the spinner.
			int position = wordListSpinner.getSelectedItemPosition();
			// position indexes orderedNames, which is the adapter's row order.
			String name = stripDescription( (String) this.orderedNames.get( position ) );

			// Without enough memory, only the Common list is allowed.
			if( !name.equalsIgnoreCase("Common") )
			{
				// Switching to Common needs both conditions: the rack reports low memory and the
				// activity reports a low heap. "Common" itself is compared ignoring case.
				if( this.board.letterRack.isReadyToPlay() )
				{
					if( activity.isMediumHeap() )
					{
						this.board.showMessage( "Unfortunately, your device provides too little memory (16MB per app) to compute the large number of results that would be generated by the letters presently on your rack (eight rack letters of which two are blanks), if we were to use the word list that you have just selected.  Two blanks with SEVEN letters would be OK, and most games do not require more than seven letters on the rack.  We are therefore switching you to our smallest list, Common, which nonetheless provides over 46,000 words. If you like, you can switch to a larger word list when you no longer require  two blanks (with eight letters total) on the rack." , true, true );
						name = "Common";
					}
				}
			}
			
			// name may have been replaced by "Common" above. The replacement is what gets loaded
			// and stored.
			WordList.getInstance().loadWordList( name );
			// Remember the selected list for the current game type.
			GameVariants gameVariants = GameVariants.getInstance();
			boolean isCustomized = gameVariants != null
					&& !gameVariants.isSingleRow();
			if( isCustomized )
			{
				PreferenceStore.getInstance();
				int idx = gameVariants.getSelectedIndex();
				// The choice is stored per game type index, and only when the variant is not
				// single-row.
				this.board.storeWordList( idx, name );
			}
			// From the game-type dialog only SELECT_GAME_TYPE_THEN_WORD_LIST is recorded.
			// Otherwise the event depends on the board's word list step, and the secondary step is
			// checked first.
			if( !fromGameType )
			{
				if( this.board.isInSecondaryWordList() )
				{
					this.board.recordTourEvent( TaskType.SELECT_DEFAULT_WORD_LIST );
				}
				else
					if( this.board.isInPrimaryWordList() )
					{
						this.board.recordTourEvent( TaskType.SELECT_COMMON_WORD_LIST );
					}
			}
			if( fromGameType )
			{
				this.board.recordTourEvent( TaskType.SELECT_GAME_TYPE_THEN_WORD_LIST );
			}
			this.dismiss();
		}
		else
			if( view.getId() == IdRes.btnCancel )
			{
				// Cancel records the same event as Select when opened from the game-type dialog,
				// but loads and stores nothing.
				if( fromGameType )
				{
					this.board.recordTourEvent( TaskType.SELECT_GAME_TYPE_THEN_WORD_LIST );
				}
				this.cancel();
			}
	}

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		this.setContentView( LayoutRes.select_word_list_dialog );
		this.wordListSpinner = (Spinner) findViewById( IdRes.spnAvailableWordLists );
		this.selectButton = (Button) findViewById( IdRes.btnSelect );
		this.cancelButton = (Button) findViewById( IdRes.btnCancel );
		this.selectButton.setOnClickListener( this );
		this.cancelButton.setOnClickListener( this );
		// The adapter reads orderedNames, topCount and midEnd, all filled by the constructor
		// before onCreate runs.
		this.wordListSpinner.setAdapter( new WordListSpinnerAdapter( this ) );
		// Preselect the current word list, or from the game-type dialog the list last chosen for
		// the newly selected game (its default when none was).
		int selectedRow = -1;
		WordList wordList = WordList.getInstance();
		String proposedWordList = fromGameType
				? board.getWordListForMode( GameVariants.getInstance().getSelectedIndex() )
				: wordList.getWordListName();
		// An empty current name leaves selectedRow at -1, which falls back to row 0 below.
		if( proposedWordList.length() > 0 ){
			int count = orderedNames.size();
			for( int q = 0; q < count; ++q )
			{
				String listName = stripDescription( (String) ( orderedNames
						.get( q ) ) );
				// Matching ignores case and any description after a colon.
				if( listName.equalsIgnoreCase( proposedWordList ) )
				{
					selectedRow = q;
					break;
				}
			}
		}
		// Anything beyond the PENDING block is not an acceptable default.
		if( selectedRow < 0 || selectedRow >= midEnd )
			selectedRow = 0;
		
		// E.g. with midEnd 5, a current list found at row 7 selects row 0 instead.
		this.wordListSpinner.setSelection( selectedRow );
		this.wordListSpinner.requestFocus();
	}
}
