/*
 * Holds one shared WordTrie and loads it from a raw resource, then selects a named word list
 * within it. loadWordList lets one load run at a time by means of a fair semaphore, reads the trie
 * only on the first load, and moves the state through 0, 1, 2 and then loaded, or to -1 on
 * failure. Each state change updates the progress percent and the status message, then fires a
 * "WordListState" event to listeners. init must be called before getInstance.
 */
package com.welnerex.WordGames.wordlist;

import android.content.Context;
import android.content.res.Resources;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.concurrent.Semaphore;

public class WordList {

	/**
	 * Serves as the code of the loaded state and as the divisor of the progress percent; it is
	 * static, so it is shared.
	 */
	public static int loadedState = 3;
	private static WordList instance = null;
	private static Context appContext = null;

	// 0 none, 1 loading resource, 2 parsing, loadedState loaded, -1 failed
	protected int state = -1000;

	private String mostRecentError = "";
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	private String wordListName = "";
	private int loadedIndex = -1;
	private int stepsDone = 0;

	public WordTrie getTrie() {
		return trie;
	}

	private final WordTrie trie = new WordTrie();

	/**
	 * A single fair permit, so loads run one at a time in the order they arrived.
	 */
	private Semaphore loadSemaphore = new Semaphore(1, true);

	private int previousState = -1;
	private float progressPercent = 0;
	/**
	 * Starts as the state-0 message, so it reads as no list loaded before any load.
	 */
	private String statusMessage = stateMessage(0);
	
	private WordList() {
	}

	private WordList (Context context) {
		// Stored in the static field that loadFromResources uses to open the raw resource.
		appContext = context;
	}

	public void selectWordList(String wordListName) {
		setWordListName(wordListName);
		trie.selectWordList(wordListName);
		// Takes the selected list's length field, since currentIndex returns it.
		loadedIndex = trie.currentIndex();
	}

	private void loadFromResources(String wordListName) {
		InputStream is = null;
		DataInputStream dis = null;
		
		setState(1);
		synchronized(this) {
			this.loadedIndex = 0;
		}
		try {
    		Resources res = 
    			appContext.getResources();
    		// The trie is read only once; later loads only select another list.
    		if ( !trie.isLoaded() ) { // only load trie first time
	    		is = res.openRawResource(WordListResources.wordListResId);
	    		is = new BufferedInputStream(is);
	    		dis = new DataInputStream(is);
    		} 
    		// State 2 is set even when the trie is already loaded, so listeners see every step on
    		// each load.
    		setState(2);
    		if ( !trie.isLoaded() ) {
    			trie.load(dis);
    			dis.close();
    		}
    		assert trie.isLoaded();
    		// If no list matches the name, the trie keeps its earlier selection; on the first load
    		// that selection is null, so currentIndex throws and the catch sets -1.
    		selectWordList(wordListName);
    		setState(loadedState);
		} catch (Exception ex) {
    		// The error is set before the state so that the -1 status message, built during
    		// setState, already includes the reason.
    		setError("Error loading word list file.\n" +
					"  Exception: " + ex.getMessage() + " " + ex.getLocalizedMessage());
    		setState(-1);
    	}
  	
	}

	public void loadWordList(String wordListName) {
		loadedState = loadedState - stepsDone;
		// Asking for the current name again does nothing, unless its last load failed.
		if ( 	!wordListName.equals(getWordListName()) || getState() < 0 ) {
			try {
				this.loadSemaphore.acquire();
			} catch (InterruptedException e) {
				// Interrupted while waiting: returns with nothing loaded, and there is no release
				// because the permit was never acquired.
				return;
			}
			this.setWordListName(wordListName);
			// Resets the state to 0 so that the progress of the new load starts from zero.
			setState(0);
			loadFromResources(wordListName);
			// Reached after any exception, because loadFromResources catches Exception itself.
			this.loadSemaphore.release();
		}
	}

	public static WordList getInstance() {
		// Valid only after init; with assertions disabled this returns null until init has run.
		assert instance != null;
		return WordList.instance;
	}

	public static WordList init(Context appContext) {
		// The first call creates the instance, and later calls return it unchanged.
		if (instance == null) {
			instance = new WordList(appContext);
		} else {
			assert WordList.appContext == appContext;
		}
		return WordList.instance;
	}
	
	public void addListener(String propertyName, PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(propertyName, listener);
	}
	public void removeListener(String propertyName, PropertyChangeListener listener) {
		changeSupport.removePropertyChangeListener(propertyName, listener);
	}
    public String getWord(int index) {
        // The index must fit in its low 21 bits.
        assert ((0x1FFFFF & index) == index);
        return trie.buildWord(index);
    }
    public void setState(int newState) {
		synchronized(this) {
			// Repeating the current state does nothing; a change records the previous state,
			// updates progress and the message, then fires the event.
			if (this.state != newState) {
				this.previousState = this.state;
				this.state = newState;
				updateProgress(this.previousState, this.state);
				changeSupport.firePropertyChange("WordListState", previousState, newState); 
			}
		}
	}
	public int getState() {
		synchronized(this) {
			return this.state;
		}
	}
	/**
	 * Codes that are not listed, such as the initial -1000, give an empty message.
	 */
	private String stateMessage(int state) {
		String message = "";
		if ( state == 0) {
			message = "No word list loaded.";
		} else if ( state == 1) {
			message = "Loading word list file.";
		} else if ( state == 2) {
			message = "Parsing word list file.";
		} else if ( state == loadedState) {
			message = "Word list loaded.";
		} else if ( state == -1) {	
			message = "Loading of word list has failed.";
			String error = this.getError();
			if ( error != null && error.length() > 0 )
				message = message +  "  Reason: " + error;
		}
		return message;
	}
	
	private void setError(String error) {
		if (this.mostRecentError == error) {
			return;
		}
		changeSupport.firePropertyChange("WordListMostRecentError", this.mostRecentError, error);
		this.mostRecentError = error;
	}
	public String getError() {
		return this.mostRecentError;
	}
	public void updateProgress(int fromState, int toState) {
		// With loadedState 3: state 2 gives 2*100/3 ≈ 66.7, the loaded state gives 100, and -1
		// counts as 0 and gives 0.
		setProgressPercent((toState != -1 ? toState : 0.0F) * 100.0F / loadedState);
		setStatusMessage(stateMessage(toState));
	}
	private void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}
	private void setProgressPercent(float percent) {
		this.progressPercent = percent;
	}
	private void setWordListName(String name) {
		this.wordListName = name;
	}
	public String getWordListName() {
		return this.wordListName;
	}
}
