/*
 * Tests colors against one to three HueRange boxes in HSV space. Each constructor passes six
 * floats per range, in the caller's order and together with this matcher, to a HueRange.
 * matchesColor turns a packed RGB int into hue, saturation and value. It accepts the color when
 * any one range contains all three values. sameRanges compares two matchers bound by bound.
 */
package com.welnerex.WordGames.FullBoard.imaging;

import android.graphics.Color;

public class ColorMatcher {

    HueRange[] ranges = null;

    public ColorMatcher(float aa, float ab, float ac, float ad, float ae, float af){
        ranges = new HueRange[1];
        ranges[0] = new HueRange(this, aa,ab,ac,ad,ae,af);
    }

    public ColorMatcher(float aa, float ab, float ac, float ad, float ae, float af, float ba, float bb, float bc, float bd, float be, float bf){
        ranges = new HueRange[2];
        ranges[0] = new HueRange(this, aa,ab,ac,ad,ae,af);
        ranges[1] = new HueRange(this, ba,bb,bc,bd,be,bf);
    }

    public ColorMatcher(float aa, float ab, float ac, float ad, float ae, float af, float ba, float bb, float bc, float bd, float be, float bf, float ca, float cb, float cc, float cd, float ce, float cf){
        ranges = new HueRange[3];
        ranges[0] = new HueRange(this, aa,ab,ac,ad,ae,af);
        ranges[1] = new HueRange(this, ba,bb,bc,bd,be,bf);
        ranges[2] = new HueRange(this, ca,cb,cc,cd,ce,cf);
    }

    /**
     * True only when both matchers hold the same number of ranges and the ranges at each index
     * have all six bounds exactly equal, so the same ranges in a different order compare unequal.
     */
    public boolean sameRanges(ColorMatcher other) {
        int range_count  = this.ranges.length;
        boolean done = false;
        if(range_count != other.ranges.length)
            done = true;
        for (int i = 0; i < range_count && !done; i++) {
            if (this.ranges[i].minHue != other.ranges[i].minHue ||
                this.ranges[i].maxHue != other.ranges[i].maxHue ||
                this.ranges[i].minSaturation != other.ranges[i].minSaturation ||
                this.ranges[i].maxSaturation != other.ranges[i].maxSaturation ||
                this.ranges[i].minValue != other.ranges[i].minValue ||
                this.ranges[i].maxValue != other.ranges[i].maxValue) {
                done = true;
            }
        }
        return !done;
    }

    public boolean matchesColor(int rgb_color) {
        boolean result = false;
        final float[] hsv = new float[3];
        // Masks off the alpha byte and hands red, green and blue to RGBToHSV, which gives hue in
        // degrees from 0 to 360 and saturation and value from 0 to 1; for example 0xFF8000 yields
        // about 30.1, 1, 1.
        Color.RGBToHSV((rgb_color >> 16)&0xff,(rgb_color >> 8 )&0xff,rgb_color & 0xff, hsv);
        int range_count  = this.ranges.length;
        boolean done = false;
        boolean are_any = false;
        result = true;
        // Walks the ranges from last to first and stops at the first whose inclusive bounds hold
        // all three components; a miss on any single axis rejects only that range.
        while (!done && (range_count-- > 0)) {
            are_any = true;
            if ((this.ranges[range_count].minHue > hsv[0])
            ||  (this.ranges[range_count].maxHue < hsv[0])
            ||  (this.ranges[range_count].minSaturation > hsv[1])
            ||  (this.ranges[range_count].maxSaturation < hsv[1])
            ||  (this.ranges[range_count].minValue > hsv[2])
            ||  (this.ranges[range_count].maxValue < hsv[2])
                )
            result = false;
            else {
                result = true;
                done = true;
            }
        }
        if (!are_any)
            result = false;

        return result;
    }

}
