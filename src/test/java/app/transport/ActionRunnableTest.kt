package app.transport

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import cancellation.CancellationReasonItem
import content.ContentFragment
import databinding.CancellationReasonItemWithTextCellBinding
import navigation.NavigationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

class TestNavigationFragment : NavigationFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}

@RunWith(RobolectricTestRunner::class)
class ActionRunnableTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun reasonItemFocusesItsTextFieldAndOpensTheKeyboard() {
        val item = CancellationReasonItem(CancellationReasonItemWithTextCellBinding.inflate(activity.layoutInflater, null))
        activity.setContentView(item.itemView)

        item.bind("late", focus = true)
        idle()

        assertTrue(item.binding.cancellationReasonItemWithTextCellCustomReasonText.hasFocus())
        assertTrue(shadowOf(activity.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)
    }

    @Test
    fun navigationFragmentGoesBackOnlyWithAController() {
        var pops = 0
        val controller = object : NavController(activity) {
            override fun popBackStack(): Boolean = true.also { pops++ }
        }
        val fragment = add(TestNavigationFragment())

        fragment.goBack()
        idle()
        Navigation.setViewNavController(fragment.requireView(), controller)
        fragment.goBack()
        idle()

        assertEquals(1, pops)
    }

    @Test
    fun contentFragmentShowsItsHiddenContent() {
        val fragment = add(ContentFragment())
        assertEquals(View.INVISIBLE, fragment.binding.contentView.visibility)

        fragment.showContent()
        idle()

        assertEquals(View.VISIBLE, fragment.binding.contentView.visibility)
    }

    private fun <T : Fragment> add(fragment: T): T = fragment.also {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
