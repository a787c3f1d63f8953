/*
 * Holds a double that stays 0.0 unless set within the package.
 */
package com.welnerex.WordGames.FullBoard.imaging;

public class Score {
    double value;

    public double getValue() {
        return value;
    }

}
