package com.welnerex.WordGames.FullBoard.library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.LevelListDrawable;
import android.widget.ImageView;

/**
 * One of these per square of the board.
 */
@SuppressLint("ViewConstructor")
class BoardCell extends ImageView
/* package */
{

    private static BonusType[] bonusTypes = BonusType.values();

    private static TargetType[] targetTypes = TargetType.values();

    private static HighlightType[] highlightTypes = HighlightType.values();

    public static TileKind[] tileTypes = TileKind.values();

    private static LetterType[] letterTypes = LetterType.values();

    private static ScoreType[] scoreTypes = ScoreType.values();

    private static HaloType[] haloTypes = HaloType.values();

    public static IndicatorType[] indicatorTypes = IndicatorType.values();

    private static EntryType[] entryTypes = EntryType.values();

    private static final int[] heatColors = new int[256];

    static private float maxScore = 0.0f;

    private LayerDrawable layers = null;

    private LevelListDrawable bonusLayer = null;

    private LevelListDrawable targetLayer = null;

    private LevelListDrawable highlightLayer = null;

    private LevelListDrawable tileLayer = null;

    private LevelListDrawable letterOverlayLayer = null;

    private LevelListDrawable scoresLayer = null;

    private LevelListDrawable haloLayer = null;

    private LevelListDrawable typeinIndicatorLayer = null;

    private LevelListDrawable underscoreLayer = null;

    private LevelListDrawable userEntryLayer = null;

    private Paint paint = null;

    private int row = -1;

    private int col = -1;

    private int stats = 0;

    private float scoreOffset = 10.0F;


    int getRow()
    {
        return row;
    }


    int getCol()
    {
        return col;
    }


    private void initLayers()
    {
        layers = (LayerDrawable) getResources().getDrawable(DrawableIds.board_square_layer_list);
        setImageDrawable(layers);

        bonusLayer = (LevelListDrawable) layers.getDrawable(LayerIndex.SQUARE_BONUS_LAYER_INDEX.ordinal());

        targetLayer = (LevelListDrawable) layers.getDrawable(LayerIndex.CENTER_SQUARE_TARGET_INDEX.ordinal());

        highlightLayer = (LevelListDrawable) layers.getDrawable(LayerIndex.SQUARE_HIGHLIGHT_LAYER_INDEX.ordinal());

        tileLayer = (LevelListDrawable) layers.getDrawable(LayerIndex.TILE_BACKGROUND_LAYER_INDEX.ordinal());

        letterOverlayLayer = (LevelListDrawable) layers.getDrawable(LayerIndex.LETTER_TILE_OVERLAYS_LAYER_INDEX.ordinal());

        scoresLayer = (LevelListDrawable) layers.getDrawable(LayerIndex.SCORES_LAYER_INDEX.ordinal());

        haloLayer = (LevelListDrawable) layers.getDrawable(LayerIndex.HALO_OVERLAYS_LAYER_INDEX.ordinal());

        typeinIndicatorLayer = (LevelListDrawable) layers.getDrawable(LayerIndex.TYPEIN_ROW_OR_COL_INDICATOR_LAYER_INDEX.ordinal());

        underscoreLayer = (LevelListDrawable) layers.getDrawable(LayerIndex.UNDERSCORE_DENOTING_BLANK_LAYER_INDEX.ordinal());

        userEntryLayer = (LevelListDrawable) layers.getDrawable(LayerIndex.LETTER_REQUIRING_USER_ENTRY_LAYER_INDEX.ordinal());

        setOnLongClickListener(new CoveringLongClickListener(this));
        setOnClickListener(new CellClickListener(this));

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    }


    BoardCell(Context context, int row, int col, BonusType bonus, TargetType target, HighlightType highlight, TileKind aTile,
            int letterLevel, int showScore, int haloLevel, boolean underscore, boolean userEntryOfLetterRequired)
    {
        super(context);

        this.row = row;
        this.col = col;

        initLayers();
        setBonus(bonus);
        setTarget(target);
        setHighlight(highlight);
        setTile(aTile);
        setLetterLevel(letterLevel);
        setUnderscoreState(underscore);
        if (showScore == 0 || underscore)
            setScoreLevel(0);
        else
        {
            BoardState currentVariant = GameVariants.getInstance().getCurrentVariant();
            char letter = getLetter();
            assert letter >= 'A';
            assert letter <= 'Z';
            setScoreLevel(currentVariant.getLetterValue(letter));
        }
        setHaloLevel(haloLevel);
        setIndicator(IndicatorType.NOT_ON_TYPEIN_ROW_OR_COLUMN);
        setUserEntryRequired(userEntryOfLetterRequired);
    }


    BoardCell(Context context, int row, int col)
    {
        this(context, row, col, BonusType.NO_BONUS, TargetType.NO_TARGET, HighlightType.NO_HIGHLIGHT, TileKind.NO_TILE,
                LetterType.BLANK.ordinal(), 0, HaloType.NO_HALO.ordinal(), false, false);
    }


    void removeTileAndHalo()
    {

        clearTile();
        setHalo(HaloType.NO_HALO);
    }


    void removeTile()
    {

        clearTile();
    }


    private void setBonus(BonusType bonus)
    {
        bonusLayer.setLevel(bonus.ordinal());
        requestLayout();
    }


    void setTarget(TargetType target)
    {
        targetLayer.setLevel(target.ordinal());
        requestLayout();
    }


    void setHighlight(HighlightType highlight)
    {
        highlightLayer.setLevel(highlight.ordinal());
        requestLayout();
    }


    void setBonusFromChar(char aChar)
    {
        BonusType bonus = BonusType.NO_BONUS;
        switch (aChar)
        {

            case '\u0004':
                bonus = BonusType.QUADRUPLE_LETTER;
                break;
            case '\u0003':
                bonus = BonusType.TRIPLE_LETTER;
                break;
            case '\u0002':
                bonus = BonusType.DOUBLE_LETTER;
                break;
            case '\u0014':
                bonus = BonusType.QUADRUPLE_WORD;
                break;
            case '\u0013':
                bonus = BonusType.TRIPLE_WORD;
                break;
            case '\u0012':
                bonus = BonusType.DOUBLE_WORD;
                break;
            case '\u0001':
                bonus = BonusType.NO_BONUS;
                break;

        }
        setBonus(bonus);
    }


    void setTile(TileKind aTile)
    {

        tileLayer.setLevel(aTile.ordinal());
        requestLayout();
    }


    private TileKind getTile()
    {
        return tileTypes[tileLayer.getLevel()];
    }


    void clearTile()
    {
        setLetterType(LetterType.BLANK);
        setTile(TileKind.NO_TILE);
        setScoreType(ScoreType.ZERO);
        setUnderscoreState(false);
    }


    boolean isNormalTile()
    {
        assert getLetterType() != LetterType.BLANK || getTile() == TileKind.NO_TILE;
        return getTile() == TileKind.NORMAL_TILE;
    }


    void setNormalTile()
    {

        assert getLetterType() != LetterType.BLANK;

        setTile(TileKind.NORMAL_TILE);
    }


    void setGhostTile()
    {
        assert getLetterType() != LetterType.BLANK;
        setTile(TileKind.GHOST_TILE);
    }


    private void setScoreLevel(int level)
    {

        scoresLayer.setLevel(level);
        requestLayout();
    }


    private void setScoreType(ScoreType score)
    {
        setScoreLevel(score.ordinal());
    }


    void setLetterLevel(int level)
    {

        letterOverlayLayer.setLevel(level);

        if (hasUnderscore() || level == 0)
            setScoreLevel(0);
        else
        {
            BoardState currentVariant = GameVariants.getInstance().getCurrentVariant();
            char letter = getLetter();
            assert letter >= 'A';
            assert letter <= 'Z';
            setScoreLevel(currentVariant.getLetterValue(letter));
        }

        requestLayout();
    }


    private int getLetterLevel()
    {
        return letterOverlayLayer.getLevel();
    }


    private void setLetterType(LetterType letter)
    {
        setLetterLevel(letter.ordinal());
        requestLayout();
    }


    private LetterType getLetterType()
    {
        return letterTypes[getLetterLevel()];
    }


    /**
     * Letter levels are 1-based: level 1 is 'A', level 0 means no letter.
     */
    char getLetter()
    {
        char result;
        int letterLevel = getLetterLevel();

        if (letterLevel == 0)
            result = '\0';
        else
        {
            result = (char) ('A' + letterLevel - 1);
            assert result <= 'Z';
        }

        return result;
    }


    void setLetter(char letter)
    {

        int letterLevel = letter - 'A' + 1;
        assert letterLevel >= 0;
        assert letterLevel <= 26;

        setLetterLevel(letterLevel);
    }


    private void setHaloLevel(int level)
    {

        haloLayer.setLevel(level);
        requestLayout();
    }


    private int getHaloLevel()
    {
        return haloLayer.getLevel();
    }
    
    private void setHalo(HaloType halo)
    {

        setHaloLevel(halo.ordinal());
    }


    void setSelectedForInput(boolean aFlag)
    {

        int haloLevel = getHaloLevel();

        if (aFlag)
            setHaloLevel(haloLevel | HaloType.SELECTED_FOR_INPUT.ordinal());
        else
            setHaloLevel(haloLevel & (~HaloType.SELECTED_FOR_INPUT.ordinal()));
    }


    boolean isSelectedForCovering()
    {
        return (haloLayer.getLevel() & HaloType.SELECTED_FOR_COVERING.ordinal()) != 0;
    }


    void setSelectedForCovering(boolean aFlag)
    {

        int haloLevel = getHaloLevel();

        if (aFlag)
            setHaloLevel(haloLevel | HaloType.SELECTED_FOR_COVERING.ordinal());
        else
            setHaloLevel(haloLevel & (~HaloType.SELECTED_FOR_COVERING.ordinal()));
    }


    void setIndicator(IndicatorType indicatorLevel)
    {
        typeinIndicatorLayer.setLevel(indicatorLevel.ordinal());
        requestLayout();
    }


    /**
     * Enable/disable the "user entry of letter required" state on this cell.
     * 
     * @param flag
     *            - TRUE iff user entry of letter required for this cell
     */
    void setUserEntryRequired(boolean flag)
    {
        if (flag)
            userEntryLayer.setLevel(EntryType.USER_ENTRY_OF_LETTER_REQUIRED.ordinal());
        else
            userEntryLayer.setLevel(EntryType.NO_USER_ENTRY_OF_LETTER_REQUIRED.ordinal());
        requestLayout();
    }


    /**
     * Change the state of whether or not this cell should be displayed with an underscore.
     * 
     * @param flag
     *            - TRUE iff we should display such an underscore.
     */
    void setUnderscoreState(boolean flag)
    {
        if (flag)
            underscoreLayer.setLevel(UnderscoreType.UNDERSCORE_PRESENT.ordinal());
        else
            underscoreLayer.setLevel(UnderscoreType.NO_UNDERSCORE.ordinal());
        boolean noLetterAssigned = getLetterLevel() == 0;
        if (flag || noLetterAssigned)
            setScoreLevel(0);
        else
        {
            BoardState currentVariant = GameVariants.getInstance().getCurrentVariant();
            char letter = getLetter();
            assert letter >= 'A';
            assert letter <= 'Z';
            setScoreLevel(currentVariant.getLetterValue(letter));
        }
        requestLayout();
    }


    /**
     * Determine if we're currently displaying an underscore.
     */
    private boolean isUnderscorePresent()
    {
        return underscoreLayer.getLevel() == UnderscoreType.UNDERSCORE_PRESENT.ordinal();
    }


    void setUnderscoreOnly(boolean flag)
    {
        setUnderscoreState(flag);
        if (flag)
            setScoreLevel(0);
    }


    boolean hasUnderscore()
    {
        return isUnderscorePresent();
    }


    static void loadHeatColors(Resources aResources)
    {
        Bitmap heatmap = BitmapFactory.decodeResource(aResources, DrawableIds.heatmap256x1);

        for (int i = 0; i < 256; i++)
        {
            int pixel = heatmap.getPixel(i, 0);
            int color = 0xFF000000 | (pixel & 0xFFFFFF);
            heatColors[i] = color;
        }
    }


    private static int heatColor(float scaledValue)
    {
        int result;
        if (scaledValue == 0.0f)
            result = 0xFFFFFF;
        else if (scaledValue < 0.0f)
            result = 0x770000FF;
        else
        {
            if (scaledValue > 1.0f)
                scaledValue = 1.0f;
            int intValue = (int) (255.0f * scaledValue);
            if (intValue < 0)
                intValue = 0;
            else if (intValue > 255)
                intValue = 255;
            result = heatColors[intValue];
        }
        return result;
    }


    static void resetMaxScore()
    {
        maxScore = 0.0f;
    }


    void clearStats()
    {
        stats = 0;
    }


    private float adjustedScore(float score, int count)
    {
        float result = score - scoreOffset / count;
        if (result == 0.0f)
            result = 0.001f;
        return result;
    }


    /**
     * A 5-bit field located at positions 21-17 within 'stats'. Provides storage from 0-31.
     */
    private int getHighCount()
    {
        return (stats & 0x003E0000) >>> 17;
    }


    /**
     * A 5-bit field located at positions 5-1 within 'stats'. Provides storage from 0-31.
     */
    private int getLowCount()
    {
        return (stats & 0x0000003E) >>> 1;
    }


    /**
     * A 10-bit field located at positions 31-22 within 'stats'. Provides storage from 0-1023.
     */
    private float getHighAverage()
    {
        int count = getHighCount();
        return count == 0 ? 0.0f : adjustedScore((stats & 0xFFC00000) >>> 22, count);
    }


    private float getHighNormalized()
    {
        return getHighAverage() / maxScore;
    }


    /**
     * A 10-bit field located at positions 15-6 within 'stats'. Provides storage from 0-1023.
     */
    private float getLowAverage()
    {
        int count = getLowCount();
        return count == 0 ? 0.0f : adjustedScore((stats & 0x0000FFC0) >>> 6, count);
    }


    private float getLowNormalized()
    {
        return getLowAverage() / maxScore;
    }


    private void setHighAverage(int score)
    {
        stats = (score << 22) | (stats & 0x003FFFFF);
    }


    private void setHighCount(int count)
    {
        stats = (count << 17) | (stats & 0xFFC1FFFF);
    }


    /**
     * A 1-bit field located at position 16 within 'stats'. Once set, no more high scores are accepted.
     */
    private void setHighFrozen(boolean flag)
    {
        if (flag)
            stats |= 0x00010000;
        else
            stats &= (~0x00010000);
    }


    private void setLowAverage(int score)
    {
        stats = (score << 6) | (stats & 0xFFFF003F);
    }


    private void setLowCount(int count)
    {
        stats = (count << 1) | (stats & 0xFFFFFFC1);
    }


    /**
     * A 1-bit field located at position 0 within 'stats'. Once set, no more low scores are accepted.
     */
    private void setLowFrozen(boolean flag)
    {
        if (flag)
            stats |= 0x00000001;
        else
            stats &= (~0x00000001);
    }


    void addHighScore(int score)
    {
        if ((stats & 0x00010000) != 0)
            return;
        if (score <= 0)
        {
            setHighFrozen(true);
            return;
        }
        if (score > 1023)
            score = 1023;

        if ((stats & 0x003E0000) == 0)
        {
            setHighAverage(score);
            setHighCount(1);
            float normalizedScore = score - scoreOffset;
            if (normalizedScore > maxScore)
                maxScore = normalizedScore;
        }
        else
        {
            int average = (stats & 0xFFC00000) >>> 22;
            int count = (stats & 0x003E0000) >>> 17;

            float temp = count;
            temp *= average;
            temp += score;
            float newAverage = temp / (float) (count + 1);

            float oldScore = adjustedScore(average, count);
            float newScore = adjustedScore(newAverage, count + 1);

            if (newScore > oldScore && count < 31)
            {
                setHighAverage((int) newAverage);
                setHighCount(count + 1);
                if (newScore > maxScore)
                {
                    maxScore = newScore;
                }
            }
            else
            {
                setHighFrozen(true);
            }
        }
    }


    public void addLowScore(int score)
    {
        if ((stats & 0x00000001) != 0)
            return;
        if (score <= 0)
        {
            setLowFrozen(true);
            return;
        }
        if (score > 1023)
            score = 1023;

        if ((stats & 0x0000003E) == 0)
        {
            setLowAverage(score);
            setLowCount(1);
            float normalizedScore = score - scoreOffset;
            if (normalizedScore > maxScore)
                maxScore = normalizedScore;
        }
        else
        {
            float average = (stats & 0x0000FFC0) >>> 6;
            int count = (stats & 0x0000003E) >>> 1;

            float newAverage = (count * average + score) / (float) (count + 1);

            float oldScore = adjustedScore(average, count);
            float newScore = adjustedScore(newAverage, count + 1);

            if (newScore > oldScore && count < 31)
            {
                setLowAverage((int) newAverage);
                setLowCount(count + 1);
                if (newScore > maxScore)
                {
                    maxScore = newScore;
                }
            }
            else
            {
                setLowFrozen(true);
            }
        }
    }


    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        int squareSize = getWidth();

        if (stats == 0)
        {
            // Without score statistics only the type-in marker of a focused, input-selected square is drawn.
            if ((haloLayer.getLevel() & 1) != 0
                    && ((BoardView) getParent()).hasFocus())
            {
                paint.setColor(Color.WHITE);
                float strokeWidth = paint.getStrokeWidth();
                paint.setStrokeWidth(3.0f);
                int arrowStart = squareSize / 7 * 6;
                if (typeinIndicatorLayer.getLevel() == 1)
                    canvas.drawLine(arrowStart, 0, arrowStart, squareSize, paint);
                else if (typeinIndicatorLayer.getLevel() == 2)
                    canvas.drawLine(0, arrowStart, squareSize, arrowStart, paint);
                paint.setStrokeWidth(strokeWidth);
            }
            return;
        }

        float high = getHighNormalized();
        float low = getLowNormalized();

        int highColor = 0;
        int lowColor = 0;

        if (getHighCount() > 0)
            highColor = heatColor(high);
        if (getLowCount() > 0)
            lowColor = heatColor(low);

        int borderWidth = squareSize / 8;
        int edgeOffset = borderWidth / 2;

        int top = 0;
        int left = 0;
        int bottom = squareSize;

        if (haloLayer.getLevel() > 0)
        {
            paint.setColor(Color.GREEN);
            float strokeWidth = paint.getStrokeWidth();
            paint.setStrokeWidth(3.0f);
            if ((haloLayer.getLevel() & 1) != 0
                    && ((BoardView) getParent()).hasFocus())
            {
                paint.setColor(Color.WHITE);
                strokeWidth = paint.getStrokeWidth();
                paint.setStrokeWidth(3.0f);
                int arrowStart = squareSize / 7 * 6;
                if (typeinIndicatorLayer.getLevel() == 1)
                    canvas.drawLine(arrowStart, 0, arrowStart, squareSize, paint);
                else if (typeinIndicatorLayer.getLevel() == 2)
                    canvas.drawLine(0, arrowStart, squareSize, arrowStart, paint);
                paint.setStrokeWidth(strokeWidth);
            }
            lowColor = (lowColor & 0xFFFFFF) | 0x77000000;
            highColor = (highColor & 0xFFFFFF) | 0x77000000;
            top += edgeOffset;
            bottom -= edgeOffset;
            left += edgeOffset;
        }
        else if (typeinIndicatorLayer.getLevel() == 1)
        {
            top += edgeOffset;
            bottom -= edgeOffset;
        }
        else if (typeinIndicatorLayer.getLevel() == 2)
        {
            left += edgeOffset;
        }

        if (low < high)
        {
            paint.setColor(lowColor);
            canvas.drawRect(left, top, borderWidth, bottom, paint);
            canvas.drawRect(squareSize - borderWidth, top, squareSize - left, bottom, paint);
            paint.setColor(highColor);
            canvas.drawRect(left, top, squareSize - left, borderWidth, paint);
            canvas.drawRect(left, squareSize - borderWidth, squareSize - left, bottom, paint);
        }
        else
        {
            paint.setColor(highColor);
            canvas.drawRect(left, top, squareSize - left, borderWidth, paint);
            canvas.drawRect(left, squareSize - borderWidth, squareSize - left, bottom, paint);
            paint.setColor(lowColor);
            canvas.drawRect(left, top, borderWidth, bottom, paint);
            canvas.drawRect(squareSize - borderWidth, top, squareSize - left, bottom, paint);
        }
    }

}
