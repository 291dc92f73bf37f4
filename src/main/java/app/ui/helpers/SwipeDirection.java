/*
 * Lists the four swipe directions, each named from start to end.
 */
package app.ui.helpers;

public enum SwipeDirection {RIGHT_TO_LEFT, LEFT_TO_RIGHT, TOP_TO_BOTTOM, BOTTOM_TO_TOP}
