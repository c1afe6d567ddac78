package app.viewmodel

/**
 * Whether a screen is busy with an action.
 */
data class ViewState(val isLoading: Boolean)
