package com.welnerex.WordGames.FullBoard.library;

import android.text.SpannableStringBuilder;

/**
 * Editable that holds only a single entry: any insertion replaces the whole content.
 */
class SlashStringBuilder extends SpannableStringBuilder
{
    public static CharSequence SEPARATOR = "/";

    SlashStringBuilder(CharSequence text)
    {
        super(text);
    }

    //-------------------------------------------------------------------------
    // Names:
    //        replace()
    //
    // Description:
    //        Replaces all the old text with the new one, or with the
    //        separator when text is only deleted.
    //
    //===========================================================================
    //
    public SpannableStringBuilder replace(int start, int end, CharSequence text, int tb, int te)
    {
        SpannableStringBuilder sb;
        // For a non-empty insertion, everything is cleared and only the inserted range is kept.
        // Typing "B" into "A/" leaves "B".
        if (te > tb)
        {
            super.replace(0, this.length(), "", 0, 0);
            sb = super.replace(0, 0, text, tb, te);
        }
        else if (end > start)
        {
            super.replace(0, this.length(), "", 0, 0);
            sb = super.replace(0, 0, SlashStringBuilder.SEPARATOR, 0, 1);
        }
        else sb = super.replace(start, end, text, tb, te);
        return sb;
    }

} //class SlashStringBuilder
