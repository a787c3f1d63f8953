/*
 * Enum of linear-layout identifiers; the first constant takes ordinal zero, so the three layouts
 * get ordinals one to three.
 */
package com.welnerex.WordGames.FullBoard.library;

public enum LayoutId
{ ZERO_NOT_USED_FOR_IDS
, CONFIGURATION_PLUS_TOP_AREA_LINEAR_LAYOUT
, SELECTED_WORD_SEEKBAR_LINEAR_LAYOUT
, ARROW_AND_PLAY_BUTTONS_LINEAR_LAYOUT
}
