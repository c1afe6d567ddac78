package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.transport.ActionRunnable

/**
 * A screen of a navigation graph that can leave itself by going back.
 */
open class NavigationFragment : Fragment() {
    /** The controller of the graph that holds this screen's view, or null outside a graph. */
    fun navController(): NavController? {
        val root = view ?: return null
        return try {
            Navigation.findNavController(root)
        } catch (e: IllegalStateException) {
            null
        }
    }

    /** Goes back once the view is free to do so. */
    fun goBack() {
        view?.post(ActionRunnable(this))
    }
}
