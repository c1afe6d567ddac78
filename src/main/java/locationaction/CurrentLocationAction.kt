package locationaction

import geo.Coordinates

/**
 * What the pickup screen does about the current location.
 */
sealed class CurrentLocationAction

/** The location was found: the map moves there. */
data class LocationFoundAction(val coordinates: Coordinates) : CurrentLocationAction()

/** No location yet: the screen keeps the text and may show the coverage location. */
data class LocationFailureAction(val text: String?, val coverageLocation: Coordinates?) : CurrentLocationAction()

/** The location could not be had. */
object NoLocationAction : CurrentLocationAction()

/** The place is out of coverage: a banner shows, and [onShown] is called once it does. */
class CoverageErrorBannerAction(val onShown: () -> Unit) : CurrentLocationAction()

/** Location is turned off: the screen says so with the text and calls [onAction] when asked to. */
class LocationDisabledAction(val text: String?, val onAction: () -> Unit) : CurrentLocationAction()

/** Nothing to show about the location any more. */
object DismissLocationAction : CurrentLocationAction()
