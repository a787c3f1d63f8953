/*
 * Names two int constants, 0x7f0e0000 and 0x7f0e0001, which javac inlines into readers.
 */
package com.welnerex.WordGames.FullBoard.library;

public final class MenuRes {
    public static final int main_options_menu = 0x7f0e0000;
    public static final int single_row_options_menu = 0x7f0e0001;
}
