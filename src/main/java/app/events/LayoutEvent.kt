package app.events

/**
 * One layout pass of a started activity's window.
 */
class LayoutEvent
