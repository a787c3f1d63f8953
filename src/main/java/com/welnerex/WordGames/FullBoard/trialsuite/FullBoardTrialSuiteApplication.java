/*
 * Application class for the trial build; it adds nothing to FullBoardApplication.
 */
package com.welnerex.WordGames.FullBoard.trialsuite;

import com.welnerex.WordGames.FullBoard.library.FullBoardApplication;

public class FullBoardTrialSuiteApplication extends FullBoardApplication {

}
