/*
 * Defines the tour step that asks the user to turn the heat map off; it lists no prerequisites and
 * is enabled whenever the host reports the heat map as drawn.
 */
package com.welnerex.WordGames.FullBoard.library;

class TurnOffHeatMapTip extends Task {
    final TourGuide host;

    public TurnOffHeatMapTip(TourGuide father) { super();
        host = father;
        taskType = TaskType.TURN_OFF_HEAT_MAP;
        hint = "Tap the rainbow-colored Heat! button to turn OFF the HEAT MAP.";
        addDefaultMessage();
    }

    @Override
    public boolean isEnabled() {
        boolean result = false;
        // Keys on isHeatMapDrawn, not isHeatMapOn as TurnOnHeatMapTip does.
        if (host.host.isHeatMapDrawn()) {
            result = true;
        }
        return result;
    }
}
