/*
 * Checks four small helpers under Robolectric. They are shadow colour tones, the accessibility
 * delegate of a checkable button, permission checks and requests routed through an activity, and
 * loading zone rules from an asset file. Each test builds its own activity or object.
 */
package app.standalone

import android.Manifest
import android.app.Activity
import android.graphics.Color
import android.view.accessibility.AccessibilityEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.accessibility.CheckableButtonAccessibilityDelegate
import app.permission.ActivityPermissionHandler
import app.shadow.ShadowRenderer
import assetloader.AssetStreamLoader
import com.google.android.material.internal.CheckableImageButton
import com.icabbi.callacarApp.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.zone.ZoneRulesException
import permissionstatus.PermissionStatus

@RunWith(RobolectricTestRunner::class)
class StandaloneUtilitiesTest {

    @Test
    fun shadowTonesCarryTheirAlphas() {
        val renderer = ShadowRenderer()
        renderer.setShadowColor(Color.RED)
        // Each of the three tones gets its own fixed alpha from a fully opaque colour. Each keeps
        // that colour's RGB part, which is checked on the penumbra.
        assertEquals(listOf(68, 20, 0), listOf(renderer.ambientColor, renderer.penumbraColor, renderer.umbraColor).map(Color::alpha))
        assertEquals(Color.RED and 0xFFFFFF, renderer.penumbraColor and 0xFFFFFF)
    }

    @Test
    fun checkableButtonReportsItsState() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Sets the app theme on the activity before the material button is made with it as its
        // context.
        activity.setTheme(R.style.AppTheme)
        val button = CheckableImageButton(activity)
        val delegate = CheckableButtonAccessibilityDelegate(button)
        button.isChecked = true
        val event = AccessibilityEvent.obtain()
        delegate.onInitializeAccessibilityEvent(button, event)
        val info = AccessibilityNodeInfoCompat.obtain()
        delegate.onInitializeAccessibilityNodeInfo(button, info)
        // The delegate reports the checked state on the event and marks the node as checkable and
        // checked.
        assertTrue(event.isChecked && info.isCheckable && info.isChecked)
        button.setCheckable(false)
        // Reusing the same node info shows that the delegate rewrites checkable from the button on
        // each call.
        delegate.onInitializeAccessibilityNodeInfo(button, info)
        assertFalse(info.isCheckable)
    }

    @Test
    fun permissionStatusAndRequestGoThroughTheActivity() = runBlocking {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val handler = ActivityPermissionHandler(activity)
        // A permission that was never granted reads as Denied(false).
        assertEquals(PermissionStatus.Denied(false), handler.checkPermissionStatus(Manifest.permission.CAMERA))
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA)
        assertEquals(PermissionStatus.Granted, handler.checkPermissionStatus(Manifest.permission.CAMERA))
        handler.requestPermission(7, Manifest.permission.CALL_PHONE)
        // The request reaches the activity: the shadow records its request code and only the one
        // permission asked for.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(7, request.requestCode)
        assertEquals(listOf(Manifest.permission.CALL_PHONE), request.requestedPermissions.toList())
    }

    @Test
    fun assetsAreReadOrNamedWhenMissing() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // An asset that exists but does not hold usable zone rules fails with ZoneRulesException,
        // not with the missing-asset error.
        val unreadable = runCatching { AssetStreamLoader(activity, "sample.txt").initializeProviders() }.exceptionOrNull()
        assertTrue(unreadable is ZoneRulesException)
        val error = runCatching { AssetStreamLoader(activity, "none.txt").initializeProviders() }.exceptionOrNull()
        // A missing asset is reported by its name in an IllegalStateException.
        assertTrue(error is IllegalStateException && error.message == "none.txt missing from assets")
    }
}
