package app.common

import android.animation.AnimatorListenerAdapter

/**
 * An animator listener that does nothing, so subclasses override only the calls they need.
 */
typealias SimpleAnimatorListener = AnimatorListenerAdapter
