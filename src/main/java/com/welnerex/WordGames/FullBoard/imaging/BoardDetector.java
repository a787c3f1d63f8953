package com.welnerex.WordGames.FullBoard.imaging;

import android.graphics.Bitmap;
import android.graphics.Point;

/**
 * Provide tools for detecting and extracting a tile board from a bitmap.
 */
public class BoardDetector {
     
    public static int alphaFE = 0xFE;
    public static int alphaFD = 0xFD;
    public static int alphaFC = 0xFC;
    public static int alphaFB = 0xFB;
    public static int alphaFA = 0xFA;
    public static int alphaF9 = 0xF9;
    public static int alphaF8 = 0xF8;
    public static int digitRetryFill = 0xEF;
    /**
     * backgroundFill is the alpha locateBoard fills with. It must differ from the screenshot's own alpha,
     * because floodFill treats pixels already at the fill alpha as visited.
     */
    public static int backgroundFill = alphaFD;
    public static int sideRegionFill = alphaFC;
    public static int sideRegionFillBits = sideRegionFill << 24;
    public static int tileRegionFill = alphaFB;
    public static int digitFill = alphaFA;
    public static int rackTileFill = alphaF9;
    public static int letterFill = alphaF8;
    public static int letterFillBits = letterFill << 24;
    // Template transparency map as a 1bpp mask of templateWidth x
    // templateHeight pixels, each element's MSB first
    static int[] digitMasks = new int[]{
            0x00000006, 0x00000000, 0x00000000, 0x0C000000,
            0x00000000, 0x00FE0000, 0x00000000, 0x0003FC00,
            0x00000000, 0x00003FF8, 0x00000000, 0x000000FF,
            0xF0000000, 0x00000001, 0xFFE00000, 0x00000000,
            0x0FFFC000, 0x00000000, 0x003FFF80, 0x00000000,
            0x0001FFFF, 0x00000000, 0x00000FFF, 0xFE000000,
            0x0000001F, 0xFFFC0000, 0x00000000, 0xFFFFFFFF,
            0xFFFFFFC0, 0x01FFFFFF, 0xFFFFFFFF, 0x801FFFFF,
            0xFFFFFFFF, 0xFF00FFFF, 0xFFFFFFFF, 0xFFFE01FF,
            0xFFFFFFFF, 0xFFFFFC07, 0xFFFFFFFF, 0xFFFFFFFC,
            0x1FFFFFFF, 0xFFFFFFFF, 0xF87FFFFF, 0xFFFFFFFF,
            0xFFF1FFFF, 0xFFFFFFFF, 0xFFFFE7FF, 0xFFFFFFFF,
            0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF,
            0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF,
            0xFFFFFFFF, 0xFFFFFCFF, 0xFFFFFFFF, 0xFFFFFFF8,
            0x7FFFFFFF, 0xFFFFFFFF, 0xF0FFFFFF, 0xFFFFFFFF,
            0xFFE07FFF, 0xFFFFFFFF, 0xFFFFC0FF, 0xFFFFFFFF,
            0xFFFFFF80, 0xFFFFFFFF, 0xFFFFFFFE, 0x007FFFFF,
            0xFFFFFFFF, 0xFC00FFFF, 0xFFFFFFFF, 0xFFF8003F,
            0xFFFFFFFF, 0xFFFFF000, 0x7FFFFFFF, 0xFFFFFFE0,
            0x003FFFF8, 0x00000000, 0x00003FFF, 0xF0000000,
            0x0000003F, 0xFFE00000, 0x00000000, 0x1FFFC000,
            0x00000000, 0x001FFF80, 0x00000000, 0x00000FFF,
            0x00000000, 0x0000000F, 0xFE000000, 0x00000000,
            0x0FFC0000, 0x00000000, 0x0003F800, 0x00000000,
            0x000007F0, 0x00000000, 0x00000001, 0x80000000,
            0x00000000, 0x03000000, 0x00000000
    };

    /**
     * The mask length follows from these sizes: 71 * 48 = 3408 bits, packed into 107 ints. Their
     * ratio, 71/48 (about 1.479), is also the shape the filled region must roughly match.
     */
    static int templateWidth = 71;
    static int templateHeight = 48;
    
    /** Color range of the background */
    static ColorMatcher backgroundRange = new ColorMatcher(
            0, 360,
            0, 0.1f,
            0.85f, 1f);

    /** Color range of the border */
    static ColorMatcher borderRange = new ColorMatcher(
            257,267,
            0.55f,0.74f,
            0.62f,0.74f);

    /** Color range of blank rows */
    private static ColorMatcher blankRange = new ColorMatcher(
            0,0,0,0,0.55f,1,
            0,360,0,0.1f,0.90f,1);
    
    /** Color range of the inner border */
    private static ColorMatcher innerBorderRange = new ColorMatcher(0,0,0,0,0,0.25f);

    public static ColorMatcher leftBorderRange = new ColorMatcher(
        207,215,
        0.07f,0.13f,0.84f,0.94f,
        195,207,
        0.15f,0.22f,0.76f,0.83f,
        0,2,0,2,0.82f,0.86f);

    public static ColorMatcher secondaryRange = new ColorMatcher(
            35, 50,
            0.25f, 0.84f,
            0.86f, 1);

    public static ColorMatcher tertiaryRange = new ColorMatcher(
            198,202,
            0, 0.04f,
            0.94f, 1);

    /**
     * Check whether there is a black margin on the right of the board 
     * bitmap and determine its width if so.  Returns zero if there's no margin
     * or if it is wider than a tenth of the bitmap.
     * 
     * @param bmp - The board bitmap
     * @return - The width of the right margin
     */
    public static int measureRightMargin(Bitmap bmp) {
        // Samples the row at 80% of the height (row 1536 for h = 1920). Only RGB is tested, so a
        // black pixel counts as margin whatever its alpha.
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int xx = w-1;
        int yy = (int) (0.80f * (double) h);
        int color = bmp.getPixel(xx, yy);
        // If the whole row is black, xx stops at 0 and the margin becomes w - 1, which the tenth
        // check then resets to 0.
        while ((color & 0xFFFFFF) == 0 && xx > 0) {
            xx--;
            color = bmp.getPixel(xx, yy);
        }
        int margin = (w - (xx + 1));
        // For w = 1080, margins up to 108 pixels are kept.
        if ((double) margin / w > 0.1) {
            margin = 0;
        }
        return margin;
    }


    /**
     * Attempt to locate the main game board in a screenshot of the game.  
     * <p>
     * Initially searches the diagonal from the top-left corner for a streak 
     * of background color and performs a flood fill from there.
     * <p>
     * If that succeeds, the filled region is then tested against a 
     * pre-cached template comparison map.
     * <p>
     * You can alternatively leave visualOutput null if you don't want an 
     * overlay image generated.
     * 
     * @param bmp - Screenshot of game
     * @param visualOutput - Pass null or new Bitmap[1] to get an overlay of the template comparison
     * @param targetBoardRect - Receives the point just below the located region
     * @param targetBoardOffset - Receives the horizontal offset of the board
     * @param isDark - Receives whether the top-left pixel is outside the border color range (may be null)
     * @return - True if estimated to have located the board
     */
    public static boolean locateBoard(Bitmap bmp, Bitmap[] visualOutput, Point[] targetBoardRect, int[] targetBoardOffset, 
            boolean[] isDark) {
        // bmp must be mutable. The fill rewrites the background region's alpha to backgroundFill, and that
        // change stays in bmp.
        targetBoardRect[0] = null;
        int h = bmp.getHeight();
        int w = bmp.getWidth();
        // For w = 1080 this is 60, the number of diagonal pixels searched.
        int diagonalLength = (int) (w * (double) 0.055555555555f);
        Bitmap region;
        Point[] regionOffset = new Point[1];

        // The diagonal walk sets y = x, so the height must cover every step.
        if (h < diagonalLength) {
            return false;
        }
        // Required streak length; for w = 1080 it is round(10.0) = 10 consecutive background
        // pixels.
        int streakLength = (int) Math.round(w*0.009259259259259259);
        int color = 0;
        int alpha = backgroundFill;

        int x = 0;
        int y = 0;
        int streak = 0;
        boolean foundBlank = false;
        for (; x < diagonalLength; x++) {
            y = x;
            color = bmp.getPixel(x, y);
            if (backgroundRange.matchesColor(color)) {
                streak++;
                if (streak >= streakLength) {
                    foundBlank = true;
                    // x and y stay at the last pixel of the streak, which seeds the fill.
                    break;
                }
            }
            else {
                streak = 0;
            }
        }
        if (!foundBlank) {
            return false;
        }
        // No fill threshold or expansion limits here; the aspect ratio and template score do the
        // filtering.
        region = BitmapTools.floodFill(bmp, x, y, backgroundRange, alpha, regionOffset);
        if (region == null) {
            return false;
        }
        
        int subW, subH;
        subW = region.getWidth();
        subH = region.getHeight();
        double imgRatio = subW / (double) subH;
        double idealRatio = templateWidth / (double) templateHeight;
        // Accepts ratios within 30% of 71/48, roughly 1.035 to 1.923.
        if (Math.abs((imgRatio - idealRatio)/idealRatio) > 0.3) {
            return false;
        }
        
        double matchScore = 0;
        if (visualOutput == null) {
            matchScore = BitmapTools.computeMatchScore(region, digitMasks, alpha, templateWidth, templateHeight);
        }
        else {
            matchScore = BitmapTools.computeMatchScoreWithOverlay(region, digitMasks, alpha, templateWidth, templateHeight, visualOutput);
        }
        
        double testThreshold = 0.80;
        if (matchScore < testThreshold) {
            return false;
        }
        
        x = regionOffset[0].x;
        y = regionOffset[0].y;
        int appendOffset = 0;
        // For subW = 142 this gives round(32.0) = 32, so the offset lies 32 pixels left of the
        // region.
        appendOffset = (int) Math.round(subW * 0.2253521126760563);

        x -= appendOffset;
        // Adds the region height plus one: a region starting at y = 100 with height 50 gives y =
        // 151.
        y += subH + 1;
        targetBoardRect[0] = new Point(0,y);
        targetBoardOffset[0] = x;
        
        if (isDark != null && isDark.length>0) {
            color = bmp.getPixel(0, 0);
            // Only the top-left pixel is sampled.
            if (borderRange.matchesColor(color)) {
                isDark[0] = false;
            }
            else {
                isDark[0] = true;
            }
        }
        
        return true;
    }
    
    
    /**
     * Locates the top of the geometric content of board, first finding a blank 
     * row and then finding the border above that.
     * <p>
     * You must <b>exactly</b> specify the width of the right margin of the 
     * board, if it has one.
     * <p>
     * Returns the point one row below the blank row in newIndexRect[0]
     * @param bmp
     * @param rightMargin
     * @param newIndexRect
     * @param maxY - Reset to zero
     * @return true if the top edge was found, false otherwise
     */
    public static boolean detectTopEdge(Bitmap bmp, int rightMargin, Point[] newIndexRect, int[] maxY) {
        
        // maxY must be non-null. It is reset to 0, so xStart is 0 and the blank-row scan covers
        // rows 0 to h - usableWidth - 1. For h = 1920 and usableWidth = 1080 that is rows 0..839.
        if (newIndexRect != null) {
            newIndexRect[0] = null;
        }
        maxY[0] = 0;

        int xStart = 0;
        
        xStart = maxY[0];
        
        int regionSize = 1;
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int usableWidth = w - rightMargin;
        boolean foundBlank = false;
        boolean foundBorder = false;
        // Height of the band searched above the blank row; h = 1920 gives ceil(4.008) = 5.
        regionSize = (int) Math.ceil(h / 479.0);
        
        int y = 0;
        int x = 0;
        int currentY = h - (usableWidth - maxY[0] - xStart);
        int xx = 0;
        int color = 0;
        
        foundBlank = false;
        for (y = 0; y < currentY; y++) {
            xx = 0;
            color = bmp.getPixel(xx, y);
            // A row is blank only when every pixel from column 0 to usableWidth - 1 matches; the right
            // margin is excluded.
            if (blankRange.matchesColor(color)) {
                foundBlank = true;
                for (x = xx + 1; x < usableWidth; x++) {
                    color = bmp.getPixel(x, y);
                    if (!blankRange.matchesColor(color)) {
                        foundBlank = false;
                        break;
                    }
                }
            }
            if (foundBlank) {
                break;
            }
        }
        if (!foundBlank) {
            return false;
        }
        int startY = y;
        int targetY = startY - regionSize;
        // The blank row needs regionSize rows above it to search for the border.
        if (targetY < 0) {
            return false;
        }
        y--;

        // The first pixel must match, but up to a quarter of the rest may miss; for usableWidth = 1080 that
        // is 270 pixels.
        int currentMax = (int) (usableWidth * 0.25);
        int miss = 0;
        for (; y >= targetY; y--) {
            miss = 0;
            xx = 0;
            color = bmp.getPixel(xx, y);
            if (innerBorderRange.matchesColor(color)) {
                foundBorder = true;
                for (x = xx + 1; x < usableWidth; x++) {
                    
                    color = bmp.getPixel(x, y);
                    if (!innerBorderRange.matchesColor(color)) {
                        miss++;
                    }
                    if (miss > currentMax) {
                        foundBorder = false;
                        break;
                    }
                }
            }
            else {
                foundBorder = false;
            }
            if (foundBorder) {
                break;
            }
        }
        if (!foundBorder) {
            return false;
        }
        
        if (newIndexRect != null) {
            newIndexRect[0] = new Point(0, startY + 1);
        }
        return true;
    }
    
    
    /**
     * Returns the x,y of the first row at the side border in newIndexRect[0]
     * @param bmp
     * @param rightMargin
     * @param newIndexRect
     * @param maxY - Reset to zero
     * @return true if the side border was found, false otherwise
     */
    public static boolean detectSideBorder(Bitmap bmp, int rightMargin, Point[] newIndexRect, int[] maxY) {
        if (newIndexRect != null) {
            newIndexRect[0] = null;
        }
        if (maxY != null) {
            maxY[0] = 0;
        }       
        int xStart = 0;
        xStart = (maxY != null) ? maxY[0] : 0;
        int color = 0;
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        
        int usableWidth = w - rightMargin;
        // With maxY reset to 0, this scans rows 0 to h - usableWidth - 1, as detectTopEdge does.
        int currentY = h - (usableWidth - xStart - xStart);
        int y = 0;

        boolean foundBorder = false;
        // The look-ahead distance grows with width: 2 up to usableWidth = 1440, and usableWidth = 2880 gives 4.
        int scan = 2;
        if (usableWidth > 1440) {
            scan = (int) (usableWidth / 1440.0) + 2;
        }
        
        for (y = 0; y < currentY; y++) {
            int xx = 0;
            color = bmp.getPixel(xx, y);
            if (leftBorderRange.matchesColor(color)) {
               
                // Row y + scan lies inside the bitmap because y < h - usableWidth and usableWidth is at least scan.
                color = bmp.getPixel(0, y + scan);
                // Skip rows where the pixel further down matches the tertiary range
                if (tertiaryRange.matchesColor(color)) {
                    continue;
                }

                foundBorder = true;
                int miss = 0;
                // Up to 5% of the width may match neither range; for usableWidth = 1080 that is 54 pixels.
                int currentMax = (int) (usableWidth * (double) 0.05f);
                for (int x = xx + 1; x < usableWidth; x++) {
                    color = bmp.getPixel(x, y);

                    if (!leftBorderRange.matchesColor(color) && !secondaryRange.matchesColor(color)) {
                        miss++;
                        if (miss > currentMax) {
                            foundBorder = false;
                            break;
                        }
                    }
                }
            }

            if (foundBorder) {
                break;
            }
        }
        // If no row qualifies, y has reached the scan limit here and false is returned.
        if (newIndexRect != null) {
            newIndexRect[0] = new Point(0, y);
        }
        return foundBorder;
    }
}
