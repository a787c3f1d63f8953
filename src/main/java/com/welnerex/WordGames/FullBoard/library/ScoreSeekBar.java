/*
 * SeekBar that paints a line of the form label:value suffix over its track, beside the thumb where
 * there is room. The setters store a string and invalidate so onDraw repaints, and onSizeChanged
 * shrinks the text size to fit a fixed sample string. onDraw measures each piece and tries, in
 * order, the whole line on one side, a two-part split, and finally tighter spaces measured from
 * the thumb offset. labelOnLeft carries over between draws: when true the line is tried first at
 * the right end, and it flips when the line has to move.
 */
package com.welnerex.WordGames.FullBoard.library;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.SeekBar;

@SuppressWarnings("deprecation")
public class ScoreSeekBar extends SeekBar {
	
	String label = "";
	String value = "";
	String suffix = "";
	String separator = ":";
	String spacer = " ";

	Paint textPaint = null;
	private static int padding = 6;
	/**
	 * Field initializers run after super(context), so getContext() is already usable here.
	 */
	final private float density = getContext().getResources().getDisplayMetrics().density;
	private int textSizeDp = 18;
	/**
	 * At density 2.0, 18 dp gives 36 px.
	 */
	private int textSizePx = (int)(textSizeDp * density);
	private int minTextSizeDp = 10;
	/**
	 * Lower bound for fitTextSize; 10 dp gives 20 px at density 2.0.
	 */
	private int minTextSizePx = (int)(minTextSizeDp * density);

	
	private boolean labelOnLeft = true;

	private String hint = "";

	public ScoreSeekBar(Context context) {
		super(context);

		Resources resources = getResources();
		LayerDrawable progressDrawable = (LayerDrawable)
				resources.getDrawable(DrawableIds.progress_horizontal);
		StateListDrawable thumb = (StateListDrawable) resources.getDrawable(DrawableIds.seek_thumb);

		setProgressDrawable(progressDrawable);
		setThumb(thumb);
		// onDraw reads getThumbOffset() to place the thumb center, so this halved value feeds
		// every side-space calculation.
		setThumbOffset(getThumbOffset()/2);
		
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);

		textPaint.setTextAlign(Paint.Align.LEFT);
		
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Fits against the same padded width onDraw uses.
		fitTextSize(w - padding - padding);
	}

	/**
	 * Starts again from textSizePx and steps down 1 px until the sample fits in w or the minimum
	 * is reached, so on a very narrow bar the text can still be wider than w. It runs only on size
	 * changes, not when label or value change.
	 */
	private void fitTextSize(int w) {
		int tryPx = textSizePx;
		textPaint.setTextSize(tryPx);
		String maxLabelValue = "14531:ABCDEFGHIJKLMNO (10 pts)";
		while (textPaint.measureText(maxLabelValue) > w && tryPx > minTextSizePx) {
			textPaint.setTextSize(--tryPx);
		}
	}

	void setLabel(String t) {
		label = t;
		invalidate();
	}
	
	void setValue(String t) {
		value = t;
		invalidate();
	}

	void setSuffix(String t) {
		suffix = t;
		invalidate();
	}

	@Override
	synchronized protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Draws only if some text is set, or a hint is set while progress is 0.
		if (label.length() > 0 || value.length() > 0 || suffix.length() > 0 ||
				(hint.length() > 0 && getProgress() == 0)) {
		
			canvas.save();
			
			int w = getWidth() - padding - padding;
			int h = getHeight();
			
			// Seven digits' width is kept clear on each side of the thumb center for wLs and wRs;
			// the Thumb variants clear twice the thumb offset instead.
			int wNum = (int)textPaint.measureText("1234567");
			float wLabel = textPaint.measureText(label);
			float wValue = textPaint.measureText(value);
			float wSuffix = textPaint.measureText(suffix);
			float wSeparator = textPaint.measureText(separator);
			float wSpacer = textPaint.measureText(spacer);
			
			int wLabelValue = (int)(wLabel + wSeparator + wValue);
			int wFull = (int)(wSeparator + wLabel + wValue + wSpacer + wSuffix);
			int wValueSuffix = (int)(wValue + wSpacer + wSuffix);
			double percent = (double)getProgress() / (double)getMax();
			int th = (int)(Math.abs(textPaint.ascent()) + textPaint.descent() + 1);
			int to = getThumbOffset();
			int wTo = to * 2;
			// Worked example: w=400, offset 20, progress 50 of 100 gives 200+10-10 = 200; progress
			// 0 gives 10, and full progress gives 390.
			int xThumb = (int)(((double)w * percent) + (to/2.0) - (percent*to));  // Center of thumb.
			int wLs = xThumb - wNum;
			int wRs = w - xThumb - wNum;
			int wLsThumb = xThumb - wTo;
			int wRsThumb = w - xThumb - wTo;
			
			int bottom = getPaddingBottom();
			int top = getPaddingTop();
			float fpx3dp = 3.0f * getContext().getResources().getDisplayMetrics().density;
			int padUp = (int)fpx3dp;
			// Centers the text height in the padded height, then lifts it by the bottom padding
			// and 3 dp; with h=60, both paddings 10, th=20 and density 2, this gives 30-10-6 = 14.
			float y = ( ((h-bottom-top) + th) / 2) - bottom - padUp;
			float x = 0;
			
			if (labelOnLeft) {
				// With labelOnLeft true, the right-hand space is tried first and the flag keeps
				// its value.
				if (wRs > wFull) {
					x = w - wFull + padding;
					canvas.drawText(label + separator + value + spacer + suffix, x, y, textPaint);
					// The hint is drawn only in this branch, in white at eight thumb offsets from
					// the left, and the paint color is restored afterward.
					if (hint.length() > 0 && getProgress() == 0) {
						int color = textPaint.getColor();
						textPaint.setColor(Color.WHITE);
						x = wTo*4;
						canvas.drawText(hint, x, y, textPaint);
						textPaint.setColor(color);
					}
					canvas.restore();
					return;
				}
				
				if (wLs > wFull) {
					x = padding;
					canvas.drawText(label + separator + value + spacer + suffix, x, y, textPaint);
					// Left-hand placement flips the flag, so the next draw tries the left first.
					labelOnLeft = false;
					canvas.restore();
					return;
				}
		
			} else {  // LabelOnRight
				if (wLs > wFull) {
					x = padding;
					canvas.drawText(label + separator + value + spacer + suffix, x, y, textPaint);
					canvas.restore();
					return;
				}

				if (wRs > wFull) {
					x = w - wFull + padding;
					canvas.drawText(label + separator + value + spacer + suffix, x, y, textPaint);
					labelOnLeft = true;
					canvas.restore();
					return;
				}
			}
			
			// If we get here, the full label and value won't fit in the available space.
			// At this point we will prefer the space on the right-hand side, if we have enough.
			if (wRs > wValueSuffix && wLs > wLabel) {
				float x1 = padding;
				float x2 = w - wValueSuffix + padding;
				canvas.drawText(label, x1, y, textPaint);
				canvas.drawText(value + spacer + suffix, x2, y, textPaint);
			} else 
			if (wLs > wLabelValue && wRs > wSuffix) {
				float x1 = padding;
				float x2 = w - wSuffix + padding;
				canvas.drawText(label + separator + value, x1, y, textPaint);
				canvas.drawText(suffix, x2, y, textPaint);
			} else {
				// This is very impractical; the text won't fit on either side.  If the
				// full label value won't fit in the thumb-less space on either end, then
				// we will split the difference or else simply place the label on its
				// preferred side.
				// Last resort: uses the tighter thumb-offset spaces instead of the seven-digit
				// ones.
				if( wFull < wRsThumb) {				
					float x1 = w - wFull + padding;  // Move text to the right side.
					canvas.drawText(label + separator + value + spacer + suffix, x1, y, textPaint);
					labelOnLeft = true;
				} else {
					if (wLabel < wLsThumb && wValueSuffix < wRsThumb) {
						float x1 = padding;
						float x2 = w - wValueSuffix + padding;
						canvas.drawText(label, x1, y, textPaint);
						canvas.drawText(value + spacer + suffix, x2, y, textPaint);							
					} else {
						if (wLabelValue < wLsThumb && wSuffix < wRsThumb) {  // We don't need the padding because they don't overlap.
							float x1 = padding;
							float x2 = w - wSuffix + padding;
							canvas.drawText(label + separator + value, x1, y, textPaint);
							canvas.drawText(suffix, x2, y, textPaint);
						} else if (wFull < wLsThumb) {
							float x1 = padding;              // The label fits at left
							canvas.drawText(label + separator + value + spacer + suffix, x1, y, textPaint);
							labelOnLeft = false;
						} else {
							// Nothing fits, so the text stays on its current side and the flag is
							// unchanged.
							if (labelOnLeft) {
								float x1 = w - wFull + padding;  // Place the label at right.
								canvas.drawText(label + separator + value + spacer + suffix, x1, y, textPaint);
							} else {
								float x1 = padding;              // Place the label at left.
								canvas.drawText(label + separator + value + spacer + suffix, x1, y, textPaint);
							}
						}
					}
				}
			}
			
			// Pairs with the save before measuring; the early-return branches restore on their
			// own.
			canvas.restore();
		}
		
	}

	/**
	 * Requests layout rather than only invalidating; the hint appears only while progress is 0.
	 */
	void setHint(String h) {
		hint = h;
		requestLayout();
	}

}
