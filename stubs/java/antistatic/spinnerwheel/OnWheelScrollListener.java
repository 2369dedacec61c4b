/*
 * Stand-in for the text wheel library's scroll listener: told when a drag of the wheel starts and ends.
 */
package antistatic.spinnerwheel;

public interface OnWheelScrollListener {
    void onScrollingStarted(AbstractWheel wheel);

    void onScrollingFinished(AbstractWheel wheel);
}
