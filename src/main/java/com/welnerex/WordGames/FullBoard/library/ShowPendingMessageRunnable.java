package com.welnerex.WordGames.FullBoard.library;

class ShowPendingMessageRunnable implements Runnable {
	final main activity;

	ShowPendingMessageRunnable(main activity)
	{
		this.activity = activity;
	}
	@Override
	public void run()
	{
		main host = this.activity;
		// The text is decoded from enc_ethica at run time, never held as plain text.
		String localMsg = host.decodeObfuscatedString( host.enc_ethica );
		host.gameView.showMessageWithTimeout( localMsg, true, true, true );
	}
}
