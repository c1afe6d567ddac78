package content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.transport.ActionRunnable
import databinding.ContentBinding

/**
 * A screen whose content view stays hidden until showContent().
 */
open class ContentFragment : Fragment() {
    lateinit var binding: ContentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /** Shows the content view once the view is free to change. */
    fun showContent() {
        view?.post(ActionRunnable(this))
    }
}
