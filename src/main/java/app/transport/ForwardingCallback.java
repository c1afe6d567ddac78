/*
 * One class serves six unrelated callback interfaces. Each constructor stores its two arguments in
 * primary and secondary. Each callback method then casts them back to the types its own
 * constructor took. An instance can only be used through the interface that matches the
 * constructor that made it, because any other callback method would throw ClassCastException on
 * its casts. EventUploader uses the (EventUploader, TransportTarget) form as a guarded section
 * that loads a target's batch.
 */
package app.transport;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.stripe.android.PaymentController;
import com.stripe.android.networking.StripeApiRepository;
import com.stripe.android.paymentsheet.flowcontroller.FlowControllerFactory;
import com.stripe.android.paymentsheet.flowcontroller.PaymentControllerFactory;
import com.stripe.android.view.PaymentMethodsAdapter;

import callbacks.CompletionCallback;

import components.OptionalValue;

import config.Settings;

import defaults.DefaultSettings;

import deferred.DeferredValue;
import deferred.ValueSource;

import destination.TransportTarget;

import guard.Guard;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import results.LoadResult;

// Holds two captured values; each callback casts them to the types its constructor took.
public final class ForwardingCallback implements Guard.Section, DeferredValue.Handler, CompletionCallback, GoogleMap.OnCameraIdleListener,
        PaymentControllerFactory, AccessibilityViewCommand {
    /**
     * Every constructor sets this field. Its runtime type, not a separate tag, decides which
     * callback method can run without failing.
     */
    public final Object primary;
    public final Object secondary;

    public ForwardingCallback(FlowControllerFactory flowControllerFactory,
                              StripeApiRepository stripeApiRepository) {
        this.primary = flowControllerFactory;
        this.secondary = stripeApiRepository;
    }

    @Override
    public PaymentController create(
            ActivityResultLauncher firstLauncher,
            ActivityResultLauncher secondLauncher,
            ActivityResultLauncher thirdLauncher
    ) {
        // Adds no logic of its own: the captured pair and the three launchers, in order, are all
        // handed to the static helper.
        return FlowControllerFactory.a(((FlowControllerFactory) this.primary), ((StripeApiRepository) this.secondary), firstLauncher, secondLauncher, thirdLauncher);
    }

    public ForwardingCallback(PaymentMethodsAdapter adapter,
                              PaymentMethodsAdapter.ViewHolder.PaymentMethodViewHolder viewHolder) {
        this.primary = adapter;
        this.secondary = viewHolder;
    }

    @Override
    public boolean perform(
            View view,
            AccessibilityViewCommand.CommandArguments arguments
    ) {
        return PaymentMethodsAdapter.c(((PaymentMethodsAdapter) this.primary), ((PaymentMethodsAdapter.ViewHolder.PaymentMethodViewHolder) this.secondary), view, arguments);
    }

    public ForwardingCallback(DeferredValue.Handler firstHandler, DeferredValue.Handler secondHandler) {
        this.primary = firstHandler;
        this.secondary = secondHandler;
    }

    @Override
    public void onAvailable(ValueSource source) {
        DeferredValue.Handler firstHandler = (DeferredValue.Handler) this.primary;
        DeferredValue.Handler secondHandler = (DeferredValue.Handler) this.secondary;

        DeferredValue.Handler<Object> noOpHandler = OptionalValue.NO_OP_HANDLER;
        // Both handlers receive the same source, the first before the second; if the first throws,
        // the second is not called.
        firstHandler.onAvailable(source);
        secondHandler.onAvailable(source);
    }

    public ForwardingCallback(TaskCompletionSource taskCompletionSource,
                              LoadResult loadResult) {
        this.primary = taskCompletionSource;
        this.secondary = loadResult;
    }

    @Override
    public void onComplete(Exception exc) {
        TaskCompletionSource taskCompletionSource =
                (TaskCompletionSource) this.primary;
        LoadResult loadResult = (LoadResult) this.secondary;
        Settings settings = DefaultSettings.current;
        // A non-null exception fails the task, and otherwise the captured LoadResult becomes its
        // result. The try variants return false rather than throw when the task is already
        // complete, so a later completion is ignored.
        if (exc != null) {
            taskCompletionSource.trySetException(exc);
        }
        else {
            taskCompletionSource.trySetResult(loadResult);
        }
    }

    public ForwardingCallback(GoogleMap googleMap, Function2<Double, Double, Unit> onCameraIdle) {
        this.primary = googleMap;
        this.secondary = onCameraIdle;
    }

    @Override
    public void onCameraIdle() {
        GoogleMap googleMap = (GoogleMap)primary;
        Function2<Double, Double, Unit> onCameraIdle = (Function2<Double, Double, Unit>) secondary;

        // Throws at once if the captured map is null.
        Intrinsics.checkNotNullParameter(googleMap, "$this_initMapSettings");

        // Reports the camera target only once.
        googleMap.setOnCameraIdleListener(null);
        // A null callback still unregisters the listener, but nothing is reported.
        if(onCameraIdle != null) {
            // Latitude and longitude are taken from the camera position when the camera goes idle,
            // and they are passed as the first and second arguments.
            onCameraIdle.invoke(googleMap.getCameraPosition().target.latitude, googleMap.getCameraPosition().target.longitude);
        }
    }


    public ForwardingCallback(EventUploader eventUploader, TransportTarget transportTarget) {
        this.primary = eventUploader;
        this.secondary = transportTarget;
    }

    @Override
    public Object execute() {
        EventUploader eventUploader = (EventUploader) this.primary;
        TransportTarget transportTarget = (TransportTarget) this.secondary;
        // Runs as a guarded section called from EventUploader.upload, which casts the result to
        // Iterable and iterates it as PersistedEvent items.
        return eventUploader.eventStore.loadBatch(transportTarget);
    }
}
