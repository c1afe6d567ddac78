package app.navigation

/**
 * A screen that a view model's navigator can open.
 */
interface Destination
