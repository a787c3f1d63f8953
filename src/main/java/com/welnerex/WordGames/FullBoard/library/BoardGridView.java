/*
 * Lays out a grid of BoardCell image views in a GridView and scrolls it with its own drag
 * tracking. The constructor builds the rows-by-columns cell array, picks the cell spacing from
 * screen density and hands the cells to a BoardAdapter. resizeCells later sizes each cell from the
 * parent width, and refreshLayout rebuilds the adapter. onInterceptTouchEvent starts a drag once
 * movement passes the slop, and onTouchEvent continues it; both share downPoint, scrollStart,
 * touching and dragging. Every drag step clamps the scroll against computeMaxScrollX, widened by
 * half the parent's width when centered. The parent must be a BoardZoomLayout.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.GridView;

//-------------------------------------------------------------------------------------
//
//  NAME:
//		 BoardGridView
//
//-------------------------------------------------------------------------------------
// Description:
//
//        Scrollable grid holding the views for each cell on the game board.
//
//*************************************************************************************
//
@SuppressLint("ViewConstructor")
public class BoardGridView extends GridView implements LayoutRefreshable
{
    /**
     * Cells indexed [row][column]. getColumnCount reads row 0, so at least one row is assumed.
     */
    BoardCell cells[][] = null;
    /**
     * Last maximum horizontal scroll, recomputed on each drag step and by computeTargetScrollX.
     */
    private int maxScrollX = 0;
    /**
     * Set on ACTION_DOWN and cleared on UP or CANCEL; a move can only start a drag while this is
     * set.
     */
    private boolean touching = false;
    /**
     * Set once a move passes dragSlop on either axis. After that, later moves scroll without
     * testing the slop again, and UP reports the gesture as consumed.
     */
    private boolean dragging = false;
    /**
     * Raw pixel distance per axis that a move must exceed before a touch becomes a drag; it is not
     * scaled by density.
     */
    private int dragSlop = 20;
    /**
     * Whether vertical clamping adds half the parent's width to its limit; each applyScroll call
     * sets it.
     */
    private boolean centered = false;
    int rowCount = -1;
    int columnCount = -1;
    /**
     * Raw screen point of the last ACTION_DOWN. Each move measures its total distance from here
     * rather than from the previous event.
     */
    private Point downPoint = null;
    /**
     * Scroll offsets at ACTION_DOWN. The new scroll is this minus the finger's delta, and CANCEL
     * restores it.
     */
    private Point scrollStart = null;
    private final float density = getContext().getResources().getDisplayMetrics().density; // Scale factor.
    /**
     * Gap in pixels between cells in both directions; resizeCells also subtracts it from each
     * cell's width.
     */
    private int cellSpacing = 1;
    /**
     * Lowest vertical scroll allowed, used by every clamp and by resetScroll. It is never
     * reassigned in this class, so it stays 0.
     */
    private int topScrollLimit = 0;


    BoardGridView(Context context, int r, int c)
    {
        super(context);
        downPoint = new Point(-1, -1);
        scrollStart = new Point(0, 0);
        rowCount = r;
        columnCount = c;
        setNumColumns(c);

        // Initialize variable values.
        cellSpacing = 3;
        // Above density 2.0 the spacing is twice the density, truncated; for example, 3.0 gives 6
        // pixels. Above 1.5 it gives 3, above 1.0 gives 2, and anything lower gives 1.
        if (density > 2.0f) cellSpacing = (int) (2.0f * density);
        else if (density > 1.5f) cellSpacing = 3;
        else if (density > 1.0f) cellSpacing = 2;
        else
        {
            assert density <= 1.0f;
            cellSpacing = 1;
        }

        // Configure the formatting of the grid.
        setVerticalSpacing(cellSpacing);
        setHorizontalSpacing(cellSpacing);
        // Columns stretch to fill the grid's width, while resizeCells sets each cell's own size.
        setStretchMode(STRETCH_COLUMN_WIDTH);
        setGravity(Gravity.CENTER);

        // Initialize all the cells on the board.
        BoardCell.loadHeatColors(getResources()); // (re)load the heat-map colours
        cells = new BoardCell[r][c];
        int row;
        int col;
        for (row = 0; row < r; row++)
        {
            for (col = 0; col < c; col++)
            {
                BoardCell cell = new BoardCell(getContext(), row, col);
                // Bounds follow the image's aspect ratio and padding is cleared, so the image
                // fills the cell's layout size.
                cell.setAdjustViewBounds(true);
                cell.setPadding(0, 0, 0, 0);
                cells[row][col] = cell;
            }
        }

        // Assign the array of cells array to the GridView.
        initAdapter();

    } //BoardGridView constructor


    /**
     * Compares the parent's height with the grid's width rounded down to a multiple of 15,
     * treating the board as square. For example, a width of 730 becomes 720, so a parent 700
     * pixels high returns true.
     */
    boolean isParentShorterThanBoard()
    {
        BoardZoomLayout parent = (BoardZoomLayout) getParent();
        int parentHeight = parent.getHeight();
        int boardWidth = getWidth(); // square
        boardWidth -= (boardWidth % 15);
        return parentHeight < boardWidth;
    }


    boolean isDragging()
    {
        return dragging;
    }


    int getRowCount()
    {
        return cells.length;
    }


    /**
     * With no rows, indexing row 0 throws.
     */
    int getColumnCount()
    {
        return cells[0].length;
    }


    //-------------------------------------------------------------------------
    // Names:
    //		 updateScroll()
    //		 applyScroll()
    //
    //=========================================================================
    //
    void updateScroll(boolean center)
    {
        // Passes false for initial, so with center true only the centered flag changes and the
        // scroll is not touched.
        applyScroll(center, false);
    } //updateScroll()


    /**
     * Records the centering mode and then clamps the vertical scroll. Without centering, the upper
     * bound is computeTargetScrollX, which also refreshes maxScrollX. With centering, only an
     * initial call clamps, using the maximum horizontal scroll plus half the parent's width. In
     * either clamped case the vertical scroll is then raised to at least topScrollLimit.
     */
    void applyScroll(boolean center, boolean initial)
    {
        centered = center;
        if (!center)
        {
            int x = computeTargetScrollX();
            // The horizontal bound doubles as the vertical upper limit, and the horizontal offset
            // is kept unchanged.
            if (getScrollY() > x) scrollTo(getScrollX(), x);
            if (getScrollY() < topScrollLimit) scrollTo(getScrollX(), topScrollLimit);
        }
        else
        {
            if (initial)
            {
                int x = computeMaxScrollX();
                x = computeCenteredX(x);
                if (getScrollY() > x) scrollTo(getScrollX(), x);
                if (getScrollY() < topScrollLimit) scrollTo(getScrollX(), topScrollLimit);
            }
        }
    } // applyScroll


    /**
     * Goes back to the left edge at the top limit and asks for a new layout pass.
     */
    void resetScroll()
    {
        scrollTo(0, topScrollLimit);
        requestLayout();
    } //resetScroll()


    //-------------------------------------------------------------------------
    // Names:
    //      computeMaxScrollX()
    //
    //=========================================================================
    //
    int computeMaxScrollX()
    {
        // How far the grid extends past its parent's width, floored at 0. For example, a grid 1200
        // wide in a 1080-wide parent gives 120.
        BoardZoomLayout parent = (BoardZoomLayout) getParent();
        int maxScrollX = getWidth() - parent.getWidth();
        if (maxScrollX < 0) maxScrollX = 0;
        return maxScrollX;
    } //computeMaxScrollX()


    //-------------------------------------------------------------------------
    // Names:
    //		 computeTargetScrollX()
    //		 computeCenteredX()
    //		 adjustForCentering()
    //
    //=========================================================================
    //
    private int computeTargetScrollX()
    {
        // Stores the result in the maxScrollX field as a side effect, then widens it if centered.
        return adjustForCentering(maxScrollX = computeMaxScrollX());
    } //computeTargetScrollX()


    private int computeCenteredX(int x)
    {
        // Adds half the parent's width; for example, 120 in a 1080-wide parent gives 660.
        BoardZoomLayout parent = (BoardZoomLayout) getParent();
        return x + parent.getWidth() / 2;

    } //computeCenteredX()


    /**
     * Reads the centered flag set by the last applyScroll rather than taking a parameter.
     */
    int adjustForCentering(int x)
    {
        return (centered) ? computeCenteredX(x) : x;
    } //adjustForCentering()


    //-------------------------------------------------------------------------
    // Names:
    //		 onInterceptTouchEvent()
    //		 onTouchEvent()
    //
    //=========================================================================
    //
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // DOWN records the start point and chooses the clamping mode, and MOVE takes over the
        // gesture once it becomes a drag. UP reports whether a drag happened, and CANCEL undoes a
        // drag. Returning true sends the rest of the gesture to onTouchEvent instead of the child
        // cells.
        boolean rslt = false;
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            // The context must be an Activity. The null check only covers a null context; any
            // other type makes the cast throw.
            Activity parent = (Activity) getContext();
            int orientation = parent != null ? parent.getRequestedOrientation() : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            boolean hasFocus = hasFocus();
            // On touch-down, centered clamping is chosen when the parent is shorter than the
            // board, or when it has focus and the requested orientation is portrait.
            if (isParentShorterThanBoard() || (hasFocus && (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)))
                updateScroll(true);
            else updateScroll(false);

            // Raw screen coordinates stay fixed while the content scrolls, so the deltas are not
            // skewed by the scroll itself.
            downPoint.set((int) ev.getRawX(), (int) ev.getRawY());
            scrollStart.set(getScrollX(), getScrollY());
            touching = true;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE)
        {
            if (touching)
            {
                int deltaX = (int) ev.getRawX() - downPoint.x;
                int deltaY = (int) ev.getRawY() - downPoint.y;
                // Once dragging is set, the slop test is skipped. For example, with a slop of 20,
                // a move of 15 right and 25 down starts a drag.
                if (dragging || (Math.abs(deltaX) > dragSlop) || (Math.abs(deltaY) > dragSlop))
                {
                    dragging = true;
                    // Content follows the finger: dragging right by 50 from a scroll of 100 gives
                    // 50.
                    int sx = scrollStart.x - deltaX;
                    int sy = scrollStart.y - deltaY;
                    maxScrollX = computeMaxScrollX();
                    // Horizontal scroll stays within 0 to maxScrollX. Vertical scroll runs from
                    // topScrollLimit up to maxScrollX, plus half the parent's width when centered.
                    if (sx < 0) sx = 0;
                    else if (sx > maxScrollX) sx = maxScrollX;
                    if (sy < topScrollLimit) sy = topScrollLimit;
                    else
                    {
                        int limit = adjustForCentering(maxScrollX);
                        if (sy > limit) sy = limit;
                    }
                    scrollTo(sx, sy);
                    rslt = true;
                }
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP)
        {
            // UP is consumed only after a drag, so a plain tap still reaches the cell beneath.
            rslt = dragging;
            touching = false;
            dragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_CANCEL)
        {
            // A cancelled drag snaps back to where it started.
            if (dragging) scrollTo(scrollStart.x, scrollStart.y);
            touching = false;
            dragging = false;
        }
        return rslt;
    } //onInterceptTouchEvent()


    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        // Continues a drag that onInterceptTouchEvent claimed, using the same clamping. DOWN is
        // not handled here, so events with no drag in progress return false.
        boolean rslt = false;
        if (ev.getAction() == MotionEvent.ACTION_MOVE)
        {
            if (dragging)
            {
                int deltaX = (int) ev.getRawX() - downPoint.x;
                int deltaY = (int) ev.getRawY() - downPoint.y;
                int sx = scrollStart.x - deltaX;
                int sy = scrollStart.y - deltaY;
                maxScrollX = computeMaxScrollX();
                if (sx < 0) sx = 0;
                else if (sx > maxScrollX) sx = maxScrollX;
                if (sy < topScrollLimit) sy = topScrollLimit;
                else
                {
                    int limit = adjustForCentering(maxScrollX);
                    if (sy > limit) sy = limit;
                }
                scrollTo(sx, sy);
                rslt = true;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP)
        {
            rslt = dragging;
            touching = false;
            dragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_CANCEL)
        {
            if (dragging) scrollTo(scrollStart.x, scrollStart.y);
            touching = false;
            dragging = false;
        }
        return rslt;
    } //onTouchEvent()


    /**
     * Setting a new adapter makes the grid rebuild its item views from the cells.
     */
    private void initAdapter()
    {
        setAdapter(new BoardAdapter(this));
    } // initAdapter


    //-------------------------------------------------------------------------
    // Names:
    //		 resizeCells()
    //		 refreshLayout()
    //
    //=========================================================================
    //
    void resizeCells(int parentWidth)
    {
        // Each cell is square: a column's share of the parent width minus the spacing. For
        // example, 1080 over 15 columns with spacing 6 gives 66 pixels.
        int newCellWidth = parentWidth / columnCount;
        // If needed, give space between cells.
        newCellWidth -= cellSpacing;
        for (int row = 0; row < rowCount; row++)
        {
            for (int col = 0; col < columnCount; col++)
            {
                BoardCell cell = cells[row][col];
                // GridView children take AbsListView layout params.
                cell.setLayoutParams(new AbsListView.LayoutParams(newCellWidth, newCellWidth));
                cell.setAdjustViewBounds(true);
            }
        }
    } // resizeCells()


    @Override
    public void refreshLayout(boolean isOrientationChange)
    {
        // The orientation flag is not consulted; the adapter is always rebuilt.
        initAdapter();
    }

} //class BoardGridView
