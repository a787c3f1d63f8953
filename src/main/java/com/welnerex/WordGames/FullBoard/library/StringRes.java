/*
 * Names three int constants, 0x7f050000 through 0x7f050002, that javac inlines wherever they are
 * read.
 */
package com.welnerex.WordGames.FullBoard.library;

public final class StringRes {
    public static final int copyright_legal_notice = 0x7f050000;
    public static final int eula = 0x7f050001;
    public static final int packed_word_lists = 0x7f050002;
}
