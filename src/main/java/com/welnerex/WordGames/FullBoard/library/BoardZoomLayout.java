/*
 * Frames a square board view and reads two touch gestures from it. A double tap toggles a zoom by
 * zoomScale. A fast, wide horizontal drag hides the game view until the finger lifts. Once either
 * gesture starts, onInterceptTouchEvent claims the rest of it, and ACTION_UP clears both flags.
 * layoutBoard sizes the board for the zoom state and orientation and returns the overflow used to
 * centre the zoomed view.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Calendar;

public class BoardZoomLayout extends FrameLayout implements LayoutRefreshable
{
	static int doubleTapMillis = 300;
	/**
	 * Time after touch down in which an unzoomed drag must reach its threshold to start a peek;
	 * while zoomed, zoomHoldMillis applies instead.
	 */
	private static int zoomTapMillis = 200;
	private static int zoomHoldMillis = 150;
	private static float zoomPanFraction = 0.33f;
	private static float zoomFraction = 0.5f;
	BoardView boardView = null;
	/**
	 * Reused and mutated by layoutBoard: normalParams in the portrait branch, zoomedParams in the
	 * landscape branch.
	 */
	LayoutParams normalParams = new LayoutParams( 100, 100 );
	LayoutParams zoomedParams = new LayoutParams( 100, 100 );
	Point touchDown = null;
	/**
	 * Time of the last ACTION_DOWN, or -1 after an unzooming double tap, so that no later tap
	 * pairs with it.
	 */
	long lastTapTime = -1;
	private float zoomScale = 1.5f;
	private boolean zoomed = false;
	int touchDownX = -1;
	int scrollStartX = 0;
	/**
	 * scrolling marks an active peek and zoomTouched a gesture that toggled the zoom; either one
	 * makes the touch handlers report events as handled.
	 */
	private boolean scrolling = false;
	private boolean zoomTouched = false;
	private boolean inTour = false;

	/*
	 * Frame holding the board view, which can be zoomed by a double tap.
	 */
	public BoardZoomLayout( Context context )
	{
		super( context );
		touchDown = new Point( -1, -1 );
		int boardSize = GameVariants.getInstance().getCurrentVariant().size;
		setBackgroundColor( Color.argb( 255, 134, 96, 4 ) );
		this.boardView = new BoardView( getContext(), boardSize, boardSize );
		addView( this.boardView );
	}

	public BoardView getBoardView()
	{
		return this.boardView;
	}

	/*
	 * Leaves the zoomed state and lays the board out again.
	 */
	void refreshZoom()
	{
		// zoomed is cleared before layoutBoard runs, so the board is sized unzoomed.
		if( this.zoomed )
		{
			boolean autoInLandscape = false;
			main activity = (main) getContext();
			boolean hasKeyboard = activity.hasHardwareKeyboard();
			this.zoomed = false; // force the re-fix!!!
			// The landscape branch of layoutBoard is used when orientation is locked without a
			// hardware keyboard, or unlocked with one.
			if( activity.isOrientationLocked() )
			{
				autoInLandscape = !hasKeyboard;
			}
			else
			{
				autoInLandscape = hasKeyboard;
			}
			layoutBoard( autoInLandscape );
			this.boardView.resetLayout(); 
			
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean handled = this.scrolling || this.zoomTouched;
		long tapMillis = BoardZoomLayout.zoomTapMillis;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// A second tap within the double-tap time toggles the zoom.
			long timeTapped = Calendar.getInstance().getTimeInMillis();
			// With the 300 ms window, downs at 1000 and 1250 toggle the zoom; downs at 1000 and
			// 1300 do not, because the test is strictly less than.
			if( ( this.lastTapTime >= 0 ) && ( timeTapped
					- this.lastTapTime < BoardZoomLayout.doubleTapMillis ) )
			{
				this.boardView.cancelPending();
				// Zooming in is refused during the tour and the event is consumed; returning here
				// skips the store below, so lastTapTime keeps the earlier tap.
				if( !this.zoomed && this.inTour )
				{
					main activity = (main) getContext();
					activity.getGameView()
							.showMessage(
									"Sorry, we cannot zoom the board while in the Guided Tour.  Please try again when you are no longer in the Tour (you can exit at any time by pressing the ? (question mark) button.",
									false, true );
					this.zoomTouched = false;
					this.scrolling = false;
					return true;
				}
				this.zoomed = !this.zoomed;
				boolean autoInLandscape = false;
				main activity = (main) getContext();
				boolean hasKeyboard = activity.hasHardwareKeyboard();
				if( activity.isOrientationLocked() )
				{
					autoInLandscape = !hasKeyboard;
				}
				else
				{
					autoInLandscape = hasKeyboard;
				}
				// E.g. a zoomed portrait board of 1080 pixels on a 724-pixel short side overflows
				// by 356, so scrolling 178 on both axes centres it.
				int overflow = layoutBoard( autoInLandscape );
				if( this.zoomed )
				{
					int offset = overflow / 2;
					this.boardView.scrollTo( offset, offset );
				}
				else
				{
					this.boardView.resetLayout();
					// Stored below, so a third tap does not count as another double tap.
					timeTapped = -1;
				}
				this.zoomTouched = true;
				handled = true;
			}
			this.lastTapTime = timeTapped;
			this.touchDownX = (int) event.getX();
			// A drag is measured as finger movement plus any change in this layout's scroll since
			// touch down.
			this.scrollStartX = this.getScrollX();
		}
		else
			if (event.getAction() == MotionEvent.ACTION_MOVE && !this.zoomTouched) {
				long timeCurrent = Calendar.getInstance().getTimeInMillis();
				int eventX = (int) event.getX();
				int measuredX = this.getScrollX();
				float dragFraction = BoardZoomLayout.zoomPanFraction;
				if( this.zoomed )
				{
					dragFraction = BoardZoomLayout.zoomFraction / this.zoomScale;
					tapMillis = BoardZoomLayout.zoomHoldMillis;
				}
				// On a 600-pixel-wide layout the unzoomed threshold is about 198 pixels, in either
				// direction, since the sign of the sum is ignored.
				int threshold = (int) (dragFraction * this.getWidth());
				// A fast, wide horizontal drag hides the game view to peek at the board.
				if (this.lastTapTime >= 0
						&& timeCurrent - this.lastTapTime < tapMillis) {
					int changeInContentX = eventX - touchDownX;
					int changeInScrollX = scrollStartX - measuredX;
					if (Math.abs(changeInContentX + changeInScrollX) >= threshold) {
						main appMain = (main) getContext();
						appMain.getGameView().setVisibility( View.INVISIBLE );
						this.scrolling = true;
						handled = true;
					}
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				// Every ACTION_UP shows the game view again, clears both flags and records the
				// peek tour event, whether or not a peek happened.
				main appMain = (main) getContext();
				FullBoardLayout gameView = appMain.getGameView();
				gameView.setVisibility( View.VISIBLE );
				this.scrolling = false;
				this.zoomTouched = false;
				gameView.recordTourEvent( TaskType.TRY_PEEK_BUTTON );
			}
			return handled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Moves and ups that reach this view follow the same rules but record no tour event; the
		// result reflects the flags as they were before this event.
		boolean handled = this.scrolling || this.zoomTouched;
		if( event.getAction() == MotionEvent.ACTION_MOVE && !this.zoomTouched )
		{
			long timeCurrent = Calendar.getInstance().getTimeInMillis();
			int eventX = (int) event.getX();
			int measuredX = this.getScrollX();
			float dragFraction = BoardZoomLayout.zoomPanFraction;
			long tapMillis = BoardZoomLayout.zoomTapMillis;
			if (this.zoomed) {
				dragFraction = BoardZoomLayout.zoomFraction / this.zoomScale;
				tapMillis = BoardZoomLayout.zoomHoldMillis;
			}
			int threshold = (int) (dragFraction * this.getWidth());
			// A fast, wide horizontal drag hides the game view to peek at the board.
			if (this.lastTapTime >= 0
					&& timeCurrent - this.lastTapTime < tapMillis) {
				int changeInContentX = eventX - touchDownX;
				int changeInScrollX = scrollStartX - measuredX;
				if (Math.abs(changeInContentX + changeInScrollX) >= threshold) {
					main appMain = (main) getContext();
					appMain.getGameView().setVisibility( View.INVISIBLE );
					scrolling = true;
				}
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			main appMain = (main) getContext();
			appMain.getGameView().setVisibility( View.VISIBLE );
			scrolling = false;
			zoomTouched = false;
		}
		return handled;
	}

	/*
	 * Sizes the board view for the current zoom state and returns how far the
	 * zoomed board overflows its normal size (never negative).
	 */
	private int layoutBoard( boolean autoInLandscape)
	{
		// Reset LayoutParams for grid view
		main activity = (main) this.getContext();
		FullBoardLayout layout = activity.getGameView();
		int optHeight = -1;
		int overflow = -1;
		// The landscape branch subtracts the action bar height before rounding, so the board fits
		// beneath the bar.
		if( autoInLandscape )
		{
			int optWidth = -1;
			optHeight = layout.getShortSide();
			if( activity != null )
			{
				int actionBarHeight = activity.getActionBarHeight();
				optHeight -= actionBarHeight;
			}
			// Round down to a multiple of 15.
			optHeight -= optHeight % 15;
			// E.g. a short side of 720 and an action bar of 56 give 660; zoomed, this becomes 990,
			// an overflow of 330.
			overflow = optHeight;
			optWidth = optHeight;
			if( this.zoomed )
			{
				optWidth *= this.zoomScale;
				optHeight *= this.zoomScale;
				// Zoomed, gravity is dropped so the board sits at the top left; unzoomed, it is
				// centred horizontally at the top.
				this.zoomedParams.gravity = Gravity.NO_GRAVITY;
			}
			else
			{
				this.zoomedParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
			}
			overflow = optHeight - overflow;
			this.zoomedParams.width = optWidth;
			this.zoomedParams.height = optHeight;
			this.boardView.setLayoutParams( this.zoomedParams );
			this.boardView.resizeCells( optHeight );
			this.boardView.setZoomed( autoInLandscape );
		}
		else
		{
			optHeight = layout.getShortSide();
			// Portrait measures overflow from the unrounded side, so an unzoomed side of 724
			// rounded to 720 gives -4, which the return clamps to 0.
			overflow = optHeight;
			// Round down to a multiple of 15.
			optHeight -= optHeight % 15;
			if( this.zoomed )
			{
				optHeight *= this.zoomScale;
				this.normalParams.gravity = Gravity.NO_GRAVITY;
			}
			else
			{
				this.normalParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
			}
			overflow = optHeight - overflow;
			this.normalParams.width = optHeight;
			this.normalParams.height = optHeight;
			this.boardView.setLayoutParams( this.normalParams );
			this.boardView.resizeCells( optHeight );
			this.boardView.setZoomed( autoInLandscape );
		}
		this.boardView.resetLayout();
		return overflow < 0 ? 0 : overflow;
	}

	void setScrollOffset( int offset )
	{
		this.boardView.adjustForCentering( offset );
	}

	@Override
	public void refreshLayout(boolean useAlternateLayout) {
		// Uses the caller's flag as the landscape choice and keeps the current zoom state.
		layoutBoard(useAlternateLayout);
	}

	public void setInTour( boolean inTour )
	{
		// Whenever this is called while zoomed, the zoom is undone with a notice, whatever the new
		// value.
		if( this.zoomed )
		{
			main activity = (main) getContext();
			activity.getGameView()
			.showMessage(
							"Un-zooming display; Onscreen help is not compatible with a zoomed display.",
							false, true );
			refreshZoom();
		}
		this.inTour = inTour;
		this.boardView.setHintMode( inTour );
	}	
}
