package app.labels

/**
 * Gives a confirmation screen its labels; the confirmation view models take it and read their
 * labels from resources for now.
 */
interface LabelProvider
