/*
 * Holds the bounds of one HSV box and a reference to the ColorMatcher it belongs to. Every bound
 * is a public, mutable field, and the constructor stores its arguments in order: hue bounds first,
 * then saturation, then value.
 */
package com.welnerex.WordGames.FullBoard.imaging;

/**
 * One HSV box of a ColorMatcher: hue in degrees (0 to 360), saturation and value from 0 to 1,
 * bounds inclusive.
 */
public class HueRange {
    final ColorMatcher owner;
    public float minHue;
    public float maxHue;
    public float minSaturation;
    public float maxSaturation;
    public float minValue;
    public float maxValue;

    public HueRange(ColorMatcher owner, float minHue, float maxHue, float minSaturation, float maxSaturation, float minValue, float maxValue) {
        this.owner = owner;
        this.minHue = minHue;
        this.maxHue = maxHue;
        this.minSaturation = minSaturation;
        this.maxSaturation = maxSaturation;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
}
