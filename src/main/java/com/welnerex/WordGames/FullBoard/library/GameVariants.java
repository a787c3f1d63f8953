package com.welnerex.WordGames.FullBoard.library;

public class GameVariants {

	final static int ALPHABET_SIZE = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".length();

	private static GameVariants instance = null;

	// Letter distributions (a game whose values could not be checked takes those of the game it follows)
	private int[] scrabbleLetterValues = { 1, 3, 3, 2, 1, 4, 2, 4, 1, 8, 5, 1, 3, 1, 1, 3, 10, 1, 1, 1, 1, 4, 4, 8, 4, 10, 0 };
	private int[] wordsWithFriendsLetterValues = { 1, 4, 4, 2, 1, 4, 3, 3, 1, 10, 5, 2, 4, 2, 1, 4, 10, 1, 1, 1, 2, 5, 4, 8, 3, 10, 0 };
	private int[] wordChumsLetterValues = wordsWithFriendsLetterValues;
	private int[] wordfeudLetterValues = { 1, 4, 4, 2, 1, 4, 3, 4, 1, 10, 5, 1, 3, 1, 1, 4, 10, 1, 1, 1, 2, 4, 4, 8, 4, 10, 0 };
	private int[] wordsmithLetterValues = scrabbleLetterValues;
	private int[] angryWordsLetterValues = scrabbleLetterValues;
	private int[] wordsByPostLetterValues = scrabbleLetterValues;
	private int[] lexulousLetterValues = scrabbleLetterValues;
	private int[] wordscraperLetterValues = scrabbleLetterValues;
	private int[] literatiLetterValues = { 1, 2, 1, 1, 1, 3, 1, 2, 1, 5, 3, 1, 1, 1, 1, 2, 5, 1, 1, 1, 1, 4, 4, 5, 3, 5, 0 };
	private int[] droidwordsLetterValues = scrabbleLetterValues;
	private int[] wordWiseLetterValues = scrabbleLetterValues;

	private int[] genericLetterValues = { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0 };
	private int[] singleRowLetterValues = genericLetterValues;

	private int[] scrabbleScores = { 0, 0, 0, 0, 0, 0, 0, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50 };
	private int[] wordsWithFriendsScores = { 0, 0, 0, 0, 0, 0, 0, 35, 35, 35, 35, 35, 35, 35, 35, 35, 35, 35, 35, 35, 35, 35 };
	private int[] wordChumsScores = { 0, 0, 0, 0, 0, 10, 20, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40 };
	private int[] wordfeudScores = { 0, 0, 0, 0, 0, 0, 0, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40 };
	private int[] wordsmithScores = { 0, 0, 0, 0, 0, 0, 0, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40 };
	private int[] angryWordsScores = { 0, 0, 0, 0, 0, 0, 0, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40 };
	private int[] wordsByPostScores = { 0, 0, 0, 0, 0, 0, 0, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40, 40 };
	private int[] lexulousScores = { 0, 0, 0, 0, 0, 0, 0, 40, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50 };
	private int[] wordscraperScores = { 0, 0, 0, 0, 0, 0, 0, 40, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50 };
	private int[] literatiScores = { 0, 0, 0, 0, 0, 0, 0, 35, 35, 35, 35, 35, 35, 35, 35, 35, 35, 35, 35, 35, 35, 35 };
	private int[] droidwordsScores = { 0, 0, 0, 0, 0, 0, 0, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50 };
	private int[] wordWiseScores = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	private int[] genericScores = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	private int[] singleRowScores = genericScores;

	// Game board layouts (a game whose board could not be checked takes the board of the game it follows)
	private char[][] scrabbleBoard = 
			squares(
					"T..d...T...d..T",
					".D...t...t...D.",
					"..D...d.d...D..",
					"d..D...d...D..d",
					"....D.....D....",
					".t...t...t...t.",
					"..d...d.d...d..",
					"T..d...D...d..T",
					"..d...d.d...d..",
					".t...t...t...t.",
					"....D.....D....",
					"d..D...d...D..d",
					"..D...d.d...D..",
					".D...t...t...D.",
					"T..d...T...d..T");
	private char[][] literatiBoard = 
			squares(
					"...T..t.t..T...",
					"..d..D...D..d..",
					".d..d.....d..d.",
					"T..t...D...t..T",
					"..d...d.d...d..",
					".D...t...t...D.",
					"t...d.....d...t",
					"...D.......D...",
					"t...d.....d...t",
					".D...t...t...D.",
					"..d...d.d...d..",
					"T..t...D...t..T",
					".d..d.....d..d.",
					"..d..D...D..d..",
					"...T..t.t..T...");
	private char[][] wordChumsBoard = literatiBoard;
	private char[][] wordfeudBoard = 
			squares(
					"t...T..d..T...t",
					".d...t...t...d.",
					"..D...d.d...D..",
					"...t...D...t...",
					"T...D.d.d.D...T",
					".t...t...t...t.",
					"..d.d.....d.d..",
					"d..D.......D..d",
					"..d.d.....d.d..",
					".t...t...t...t.",
					"T...D.d.d.D...T",
					"...t...D...t...",
					"..D...d.d...D..",
					".d...t...t...d.",
					"t...T..d..T...t");
	private char[][] wordsmithBoard = scrabbleBoard;
	private char[][] angryWordsBoard = literatiBoard;
	private char[][] wordsByPostBoard = scrabbleBoard;
	private char[][] lexulousBoard = scrabbleBoard;
	private char[][] wordscraperBoard = scrabbleBoard;
	private char[][] droidwordsBoard = scrabbleBoard;
	private char[][] wordWiseBoard = scrabbleBoard;

	private char[][] genericBoard = 
			squares(
					"...............",
					"...............",
					"...............",
					"...............",
					"...............",
					"...............",
					"...............",
					"...............",
					"...............",
					"...............",
					"...............",
					"...............",
					"...............",
					"...............",
					"...............");
	
	private char[][] singleRowBoard = genericBoard;

	// Square codes from a row picture: '.' plain, 'd'/'t' letter x2/x3, 'D'/'T' word x2/x3
	private static char[][] squares(String... rows) {
		char[][] board = new char[rows.length][];
		for (int i = 0; i < rows.length; i += 1) {
			board[i] = new char[rows[i].length()];
			for (int j = 0; j < rows[i].length(); j += 1) {
				board[i][j] = "\u0001\u0002\u0003\u0012\u0013".charAt(".dtDT".indexOf(rows[i].charAt(j)));
			}
		}
		return board;
	}

	public int getSuffixFlag() {
		String packageName = FullBoardApplication.getAppPackageName();
		int index = packageName.lastIndexOf('.');
		int flag = -1;
		if (index >= 0 && index + 1 < packageName.length()) {
			String str = packageName.substring(index + 1);
			String tag1 = "";
			flag = str.lastIndexOf(tag1) >= 0 ? 1 : 0;
		}

		return flag;
	}

	boolean isTrialSuite() {
		String packageName = FullBoardApplication.getAppPackageName();
		int index = packageName.lastIndexOf('.');
		boolean trialSuite = false;
		if (index >= 0 && index + 1 < packageName.length()) {
			trialSuite = packageName.substring(index + 1).equals("trialsuite");
		}

		return trialSuite;
	}

	// Variant index encoded in the application package name suffix
	int getSuffixVariantIndex() {
		String packageName = FullBoardApplication.getAppPackageName();
		int index = packageName.lastIndexOf('.');
		int variantIndex = -2;
		if (index >= 0 && index + 1 < packageName.length()) {
			String str = packageName.substring(index + 1);
			variantIndex = variantIndexForSuffix(str);
		}

		return variantIndex;
	}

	String getSuffixLabel() {
		return getLabel(getSuffixVariantIndex());
	}


	private GameVariants(main activity) {
		this.activity = activity;
		variants = new BoardState[14];
		for (int i = 0; i < 14; i += 1) {
			variants[i] = new BoardState(this);
		}

		final String[] commonAliases = new String[] { "Common" };
		final String[] noAliases = new String[] {};

		// Generic board data
		variants[12].letters = genericBoard;
		variants[12].letterValues = genericLetterValues;
		variants[12].size = genericBoard.length;
		variants[12].tileBonuses = genericScores;
		variants[12].title = "Generic";
		variants[12].description = "";
		variants[12].hashtag = "";
		variants[12].loaded = false;
		variants[12].source = "";
		variants[12].dirty = false;
		final String[] genericDictionaries = new String[] { "TWL",
				"SOWPODS",
				"SOWP2012",
				"OSPD4",
				"WWF_US",
				"BRITISH",
				"CHUMS",
				"ENABLE",
				"AMERICAN",
				"Common",
				"Droidwords" };
		variants[12].dictionaries = genericDictionaries;
		variants[12].aliases = noAliases;

		// SingleRow data
		variants[13].letters = singleRowBoard;
		variants[13].letterValues = singleRowLetterValues;
		variants[13].size = singleRowBoard.length;
		variants[13].tileBonuses = singleRowScores;
		variants[13].title = "SingleRow";
		variants[13].description = "Single Row / Anagram Mode";
		variants[13].hashtag = "";
		variants[13].loaded = false;
		variants[13].source = "";
		variants[13].dirty = false;
		final String[] singleRowDictionaries = new String[] { "TWL",
				"SOWPODS",
				"SOWP2012",
				"OSPD4",
				"WWF_US",
				"BRITISH",
				"CHUMS",
				"ENABLE",
				"AMERICAN",
				"Common",
				"Droidwords" };
		variants[13].dictionaries = singleRowDictionaries;
		variants[13].aliases = noAliases;

		variants[0].letters = scrabbleBoard;
		variants[0].letterValues = scrabbleLetterValues;
		variants[0].size = scrabbleBoard.length;
		variants[0].tileBonuses = scrabbleScores;
		variants[0].title = "Scrabble";
		variants[0].description = "";
		variants[0].hashtag = "#scrabble";
		variants[0].loaded = true;
		variants[0].source = "";
		variants[0].dirty = false;
		final String[] scrabbleDictionaries = new String[] { "TWL",
				"SOWPODS",
				"SOWP2012",
				"OSPD4" };
		variants[0].dictionaries = scrabbleDictionaries;
		variants[0].aliases = commonAliases;

		variants[2].letters = wordChumsBoard;
		variants[2].letterValues = wordChumsLetterValues;
		variants[2].size = wordChumsBoard.length;
		variants[2].tileBonuses = wordChumsScores;
		variants[2].title = "WordChums";
		variants[2].description = "Word Chums";
		variants[2].hashtag = "#WordChums";
		variants[2].loaded = true;
		variants[2].source = "";
		variants[2].dirty = false;
		final String[] wordChumsDictionaries = new String[] { "CHUMS" };
		variants[2].dictionaries = wordChumsDictionaries;
		variants[2].aliases = commonAliases;

		variants[9].letters = literatiBoard;
		variants[9].letterValues = literatiLetterValues;
		variants[9].size = literatiBoard.length;
		variants[9].tileBonuses = literatiScores;
		variants[9].title = "Literati";
		variants[9].description = "";
		variants[9].hashtag = "";         
		variants[9].loaded = false;
		variants[9].source = "";
		variants[9].dirty = false;
		final String[] wordSnatchDictionaries = new String[] { "TWL",
				"SOWPODS" };
		variants[9].dictionaries = wordSnatchDictionaries;
		variants[9].aliases = commonAliases;

		variants[7].letters = lexulousBoard;
		variants[7].letterValues = lexulousLetterValues;
		variants[7].size = lexulousBoard.length;
		variants[7].tileBonuses = lexulousScores;
		variants[7].title = "Lexulous";
		variants[7].description = "";        
		variants[7].hashtag = "#lexulous";
		variants[7].loaded = true;
		variants[7].source = "";
		variants[7].dirty = false;
		final String[] lexulousDictionaries = new String[] { "TWL",
				"SOWPODS" };
		variants[7].dictionaries = lexulousDictionaries;
		variants[7].aliases = commonAliases;

		variants[8].letters = wordscraperBoard;
		variants[8].letterValues = wordscraperLetterValues;
		variants[8].size = wordscraperBoard.length;
		variants[8].tileBonuses = wordscraperScores;
		variants[8].title = "Wordscraper";
		variants[8].description = "";     
		variants[8].hashtag = "#wordscraper";
		variants[8].loaded = true;
		variants[8].source = "";
		variants[8].dirty = false;
		final String[] wordscraperDictionaries = new String[] { "TWL",
				"SOWPODS" };
		variants[8].dictionaries = wordscraperDictionaries;
		variants[8].aliases = commonAliases;

		variants[5].letters = angryWordsBoard;
		variants[5].letterValues = angryWordsLetterValues;
		variants[5].size = angryWordsBoard.length;
		variants[5].tileBonuses = angryWordsScores;
		variants[5].title = "AngryWords";
		variants[5].description = "Angry Words";
		variants[5].hashtag = "#PlayAngryWords";
		variants[5].loaded = false;
		variants[5].source = "";
		variants[5].dirty = false;
		final String[] angryWordsDictionaries = new String[] { "ENABLE" };
		variants[5].dictionaries = angryWordsDictionaries;
		variants[5].aliases = commonAliases;

		variants[1].letters = literatiBoard;
		variants[1].letterValues = wordsWithFriendsLetterValues;
		variants[1].size = literatiBoard.length;
		variants[1].tileBonuses = wordsWithFriendsScores;
		variants[1].title = "WordsWithFriends";
		variants[1].description = "Words with Friends";
		variants[1].hashtag = "#wordswithfriends";
		variants[1].loaded = true;
		variants[1].source = "";
		variants[1].dirty = false;
		final String[] wordsWithFriendsDictionaries = new String[] { "WWF_US", "ENABLE" };
		variants[1].dictionaries = wordsWithFriendsDictionaries;
		variants[1].aliases = commonAliases;

		variants[3].letters = wordfeudBoard;
		variants[3].savedLetters = wordfeudBoard;
		variants[3].letterValues = wordfeudLetterValues;
		variants[3].size = wordfeudBoard.length;
		variants[3].tileBonuses = wordfeudScores;
		variants[3].title = "Wordfeud";
		variants[3].description = "";      
		variants[3].source = "";
		variants[3].dirty = false;
		variants[3].hashtag = "#wordfeud";
		variants[3].loaded = true;
		final String[] wordfeudDictionaries = new String[] { "TWL",
				"SOWPODS" };       
		variants[3].dictionaries = wordfeudDictionaries;
		variants[3].aliases = commonAliases;

		variants[10].letters = droidwordsBoard;
		variants[10].letterValues = droidwordsLetterValues;
		variants[10].size = droidwordsBoard.length;
		variants[10].tileBonuses = droidwordsScores;
		variants[10].title = "Droidwords";
		variants[10].description = "";         
		variants[10].source = "";
		variants[10].dirty = false;
		final String[] droidwordsDictionaries = new String[] { "Droidwords" }; 
		variants[10].dictionaries = droidwordsDictionaries;
		variants[10].aliases = commonAliases;

		variants[4].letters = wordsmithBoard;
		variants[4].letterValues = wordsmithLetterValues;
		variants[4].size = wordsmithBoard.length;
		variants[4].tileBonuses = wordsmithScores;
		variants[4].title = "Wordsmith";
		variants[4].description = "";    
		variants[4].hashtag = "";
		variants[4].loaded = false;
		variants[4].source = "";         
		variants[4].dirty = true;
		final String[] wordsmithDictionaries = new String[] { "TWL" };
		variants[4].dictionaries = wordsmithDictionaries;
		variants[4].aliases = commonAliases;

		variants[6].letters = wordsByPostBoard;
		variants[6].letterValues = wordsByPostLetterValues;
		variants[6].size = wordsByPostBoard.length;
		variants[6].tileBonuses = wordsByPostScores;
		variants[6].title = "WordsByPost";
		variants[6].description = "Words by Post";
		variants[6].hashtag = "#wordsbypost";
		variants[6].loaded = true;
		variants[6].source = "";
		variants[6].dirty = false;
		final String[] wordsByPostDictionaries = new String[] { "TWL" };        
		variants[6].dictionaries = wordsByPostDictionaries;
		variants[6].aliases = commonAliases;

		variants[11].letters = wordWiseBoard;
		variants[11].letterValues = wordWiseLetterValues;
		variants[11].size = wordWiseBoard.length;
		variants[11].tileBonuses = wordWiseScores;
		variants[11].title = "WordWise";
		variants[11].description = "";          
		variants[11].hashtag = "";
		variants[11].loaded = false;
		variants[11].source = "ww";
		variants[11].dirty = true;
		final String[] wordWiseDictionaries = new String[] { "SOWPODS" };
		variants[11].dictionaries = wordWiseDictionaries;
		variants[11].aliases = commonAliases;
	}

	int findVariantIndex(String typeString)
	{
		for (int i = 0; i < 14; i += 1) {
			if (variants[i].description.equalsIgnoreCase(typeString)) { return i; }
			if (variants[i].title.equalsIgnoreCase(typeString)) { return i; }
			
			// Allow spaces to be ignored
			String compactType = typeString.replaceAll(" ", "");
			if (variants[i].title.equalsIgnoreCase(compactType)) { return i; }
			
		}
		return -1;
	}

	int indexOfLabel(String label) {
		for (int i = 0; i < 14; i += 1) {
			if (getLabel(i).equalsIgnoreCase(label)) {
				return i;
			}
		}
		
		return -1;
	}

	private boolean trialChecked = false;
	private boolean trialSuite = true;
	boolean isTrialBuild() {
		if (trialChecked) {
			return trialSuite;
		}
		
		boolean result = false;
		String packageName = FullBoardLayout.readContextString(activity);
		int index = packageName.lastIndexOf('.');
		if (index >= 0 && index + 1 < packageName.length()) {
			String str = packageName.substring(index + 1);
			result = variantIndexForSuffix(str) > -2;
		} else {
			result = false;
		}
		
		trialChecked = true;
		trialSuite = result;
		return result;
	}

	// Given a package suffix, return the corresponding game variant index
	int variantIndexForSuffix(String str) {
		int tagIndex = str.lastIndexOf("");
		if (tagIndex >= 0 && tagIndex == str.length() - 4) {
			str = str.substring(0, tagIndex);
		}

		// suite and trialsuite indicate that all variants are available
		if (str.equalsIgnoreCase("suite") || str.equalsIgnoreCase("trialsuite")) {
			return -1;
		}

		// Match the plain suffix first, then its trial form
		for (int i = 0; i < 14; i += 1) {
			if (variants[i].source.equalsIgnoreCase(str)) {
				return i;
			}
		}
		for (int i = 0; i < 14; i += 1) {
			if (("trial" + variants[i].source).equalsIgnoreCase(str)) {
				return i;
			}
		}

		return -2;
	}

	// Labels of the first 13 variants; SingleRow is left out
	public CharSequence[] getVariantLabels() {

		CharSequence[] labels = new CharSequence[13];
		for (int i = 0; i < 13; i += 1) {
			labels[i] = getLabel(i);
		}

		return labels;
	}

	public boolean hasDictionary(String label, int index) {
		
		String[] dictionaryNames = variants[index].dictionaries;
		boolean match = false;
		for (String name : dictionaryNames) {
			if (name.equalsIgnoreCase(label)) {
				match = true;
				break;
			}
		}
		
		return match;
	}

	boolean hasCurrentDictionary(String label) {
		return hasDictionary(label, selectedIndex);
	}

	String getDefaultDictionary(int index) {
		return variants[index].dictionaries[0];
	}

	String getCurrentDictionary() {
		return variants[selectedIndex].dictionaries[0];
	}

	public boolean hasAlias(String label, int index) {
		
		String[] aliases = variants[index].aliases;
		boolean match = false;
		for (String alias : aliases) {
			if (alias.equalsIgnoreCase(label)) {
				match = true;
				break;
			}
		}
		
		return match;
	}

	boolean hasCurrentAlias(String label) {
		return hasAlias(label, selectedIndex);
	}
	
	int getSize() { 
		assert(currentVariant != null);
		return currentVariant.size; 
	}
	
	int getCurrentHalfSize() { return (int)Math.floor(currentVariant.size / 2.0); }

	void saveLastGameType(String title) {
		PreferenceStore prefs = PreferenceStore.getInstance();
		prefs.setString("FULLBOARD_GENERAL", "lastGameTypeSelected", title);
	}
	
	public static GameVariants getInstance() {
		assert(instance != null);
		return instance;
	}
	
	public static GameVariants getInstance(main theActivity) {
		
		if (instance == null) {
			instance = new GameVariants(theActivity);
		}
		return instance;
	}
	
	BoardState getCurrentVariant() { return currentVariant; }
	
	BoardState getVariant(int index) { return variants[index]; }

	boolean isSingleRow() { return selectedIndex == 13; }
	
	void setListener(GameTypeChangeListener theListener) {
		listener = theListener;
	}
	
	private void notifyTypeChanged(int oldType, int newType) {
		if (listener != null) {
			listener.onGameTypeChanged(oldType, newType);
		}
	}

	int getSelectedIndex() { return selectedIndex; }

	public String getCurrentHashtag() { return getHashtag(getSelectedIndex()); }
	
	public String getHashtag(int index) {
		return index < 0 ? "" : variants[index].hashtag;
	}
	
	String getCurrentName() { return getCurrentVariant().title; }

	String getName(int index) {
		return variants[index].title;
	}

	String getCurrentLabel() { return getLabel(getSelectedIndex()); }

	String getLabel(int index) {
		String label = "";
		if (index < -1) {
			label = "";
		}
		else if (index < 0) {
			label = "";
		}
		else {
			label = variants[index].description;
			if (label.length() == 0) {
				label = variants[index].title;
			}
		}

		return label;
	}

	void setSelectedIndex(int index) {
		if (selectedIndex != index) {
			final int oldType = selectedIndex;
			selectedIndex = index;
			currentVariant = variants[selectedIndex];
			if (index != 13) { saveLastGameType(currentVariant.title); }
			notifyTypeChanged(oldType, index);
		}
	}

	public void selectVariant(String typeString) {
		int index = findVariantIndex(typeString);
		if (index >= 0) { setSelectedIndex(index); }
	}

	private int selectedIndex = -1;
	private BoardState[] variants = null;

	// Currently selected variant
	BoardState currentVariant = null;

	// Notified when the selected game type changes
	GameTypeChangeListener listener = null;
	main activity = null;

}
