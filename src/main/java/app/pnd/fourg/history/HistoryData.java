package app.pnd.fourg.history;

/**
 * A history entry as the history screen declares it; the screen keeps its rows as SpeedDataItem.
 */
public class HistoryData {
}
