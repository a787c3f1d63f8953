/*
 * Kinds of request the nag dialog rotates through. Each is stored by its ordinal, so the
 * declaration order matters.
 */
package com.welnerex.WordGames.FullBoard.trialsuite;

enum RequestType {
    SHARING_REQUEST,
    FEEDBACK_REQUEST,
    RATING_REQUEST,
}
