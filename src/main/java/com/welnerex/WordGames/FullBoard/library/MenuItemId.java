/*
 * The first constant holds ordinal 0, which puts BRANDING at 1 and PEEK_BEHIND at 6.
 */
package com.welnerex.WordGames.FullBoard.library;

enum MenuItemId {
    ZERO_NOT_USED_FOR_IDS, BRANDING, SORT_TYPE, CHECK_WORD_EDIT_TEXT, HEAT_BUTTON, ON_SCREEN_HELP_BUTTON, PEEK_BEHIND
}
