/*
 * Registered on "WordListState" to wait for the word list to finish loading. On the first event
 * that carries WordList.loadedState, it unregisters itself and posts an ImportMessageRunnable to
 * the game view with the stored path and skipHelp flag.
 */
package com.welnerex.WordGames.FullBoard.library;

import com.welnerex.WordGames.wordlist.WordList;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

// ---------------------------------------------------------------------------
//                        class WordListStateListener
// ---------------------------------------------------------------------------

/**
 * Waits on "WordListState" until the word list is loaded, then posts the screenshot import to the
 * game view once and stops listening.
 */
class WordListStateListener implements PropertyChangeListener
  {
  final main activity;
  final WordList wordList;
  final String path;
  final boolean skipHelp;

  WordListStateListener(final main activity, final WordList wordList, final String path, final boolean skipHelp)
    {
    this.activity = activity;
    this.wordList = wordList;
    this.path = path;
    this.skipHelp = skipHelp;
    }

  public void propertyChange(PropertyChangeEvent event)
    {
    // Events with a non-Integer value or any other state are ignored, and the listener stays
    // registered for later ones.
    if (!(event.getNewValue() instanceof Integer) || (Integer) event.getNewValue() != WordList.loadedState)
      return;
    // Removing the listener before posting keeps the import to a single post, even if a loaded
    // event arrives again.
    wordList.removeListener("WordListState", this);
    FullBoardLayout view = activity.getGameView();
    // With no game view nothing is posted, and because the listener is already gone the import is
    // dropped.
    if (view != null)
      view.post(new ImportMessageRunnable(activity, path, skipHelp));
    }
  }
