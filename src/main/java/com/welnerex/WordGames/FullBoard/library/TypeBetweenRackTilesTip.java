/*
 * Defines the tour step that has the user insert a letter between two rack tiles; it builds its
 * own message list and is enabled once the rack holds at least two letters.
 */
package com.welnerex.WordGames.FullBoard.library;

class TypeBetweenRackTilesTip extends Task {
    final TourGuide host;

    public TypeBetweenRackTilesTip(TourGuide father) { super();
        host = father;
        taskType = TaskType.TYPE_BETWEEN_RACK_TILES;
        hint = "Tap BETWEEN tiles on the RACK and enter a letter at that point.  If you already have seven letters, delete one first.";
        // Eight messages are added in order, the first two about entering tiles first and the last
        // about deleting one.
        messages.add("Enter two tiles 1st, then tap between them");
        messages.add("Enter a second tile, then tap between the 2");
        messages.add("Tap between tiles at left and type");
        messages.add("Tap between tiles at left and type");
        messages.add("<-Tap between tiles and type");
        messages.add("<-Tap between tiles and type");
        messages.add("<-Tap between tiles");
        messages.add("Delete 1, then tap");
    }

    /**
     * Two letters are the minimum that leave a gap between tiles, so 1 returns false and 2 returns
     * true.
     */
    @Override
    public boolean isEnabled() {
        boolean result = false;
        int count = host.host.getRackLength();
        if (count >= 2) {
            result = true;
        }
        return result;
    }
}
