package com.welnerex.WordGames.FullBoard.library;

class RackTileListener implements TileChangeListener {
    final RackView rackView;

    RackTileListener(RackView _rackView) {
        rackView = _rackView;
    }

    @Override
    public void onEdgeTouched(RackTileView tile, boolean rightEdge) {
        FullBoardLayout parent = (FullBoardLayout) rackView.getParent();
        parent.hideToast();
        int slot = rackView.indexOfTile(tile);
        int count = rackView.getChildCount();
        boolean covered = tile.isCovered();
        // Tapping a letter tile's right edge puts the cursor just after it: on the left edge of the
        // next tile, or on the right edge when it is the last child. An empty tile or a left-edge
        // touch puts the cursor on that tile's left edge.
        if (rightEdge && !covered) {
            // User pressed a rack tile.
            if ((slot + 1) < count) {
                rackView.moveCursor(++slot, false);
            } else {
                rackView.moveCursor(slot, true);
            }
        } else {
            // Otherwise place the cursor on the left of this tile.
            rackView.moveCursor(slot, false);
        }
        rackView.requestKeyboard();
    }

    @Override
    public void onActionChanged(RackTileView tile, final TileAction before,
                              final TileAction after) {
        FullBoardLayout parent = (FullBoardLayout) rackView.getParent();
        // PLAY is expected to follow only DUMP in the state cycle. Reaching PLAY counts as the
        // tour step; any other state only restarts the tour timeout.
        if (after == TileAction.PLAY) {
            assert(before == TileAction.DUMP);
            parent.recordTourEvent(TaskType.CYCLE_THROUGH_RACK_TILE_STATES);
        } else {
            parent.scheduleTourTimeout();
        }
        rackView.notifyAction();
        parent.hideToast();
        StringBuilder sb = new StringBuilder();
        switch (after) {
            case DUMP:
                sb.append("DUMP: Prioritize result words that DO contain this tile.  ");
                break;
            case PLAY:
                sb.append("PLAY: Play tile normally (LONG-PRESS to change status).  ");
                break;
            case KEEP:
                sb.append("KEEP: Prioritize result words that do NOT contain this tile.  ");
                break;
            case NONE:
                sb.append("NONE");
                break;
            default:
                sb.append("DEFAULT");
        }
        // This usage hint follows every state description.
        sb.append("LONG-PRESS rack tile to toggle status; Tap EDGE to set cursor for EDITING rack.");
        parent.showMessage(sb.toString(), false, true);
    }
}
