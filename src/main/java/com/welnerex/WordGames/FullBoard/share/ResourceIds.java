/*
 * Holds the resource id pickPostTemplate passes to getTextArray.
 */
package com.welnerex.WordGames.FullBoard.share;

public final class ResourceIds {
    public static final int social_post_templates_array = 2131361793;
}
