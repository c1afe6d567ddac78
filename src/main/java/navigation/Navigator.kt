package navigation

/**
 * Something that moves the app between its screens; the booking flow's navigators are kinds of it.
 */
interface Navigator
