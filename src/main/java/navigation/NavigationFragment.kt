package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * A fragment that holds a navigation host as its primary child, and moves through it.
 */
open class NavigationFragment : Fragment() {
    /** The host's controller, or null while the fragment holds no created host. */
    fun navController(): NavController? = navHost()?.navController

    /** The navigation host, once this fragment is added and holds one. */
    fun navHost(): NavHostFragment? =
        if (isAdded) (childFragmentManager.primaryNavigationFragment as? NavHostFragment)?.takeIf { it.isAdded } else null
}
