package finalization

import navigation.Navigator

/**
 * Opens and closes the end-of-ride finalization.
 */
interface FinalizationNavigator : Navigator {
    fun end()
    fun goToFinalization()
}
