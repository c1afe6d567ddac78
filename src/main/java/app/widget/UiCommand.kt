package app.widget

/**
 * What a view model asks its screen's widgets to do; RESET clears their input.
 */
enum class UiCommand { RESET }
