/*
 * Holds a saved game as plain fields and converts it to and from JSON. The fields are game type,
 * word list, board dimensions, board and rack letters, and the board's square layout string.
 * toJson writes all seven keys and returns the object's text even if a put fails. fromJson
 * requires game type, word list, row count and board letters, and returns null if any is absent. A
 * missing column count falls back to -1, and missing rack letters or square layout fall back to
 * empty strings. captureBoard fills the layout string from the current variant's grid.
 */
package com.welnerex.WordGames.FullBoard.library;

import org.json.JSONException;
import org.json.JSONObject;

class GameState
{
    private String gameType = "";
    private String wordListName = "";
    /**
     * -1 marks dimensions not yet set; fromJson also uses -1 for a missing column count.
     */
    private int numberOfRows = -1;
    private int numberOfColumns = -1;
    private String boardLetters = "";
    private String rackLetters = "";
    private String nonDefaultBoardSquares = "";

    void setGameType(String gt)
    {
        gameType = gt;
    }


    void setWordListName(String wln)
    {
        wordListName = wln;
    }


    void setNumberOfRows(int nor)
    {
        numberOfRows = nor;
    }


    void setNumberOfColumns(int noc)
    {
        numberOfColumns = noc;
    }


    void setBoardLetters(String bl)
    {
        boardLetters = bl;
    }


    void setRackLetters(String rl)
    {
        rackLetters = rl;
    }


    /**
     * Flattens the current variant's letters, taken from GameVariants, row by row into one string
     * of size times size chars; for example, 15 by 15 gives 225. The grid is read as square.
     */
    void captureBoard(char letters[][])
    {
        BoardState board = GameVariants.getInstance().getCurrentVariant();
        final int len = board.size;
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++)
            for (int j = 0; j < len; j++)
                sb.append(board.letters[i][j]);
        setNonDefaultBoardSquares(sb.toString());
    }


    void setNonDefaultBoardSquares(String bs)
    {
        nonDefaultBoardSquares = bs;
    }


    String getGameType()
    {
        return gameType;
    }


    String getWordListName()
    {
        return wordListName;
    }


    int getNumberOfRows()
    {
        return numberOfRows;
    }


    int getNumberOfColumns()
    {
        return numberOfColumns;
    }


    String getBoardLetters()
    {
        return boardLetters;
    }


    String getRackLetters()
    {
        return rackLetters;
    }


    String getNonDefaultBoardSquares()
    {
        return nonDefaultBoardSquares;
    }


    String toJson()
    {
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("gameType", gameType);
            obj.put("wordListName", wordListName);
            obj.put("numberOfRows", numberOfRows);
            obj.put("numberOfColumns", numberOfColumns);
            obj.put("boardLetters", boardLetters);
            obj.put("rackLetters", rackLetters);
            obj.put("nonDefaultBoardSquares", nonDefaultBoardSquares);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return obj.toString();
    }


    /**
     * Text that is not a JSON object, or a required key that is missing or mistyped, prints the
     * stack trace and returns null.
     */
    static GameState fromJson(String state_json)
    {
        GameState gs = null;
        JSONObject json_obj;
        String gameType;
        String wordListName;
        int rowCount;
        int columnCount;
        String boardLetters;
        String rackLetters = "";
        String nonDefaultBoardSquares = "";

        try
        {
            json_obj = new JSONObject(state_json);
            gameType = json_obj.getString("gameType");
            wordListName = json_obj.getString("wordListName");
            rowCount = json_obj.getInt("numberOfRows");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            return gs;
        }

        // A missing column count is tolerated and stored as -1.
        try
        {
            columnCount = json_obj.getInt("numberOfColumns");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            columnCount = -1;
        }
        // Board letters are required, so their absence still returns null.
        try
        {
            boardLetters = json_obj.getString("boardLetters");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            return gs;
        }
        // Rack letters and the square layout are optional and stay empty when absent.
        try
        {
            rackLetters = json_obj.getString("rackLetters");
        }
        catch (JSONException e)
        {/*ok*/}
        try
        {
            nonDefaultBoardSquares = json_obj.getString("nonDefaultBoardSquares");
        }
        catch (JSONException e)
        {/*ok*/}
        // Fields are assigned directly, bypassing the setters.
        gs = new GameState();
        gs.gameType = gameType;
        gs.wordListName = wordListName;
        gs.numberOfRows = rowCount;
        gs.numberOfColumns = columnCount;
        gs.boardLetters = boardLetters;
        gs.rackLetters = rackLetters;
        gs.nonDefaultBoardSquares = nonDefaultBoardSquares;
        return gs;
    }

} //class GameState
