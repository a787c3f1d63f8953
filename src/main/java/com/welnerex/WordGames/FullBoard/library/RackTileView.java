/*
 * Draws one rack tile as an ImageView whose only picture is a layer list of level-list drawables
 * (background kind, letter overlay, score, action toggle, text cursor), each switched by setting
 * its level to an enum ordinal. The constructor loads that list and caches the five layers before
 * setting any level, and setLetter also drives the score layer from the current game variant's
 * value for the letter. A long press (TileLongClickListener) calls cycleState, which posts a
 * StateChangeTask so the TileChangeListener hears of the change after the press handling returns.
 * A touch release in an edge zone (TileTouchListener) reaches the listener through
 * notifyEdgeTouch. covered, leftHeld, rightHeld and touchZoneFraction are package fields that
 * those listeners read and write directly.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Handler;
import android.widget.ImageView;

// a view to support game rack tiles
// drawables in single layer list (and so are not part of view hierarchy)
// tile view has layers corresponding to drawables collected in a layer list drawable
// level of each level list drawable adjusted according to contents of tile
public class RackTileView extends ImageView
	{
	public static TileKind[]  tileKinds   = TileKind.values();
	public static TileLetter[] letterTiles = TileLetter.values();
	public static  SmallNumber[] scoreLevels = SmallNumber.values();
	/**
	 * getState indexes this array with the toggle layer's level, so level n reads back as the nth
	 * declared TileAction.
	 */
	public static  TileAction[] tileStates = TileAction.values();
	public static EdgeSide[] cursorStates = EdgeSide.values();
	// drawable layers
	private LayerDrawable tileLayers = null;
	/**
	 * Cached from tileLayers by initViews and null until then; every setter and getter below
	 * dereferences these, which works because the constructor runs initViews before any level is
	 * set.
	 */
	private LevelListDrawable backgroundLayer = null;
	private LevelListDrawable overlayLayer = null;
	private LevelListDrawable scoreLayer = null;
	private LevelListDrawable stateLayer = null;
	private LevelListDrawable cursorLayer = null;
	
	//  touch zone
	float touchZoneFraction = 0.5f;
	
	// runnables
	private Handler handler = new Handler();	
	
	/**
	 * Set by reset and cleared by initViews; while true, long presses are ignored and any
	 * touch-down reports a first-half edge touch at once.
	 */
	boolean covered = false;

	// listener
	private TileChangeListener listener = null;
	
	// constructors
	RackTileView(Context context, TileKind kind, TileLetter letter, TileAction state, EdgeSide cursor)
		{
		super(context);
		// Must come first: the layer fields stay null until initViews fills them, and the level
		// calls below would throw NullPointerException.
		initViews();
		// set initial state for parts of view
		backgroundLayer.setLevel(kind.ordinal());
		// Goes through setLetter rather than setting the overlay level alone, so the score layer
		// matches the initial letter too.
		setLetter(letter);
		stateLayer.setLevel(state.ordinal());
		setCursor(cursor);
		}
	
    void setListener(TileChangeListener listener)
    	{
    	this.listener = listener;
    	}
    
    /**
     * Called from StateChangeTask.run via the handler, not from cycleState itself; with no
     * listener set the change is dropped.
     */
    final void notifyStateChange(TileAction oldState, TileAction newState)
    	{
    	if (listener != null)
    		{
    		listener.onActionChanged(this, oldState, newState);
    		}
    	}
    /**
     * Armed by TileTouchListener on touch-down and read on release; TileLongClickListener clears
     * both, so a long press doesn't also report an edge when the finger lifts.
     */
    boolean leftHeld = false;
    boolean rightHeld = false;
 
    
    
    /**
     * secondHalf is true for a release in the right zone and false for the left zone or for any
     * touch-down on a covered tile.
     */
    final void notifyEdgeTouch(boolean secondHalf)
    	{
    	if (listener != null)
    		{
    		listener.onEdgeTouched(this, secondHalf);
    		}
    	}
    
    /**
     * Cycles NONE→PLAY→KEEP→DUMP→PLAY, so cycling leaves NONE but never returns to it; a state
     * matched by no case stays as it is and is still reported, with old and new equal.
     */
    final void cycleState()
    	{
    	TileAction oldState = getState();
    	switch (oldState)
    		{
    		case NONE:
    			setState(TileAction.PLAY);
    			break;
    		case PLAY:
    			setState(TileAction.KEEP);
    			break;
    		case KEEP:
    			setState(TileAction.DUMP);
    			break;
    		case DUMP:
    			setState(TileAction.PLAY);
    			break;
			}
    	// call listener
    	TileAction newState = getState();
    	// Old and new are captured now and the listener call is posted to the Handler made with
    	// the view, so it runs only after this method and the long-click callback have returned.
    	handler.post(new StateChangeTask(this, oldState, newState));
    	}
    
    private void initViews()
    	{
    	// collect layer drawable and pointers to layers of interest
    
		tileLayers = (LayerDrawable) getResources().getDrawable(DrawableIds.rack_tile_layer_list);
		setImageDrawable(tileLayers);
		// now collect layers to support easy functions like change of tile kind
		backgroundLayer = (LevelListDrawable) tileLayers.getDrawable(BoardLayer.TILE_BACKGROUND_LAYER_INDEX.ordinal());
		overlayLayer = (LevelListDrawable) tileLayers.getDrawable(BoardLayer.LETTER_TILE_OVERLAYS_LAYER_INDEX.ordinal());
		scoreLayer = (LevelListDrawable) tileLayers.getDrawable(BoardLayer.SCORES_LAYER_INDEX.ordinal());
		stateLayer = (LevelListDrawable) tileLayers.getDrawable(BoardLayer.TOGGLES_LAYER_INDEX.ordinal());
		cursorLayer = (LevelListDrawable) tileLayers.getDrawable(BoardLayer.TEXT_CURSORS_LAYER_INDEX.ordinal());
		
		setAdjustViewBounds(true);
    	// FIT_XY stretches every layer to the view's full bounds, so the layers overlap exactly
    	// whatever their own sizes.
    	setScaleType(ScaleType.FIT_XY);
    	
    	covered = false;

    	// install touch and long-click listeners
    	setOnTouchListener(new TileTouchListener(this));
    	// TileTouchListener returns false, so the view's own touch handling still runs and can
    	// detect the long press that fires this listener.
    	setOnLongClickListener(new TileLongClickListener(this));
    	}
    
    RackTileView(Context context)
    	{
    	// Default tile: normal background, blank letter, PLAY toggle, no cursor.
    	this (context, TileKind.NORMAL_TILE, TileLetter.BLANK, TileAction.PLAY, EdgeSide.NONE);
    	}
    
    void reset()
    	{
    	// Empties every layer and marks the tile covered; unlike the constructor, the score level
    	// goes straight to ZERO instead of through setLetter.
    	covered = true;
    	backgroundLayer.setLevel(TileKind.NO_TILE.ordinal());
    	overlayLayer.setLevel(TileLetter.BLANK.ordinal());
    	scoreLayer.setLevel(SmallNumber.ZERO.ordinal());
    	stateLayer.setLevel(TileAction.NONE.ordinal());
    	setCursor(EdgeSide.NONE);
    	}
    
    boolean isCovered()
    	{
    	return covered;
    	}
    
    private void setTileKind(TileKind kind)
    	{
    	backgroundLayer.setLevel(kind.ordinal());
    	requestLayout();
    	}
    
    boolean isGhost()
    	{
    	return (backgroundLayer.getLevel() == TileKind.GHOST_TILE.ordinal());
    	}
    
    void setGhost(boolean want)
    	{
		// setGhost(false) always picks NORMAL_TILE, so on a reset tile it brings back a normal
		// background while covered stays true.
		if (want)
			{
			setTileKind(TileKind.GHOST_TILE);
			}
		else
			{
			// not ghost means normal tile
			setTileKind(TileKind.NORMAL_TILE);
			}
		}
    
    // call with score retrieved from rack game element
    void setScore(int score)
    	{
    	// Allowed range is 0 to TWELVE's ordinal; Java assertions are off unless enabled, so
    	// normally an out-of-range score still reaches setLevel.
    	assert (score <= SmallNumber.TWELVE.ordinal() && score >= SmallNumber.ZERO.ordinal());
    	scoreLayer.setLevel(score);
    	}
 
    void setLetter(TileLetter ltr)
    	{
    	    	
    		// The overlay level is set first because getLetter reads it back; e.g. ordinal 3 gives
    		// 'C', whose value in the current variant becomes the score level.
    		overlayLayer.setLevel(ltr.ordinal());
   		setScore(GameVariants.getInstance().getCurrentVariant().getLetterValue(getLetter()));
    	}
    
    private int getLetterIndex()
    	{
    	return overlayLayer.getLevel();
    	}
    
    char getLetter()
    	{
    	char result;
    	int ltrIndex = getLetterIndex();
    	assert ltrIndex <= 26;
    	// Level 0 maps to '_' and level n to 'A' + n - 1, so 1 gives 'A' and 26 gives 'Z'.
    	if (ltrIndex == 0)
    		{
    		result = '_';
    		}
    	else
    		{
    		result = (char) ('A' + ltrIndex - 1);
    		}
    	return result;
    	}

	public void setState(TileAction newState) 
		{
		stateLayer.setLevel(newState.ordinal());
		}
	
	public TileAction getState()
		{
		// A level outside TileAction's ordinals throws ArrayIndexOutOfBoundsException.
		return tileStates[stateLayer.getLevel()];
		}
	
    public void setCursor(EdgeSide cursor)
    	{
    	cursorLayer.setLevel(cursor.ordinal());
    	}
	}
