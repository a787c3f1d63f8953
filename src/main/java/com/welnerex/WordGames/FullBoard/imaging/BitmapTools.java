package com.welnerex.WordGames.FullBoard.imaging;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

/**
 * A collection of static methods to make simple tasks simpler.
 */
public class BitmapTools {

    /**
     * Generic flag variables.
     */
    public static boolean calibrationMode = false;
    public static boolean collectTemplates = false;
    public static boolean calibrationOverride = false;
    public static boolean saveNetwork = false;
    public static boolean flagE = false;

    
    /**
     * Provides a mutable, easily modifiable copy of a Bitmap.
     * 
     * @param bmp - Source bitmap
     * @return - Copy of source bitmap
     */
    public static Bitmap copyBitmap(Bitmap bmp) {
        // Always returns an ARGB_8888 bitmap, so every pixel carries an 8-bit alpha that the flood
        // fill can rewrite and later compare exactly.
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int n = w * h;
        int[] pixels;
        Bitmap copy;
        // Bitmap.setHasAlpha exists only from API level 12, so older devices copy through a pixel
        // array instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            copy = bmp.copy(Bitmap.Config.ARGB_8888, true);
            // Marks the copy as having alpha even when the source was opaque, so alpha values
            // written into it later are treated as meaningful.
            copy.setHasAlpha(true);
        } else {
            // createBitmap with a size and config returns a mutable bitmap, which setPixel
            // requires.
            copy = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            pixels = new int[n];
            bmp.getPixels(pixels, 0, w, 0, 0, w, h);
            copy.setPixels(pixels, 0, w, 0, 0, w, h);
        }
        return copy;
    }


    /**
     * Flood fill from a single starting point with no fill threshold, no 
     * expansion limits, no y limit and diagonal expansion allowed.
     * 
     * @param bmp - Bitmap containing region matching in color
     * @param x - Initial x coordinate to start flood fill
     * @param y - Initial y coordinate to start flood fill
     * @param colorRange - A function that determines the range of colors that match the fill color
     * @param alpha - New alpha value for pixels in region
     * @param alphaOffset - Receives the upper-left corner of the subregion (may be null)
     * @return new Bitmap containing the matched, filled region if possible, null if no region
     */
    public static Bitmap floodFill(Bitmap bmp, int x, int y, 
            ColorMatcher colorRange, int alpha, 
            Point[] alphaOffset) {
        // A fill threshold of 0.0 accepts any region, since the fill ratio can never be negative.
        return BitmapTools.floodFill(bmp, x, y, 
                colorRange, alpha, 
                alphaOffset, 0.0);
    }


    /**
     * Flood fill from a single starting point with no expansion limits, no 
     * y limit and diagonal expansion allowed.
     * 
     * @param bmp - Bitmap containing region matching in color
     * @param x - Initial x coordinate to start flood fill
     * @param y - Initial y coordinate to start flood fill
     * @param colorRange - A function that determines the range of colors that match the fill color
     * @param alpha - New alpha value for pixels in region
     * @param alphaOffset - Receives the upper-left corner of the subregion (may be null)
     * @param fillThreshold - Minimum portion of subregion which must be filled
     * @return new Bitmap containing the matched, filled region if possible, null if no region
     */
    public static Bitmap floodFill(Bitmap bmp, int x, int y, 
            ColorMatcher colorRange, int alpha, 
            Point[] alphaOffset, double fillThreshold) {
        // -1 disables both expansion limits and the y limit; diagonal steps stay allowed.
        return BitmapTools.floodFill(bmp, x, y, 
                colorRange, alpha, 
                alphaOffset, fillThreshold, 
                -1, -1, -1, true);
    }


    /**
     * Perform a flood fill on a region of pixels matching a color range, 
     * marking the matching region by changing the alpha of all matching pixels 
     * to a new alpha level and returning a copy of the bounding box of the 
     * matching region as a new bitmap.  Parameter options are present to 
     * limit how far the fill can expand horizontally or vertically, or stop 
     * when the fill reaches a certain vertical value.
     * 
     * @param bmp - Bitmap containing region matching in color
     * @param x - Initial x coordinate to start flood fill
     * @param y - Initial y coordinate to start flood fill
     * @param colorRange - A function that determines the range of colors that match the fill color
     * @param alpha - New alpha value for pixels in region
     * @param alphaOffset - Receives the upper-left corner of the subregion (may be null)
     * @param fillThreshold - Minimum portion of subregion which must be filled
     * @param expandHorizontal - Maximum number of pixels the region may be expanded horizontally (-1 for no maximum)
     * @param limitY - Provide a y-coordinate that the region cannot go below (-1 for no limit)
     * @param expandVertical - Maximum number of pixels the region may be expanded vertically (-1 for no maximum)
     * @return new Bitmap containing the matched, filled region if possible, null if no region
     */
    public static Bitmap floodFill(Bitmap bmp, int x, int y, 
            ColorMatcher colorRange, int alpha, 
            Point[] alphaOffset, double fillThreshold, 
            int expandHorizontal, int limitY, int expandVertical) {
        ArrayList<Point> marks = new ArrayList<Point>();
        marks.add(new Point(x, y));
        // Single seed; this overload always allows diagonal expansion.
        return BitmapTools.floodFill(bmp, marks, 
                colorRange, alpha, 
                alphaOffset, fillThreshold, 
                expandHorizontal, limitY, expandVertical, true);
    }
    

    /**
     * Perform a flood fill on a region of pixels matching a color range, 
     * marking the matching region by changing the alpha of all matching pixels 
     * to a new alpha level and returning a copy of the bounding box of the 
     * matching region as a new bitmap.  Parameter options are present to 
     * limit how far the fill can expand horizontally or vertically, or stop 
     * when the fill reaches a certain vertical value.
     * 
     * @param bmp - Bitmap containing region matching in color
     * @param x - Initial x coordinate to start flood fill
     * @param y - Initial y coordinate to start flood fill
     * @param colorRange - A function that determines the range of colors that match the fill color
     * @param alpha - New alpha value for pixels in region
     * @param alphaOffset - Receives the upper-left corner of the subregion (may be null)
     * @param fillThreshold - Minimum portion of subregion which must be filled
     * @param expandHorizontal - Maximum number of pixels the region may be expanded horizontally (-1 for no maximum)
     * @param limitY - Provide a y-coordinate that the region cannot go below (-1 for no limit)
     * @param expandVertical - Maximum number of pixels the region may be expanded vertically (-1 for no maximum)
     * @param allowDiagonal - Whether the fill can expand diagonally
     * @return new Bitmap containing the matched, filled region if possible, null if no region
     */
    public static Bitmap floodFill(Bitmap bmp, int x, int y, 
            ColorMatcher colorRange, int alpha, 
            Point[] alphaOffset, double fillThreshold, 
            int expandHorizontal, int limitY, int expandVertical, 
            boolean allowDiagonal) {
        ArrayList<Point> marks = new ArrayList<Point>();
        marks.add(new Point(x, y));
        return BitmapTools.floodFill(bmp, marks, 
                colorRange, alpha, 
                alphaOffset, fillThreshold, 
                expandHorizontal, limitY, expandVertical, allowDiagonal);
    }

    
    /**
     * Perform a flood fill on a region of pixels matching a color range, 
     * starting from several points, marking the matching region by changing 
     * the alpha of all matching pixels to a new alpha level and returning a 
     * copy of the bounding box of the matching region as a new bitmap.  
     * Parameter options are present to limit how far the fill can expand 
     * horizontally or vertically, or stop when the fill reaches a certain 
     * vertical value.
     * 
     * @param bmp - Bitmap containing region matching in color
     * @param marks - Initial points to start flood fill
     * @param colorRange - A function that determines the range of colors that match the fill color
     * @param alpha - New alpha value for pixels in region
     * @param alphaOffset - Receives the upper-left corner of the subregion (may be null)
     * @param fillThreshold - Minimum portion of subregion which must be filled
     * @param expandHorizontal - Maximum number of pixels the region may be expanded horizontally (-1 for no maximum)
     * @param limitY - Provide a y-coordinate that the region cannot go below (-1 for no limit)
     * @param expandVertical - Maximum number of pixels the region may be expanded vertically (-1 for no maximum)
     * @param allowDiagonal - Whether the fill can expand diagonally
     * @return new Bitmap containing the matched, filled region if possible, null if no region
     */
    public static Bitmap floodFill(Bitmap bmp, ArrayList<Point> marks, 
            ColorMatcher colorRange, int alpha, 
            Point[] alphaOffset, double fillThreshold, 
            int expandHorizontal, int limitY, int expandVertical, 
            boolean allowDiagonal) {
        // Breadth-first fill that uses the pixel's alpha as its visited flag. A neighbour is taken
        // only if its alpha is not yet the fill alpha and its color matches. Pixels that already
        // carry this alpha before the call count as filled and are never expanded through. bmp
        // must be mutable, and every reached pixel keeps the new alpha even when null is returned
        // after the fill. Limits of zero or below mean no limit.
        boolean limitHorizontal = expandHorizontal > 0;
        boolean limitVertical = expandVertical > 0;
        // alpha is expected in 0..255; for example 0xFD becomes 0xFD000000, which is directly
        // comparable with a pixel's top byte.
        int alphaBits = alpha << 24;
        Bitmap sub;
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int lastX = w-1;
        int lastY = h-1;
        // Seeds are checked before any pixel is written, so a seed below limitY returns null with
        // bmp unchanged.
        if (limitY >= 0) {
            for (Point mark : marks) {
                if (mark.y > limitY) {
                    return null;
                }
            }
        } else {
            // Without a limit, downward steps are bounded only by the last row.
            limitY = lastY;
        }
        int x1, x2, y1, y2, x, y;
        int rgba = alphaBits;
        // A seed whose color doesn't match also returns null before bmp is touched.
        for (Point mark : marks) {
            if (!colorRange.matchesColor(bmp.getPixel(mark.x,mark.y))) {
                return null;
            }
        }
        Queue<Point> marked = new LinkedList<Point>();
        Point q;
        // Sentinels above and below any pixel coordinate, so the first seed sets the box.
        y1 = 1000000000;
        x1 = 1000000000;
        x2 = y2 = -1;
        // Every seed is marked and queued, and the box starts as their bounding box. A seed listed
        // twice is queued twice and counted twice.
        for (Point mark : marks) {
            rgba = bmp.getPixel(mark.x,mark.y);
            rgba &= 0x00FFFFFF;
            rgba |= alphaBits;
            bmp.setPixel(mark.x, mark.y, rgba);
            marked.add(mark);
            if (mark.y < y1) {
                y1 = mark.y;
            }
            if (mark.y > y2) {
                y2 = mark.y;
            }
            if (mark.x < x1) {
                x1 = mark.x;
            }
            if (mark.x > x2) {
                x2 = mark.x;
            }
        }
        int numToMark = 0;
        int fx = 0;
        int fy = 0;
        while (marked.size() > 0) {
            q = marked.remove();
            // A point is counted here even if the expansion budget rejects it below, so rejected
            // points still raise the fill ratio.
            numToMark++;
            // Growing the box past its current edge spends one unit of the budget. Once fx reaches
            // expandHorizontal, the point is dropped without visiting its neighbours, so the fill
            // stops growing that way. fx is shared by left and right growth.
            if (q.x < x1) {
                if (limitHorizontal) {
                    if (fx >= expandHorizontal) {
                        continue;
                    }
                    else {
                        fx++;
                    }
                }
                x1 = q.x;
            }
            if (q.x > x2) {
                if (limitHorizontal) {
                    if (fx >= expandHorizontal) {
                        continue;
                    }
                    else {
                        fx++;
                    }
                }
                x2 = q.x;
            }
            // fy is shared by upward and downward growth, just as fx is for the two horizontal
            // sides.
            if (q.y < y1) {
                if (limitVertical) {
                    if (fy >= expandVertical) {
                        continue;
                    }
                    else {
                        fy++;
                    }
                }
                y1 = q.y;
            }
            if (q.y > y2) {
                if (limitVertical) {
                    if (fy >= expandVertical) {
                        continue;
                    }
                    else {
                        fy++;
                    }
                }
                y2 = q.y;
            }
            // Neighbours are checked clockwise from above. Each edge test keeps getPixel inside
            // the bitmap. The lower edge is limitY rather than the last row, so rows below it are
            // never reached.
            if (q.y > 0) {
                x = q.x;
                y = q.y - 1;
                rgba = bmp.getPixel(x, y);
                // Testing the alpha first skips pixels already queued, so each pixel enters the
                // queue at most once.
                if ((rgba & 0xFF000000) != alphaBits && colorRange.matchesColor(rgba)) {
                    rgba &= 0x00FFFFFF;
                    rgba |= alphaBits;
                    bmp.setPixel(x, y, rgba);
                    marked.add(new Point(x, y));
                }
                // Up-right neighbour; needs both q.y > 0 and q.x < lastX.
                if (allowDiagonal && q.x < lastX) {
                    x = q.x + 1;
                    y = q.y - 1;
                    rgba = bmp.getPixel(x, y);
                    if ((rgba & 0xFF000000) != alphaBits && colorRange.matchesColor(rgba)) {
                        rgba &= 0x00FFFFFF;
                        rgba |= alphaBits;
                        bmp.setPixel(x, y, rgba);
                        marked.add(new Point(x, y));
                    }
                }
            }
            if (q.x < lastX) {
                x = q.x + 1;
                y = q.y;
                rgba = bmp.getPixel(x, y);
                if ((rgba & 0xFF000000) != alphaBits && colorRange.matchesColor(rgba)) {
                    rgba &= 0x00FFFFFF;
                    rgba |= alphaBits;
                    bmp.setPixel(x, y, rgba);
                    marked.add(new Point(x, y));
                }
                // Down-right diagonal, bounded by limitY like the straight downward step.
                if (allowDiagonal && q.y < limitY) {
                    x = q.x + 1;
                    y = q.y + 1;
                    rgba = bmp.getPixel(x, y);
                    if ((rgba & 0xFF000000) != alphaBits && colorRange.matchesColor(rgba)) {
                        rgba &= 0x00FFFFFF;
                        rgba |= alphaBits;
                        bmp.setPixel(x, y, rgba);
                        marked.add(new Point(x, y));
                    }
                }
            }
            if (q.y < limitY) {
                x = q.x;
                y = q.y + 1;
                rgba = bmp.getPixel(x, y);
                if ((rgba & 0xFF000000) != alphaBits && colorRange.matchesColor(rgba)) {
                    rgba &= 0x00FFFFFF;
                    rgba |= alphaBits;
                    bmp.setPixel(x, y, rgba);
                    marked.add(new Point(x, y));
                }
                if (allowDiagonal && q.x > 0) {
                    x = q.x - 1;
                    y = q.y + 1;
                    rgba = bmp.getPixel(x, y);
                    if ((rgba & 0xFF000000) != alphaBits && colorRange.matchesColor(rgba)) {
                        rgba &= 0x00FFFFFF;
                        rgba |= alphaBits;
                        bmp.setPixel(x, y, rgba);
                        marked.add(new Point(x, y));
                    }
                }
            }
            if (q.x > 0) {
                x = q.x - 1;
                y = q.y;
                rgba = bmp.getPixel(x, y);
                if ((rgba & 0xFF000000) != alphaBits && colorRange.matchesColor(rgba)) {
                    rgba &= 0x00FFFFFF;
                    rgba |= alphaBits;
                    bmp.setPixel(x, y, rgba);
                    marked.add(new Point(x, y));
                }
                if (allowDiagonal && q.y > 0) {
                    x = q.x - 1;
                    y = q.y - 1;
                    rgba = bmp.getPixel(x, y);
                    if ((rgba & 0xFF000000) != alphaBits && colorRange.matchesColor(rgba)) {
                        rgba &= 0x00FFFFFF;
                        rgba |= alphaBits;
                        bmp.setPixel(x, y, rgba);
                        marked.add(new Point(x, y));
                    }
                }
            }
        }
        // Worked example: a box spanning x 10..39 and y 5..24 is 30 x 20 = 600 pixels; 450 counted
        // points give a ratio of 0.75.
        w = x2-x1+1;
        h = y2-y1+1;
        double fillRatio = numToMark / (double) (w*h);
        if (fillRatio >= fillThreshold) {
            // The copy includes the new alpha; pixels inside the box but outside the region keep
            // their original alpha.
            sub = Bitmap.createBitmap(bmp, x1, y1, w, h);
        } else {
            return null;
        }
        // alphaOffset is written only on success; a null return leaves it as it was.
        if (alphaOffset != null) {
            alphaOffset[0] = new Point(x1,y1);
        }
        return sub;
    }

    
    /**
     * Returns a 1bpp bitmask representing the distribution of a certain alpha 
     * value within the source bitmap.
     * 
     * @param bmp - Bitmap to be analyzed
     * @param alpha - Alpha value that signals desired matches
     * @return the bitmask
     */
    public static int[] toBitmask(Bitmap bmp, int alpha) {
        // Row-major, one bit per pixel, most significant bit first, with bits running on across
        // row ends. A pixel sets its bit only if its alpha equals alpha exactly.
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int totalNumPixels = width*height;
        // Rounds up to whole ints: a 71 x 48 image has 3408 bits, or 106.5 ints, so 107.
        int maskLen = totalNumPixels / 32;
        boolean needExtraInt = totalNumPixels % 32 > 0;
        if (needExtraInt) {
            maskLen++;
        }
        int[] bitmask = new int[maskLen];
        int pixel = -1;
        int bitAppend = 0;
        int intIndex = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixel = Color.alpha(bmp.getPixel(x, y));
                if (pixel == alpha) {
                    intIndex = bitAppend / 32;
                    // The unsigned shift fills with zeros, so bit position n sets only bit 31 - n;
                    // position 0 is the MSB.
                    bitmask[intIndex] |= (0x80000000 >>> (bitAppend % 32));
                }
                bitAppend++;
            }
        }
        return bitmask;
    }

    
    /**
     * Generate a comparison score between zero and one for comparing a bitmap 
     * at an unknown scale, by the distribution of a certain alpha value, with 
     * a bitmask at a known scale. 
     * 
     * @param bmp - Bitmap to compare against a given mask
     * @param bitmask - 1-bit per pixel bitmask of maskWidth x maskHeight pixels
     * @param alpha - The color alpha-channel value in the bitmap that signals desired matches
     * @param maskWidth - The image width that the bitmask was generated from 
     * @param maskHeight - The image height that the bitmask was generated from
     * @return a score between 0 and 1 where 1 means best match, 0 means worst
     */
    public static double computeMatchScore(Bitmap bmp, int[] bitmask, int alpha, int maskWidth, int maskHeight) {
        // Compares the bitmap at the mask's size, bit by bit in the order toBitmask writes, so
        // bitmask needs at least ceil(maskWidth * maskHeight / 32) ints. The score averages two
        // ratios: overlap over set mask bits, and overlap over bitmap pixels at alpha. Example:
        // 1000 set bits, 900 pixels at alpha and 800 in both give 0.5 * (0.8 + 0.889), about
        // 0.844.
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int strip = 0xFF000000;
        int rgba = 0x00000000;
        int test = alpha << 24;
        int pixel = 0;
        int matched = 0;
        int totalMarked = 0;
        int totalHit = 0;
        int j = 0;
        int k = -1;
        // Starting at 1 makes the first pixel load bitmask[0] with b at the MSB. After 32 pixels b
        // has shifted down to 1 again, and the next int is loaded.
        int b = 1;
        boolean p;
        boolean m;
        if (w != maskWidth || h != maskHeight) {
            // Filtering is off so pixels are picked rather than blended; a blended alpha would no
            // longer equal test exactly.
            bmp = Bitmap.createScaledBitmap(bmp, maskWidth, maskHeight, false);
        }
        w = maskWidth;
        h = maskHeight;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Step to the next bit, loading the next mask int after the last bit
                if (b == 1) {
                    b = 0x80000000;
                    k++;
                    j = bitmask[k];
                }
                else {
                    b >>>= 1;
                }
                rgba = bmp.getPixel(x, y);
                pixel = rgba & strip;
                // Only the alpha byte is compared, because strip masks off the color bits.
                if (pixel == test) {
                    p = true;
                }
                else {
                    p = false;
                }
                m = (j & b) == 0 ? false : true;
                if (m) {
                    totalMarked++;
                    if (p) {
                        totalHit++;
                        matched++;
                    }
                }
                else if (p) {
                    totalHit++;
                }
            }
        }
        return (matched == 0) ? 0 : 0.5*((double)matched/totalMarked + (double)matched/totalHit);
    }

    
    /**
     * Generate a comparison score between zero and one for comparing a bitmap 
     * at an unknown scale, by the distribution of a certain alpha value, with 
     * a bitmask at a known scale. 
     * Generates an overlay image for diagnostic purposes with marked and 
     * unmarked pixels. 
     * 
     * @param bmp - Bitmap to compare against a given mask
     * @param bitmask - 1-bit per pixel bitmask of maskWidth x maskHeight pixels
     * @param alpha - The color alpha-channel value in the bitmap that signals desired matches
     * @param maskWidth - The image width that the bitmask was generated from 
     * @param maskHeight - The image height that the bitmask was generated from
     * @param visualOutput - Receives the overlay image (may be null)
     * @return a score between 0 and 1 where 1 means best match, 0 means worst
     */
    public static double computeMatchScoreWithOverlay(Bitmap bmp, int[] bitmask, int alpha, int maskWidth, int maskHeight,
            Bitmap[] visualOutput) {
        // Gives the same score as computeMatchScore and can also draw an overlay at mask size.
        // White means neither, blue means mask only, red means bitmap only, and green means both.
        int totalMarked = 0;
        int totalHit = 0;
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        boolean p;
        boolean m;
        if (w != maskWidth || h != maskHeight) {
            bmp = Bitmap.createScaledBitmap(bmp, maskWidth, maskHeight, false);
        }
        w = maskWidth;
        h = maskHeight;
        if (visualOutput != null) {
            visualOutput[0] = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            visualOutput[0].eraseColor(Color.WHITE);
        }
        int i = 0;
        int k = -1;
        k = 0;
        int b = 1;
        int rgba = 0x00000000;
        int pixel;
        int matched = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                rgba = bmp.getPixel(x, y);
                pixel = Color.alpha(rgba);
                if (pixel == alpha) {
                    p = true;
                } else {
                    p = false;
                }
                // Bit index i runs row-major over the whole mask, as in toBitmask: pixel i is bit
                // 31 - i % 32 of bitmask[i / 32].
                k = i / 32;
                b = 0x80000000 >>> (i % 32);
                if ((bitmask[k] & b) != 0) {
                    m = true;
                } else {
                    m = false;
                }
                if (m) {
                    totalMarked++;
                }
                if (p) {
                    totalHit++;
                }
                if (m && !p) {
                    //Blue
                    if (visualOutput != null) {
                        visualOutput[0].setPixel(x, y, Color.BLUE);
                    }
                }
                if (p && !m) {
                    //Red
                    if (visualOutput != null) {
                        visualOutput[0].setPixel(x, y, Color.RED);
                    }
                }
                if (p && m) {
                    //Green
                    matched++;
                    if (visualOutput != null) {
                        visualOutput[0].setPixel(x, y, Color.GREEN);
                    }
                }
                i++;
            }
        }
        return (matched == 0) ? 0 : 0.5*(((double)matched)/totalMarked + ((double)matched)/totalHit);
    }

}
