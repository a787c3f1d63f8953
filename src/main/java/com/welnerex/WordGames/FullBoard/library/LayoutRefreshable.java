/*
 * Implemented by views that must redo their layout when the layout choice changes.
 */
package com.welnerex.WordGames.FullBoard.library;

/**
 * A view that lays itself out again for the stacked or the wide (alternate) layout.
 */
public interface LayoutRefreshable {
    void refreshLayout(boolean useAlternateLayout);
}
