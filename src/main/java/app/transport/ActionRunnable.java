/*
 * One Runnable type performs eight different actions, chosen by an integer tag that the
 * constructor overload fixes. Each constructor stores its argument in target and sets a matching
 * actionId. run() switches on that id and casts target back to the type that constructor accepted.
 * The actions are running an initialization task under a guard, processing a worker, focusing an
 * input, popping navigation, showing a hidden view, a single-flight emission, and saving session
 * fields to preferences.
 */
package app.transport;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;

import com.google.android.material.textfield.TextInputEditText;

import cancellation.CancellationReasonItem;

import content.ContentFragment;

import databinding.ContentBinding;

import diagnostics.DiagnosticLog;

import initialization.InitializationTask;

import kotlin.jvm.internal.Intrinsics;

import navigation.NavigationFragment;

import tracker.EventEmitter;
import tracker.TrackerSession;

import ui.ViewUtils;

import worker.BackgroundWorker;

// Runs the action chosen by actionId against the captured target.
public final class ActionRunnable implements Runnable {
    /**
     * Set only by the constructors, so each id always pairs with the target type that run() casts
     * to; a new overload must use a fresh id and add a matching case.
     */
    public final int actionId;
    public final Object target;

    public ActionRunnable(TextView target) {
        this.actionId = 3;
        this.target = target;
    }

    public ActionRunnable(EventEmitter target) {
        this.actionId = 6;
        this.target = target;
    }

    public ActionRunnable(TrackerSession target) {
        this.actionId = 7;
        this.target = target;
    }

    public ActionRunnable(BackgroundWorker target) {
        this.actionId = 1;
        this.target = target;
    }

    public ActionRunnable(ContentFragment target) {
        this.actionId = 5;
        this.target = target;
    }

    public ActionRunnable(CancellationReasonItem target) {
        this.actionId = 2;
        this.target = target;
    }

    public ActionRunnable(UploadDependencies target) {
        this.actionId = 0;
        this.target = target;
    }

    public ActionRunnable(NavigationFragment target) {
        this.actionId = 4;
        this.target = target;
    }

    @Override
    public final void run() {
        // Ids 0 through 6 have explicit cases, and 7, set only by the TrackerSession constructor,
        // is the only value that reaches default.
        switch (this.actionId) {
            case 0:
                UploadDependencies uploadDependencies = (UploadDependencies) this.target;
                // The initialization task runs inside the bundle's own guard as a critical section
                // and receives the whole dependency bundle.
                uploadDependencies.guard.runCritical(new InitializationTask(uploadDependencies));
                return;
            case 1:
                BackgroundWorker worker = (BackgroundWorker) this.target;
                worker.process(false);
                return;
            case 2:
                CancellationReasonItem reasonItem = (CancellationReasonItem) this.target;
                // Throws at once if the captured item is null, before its binding is read.
                Intrinsics.checkNotNullParameter(reasonItem, "this$0");
                TextInputEditText textInputEditText = reasonItem.binding.cancellationReasonItemWithTextCellCustomReasonText;
                Intrinsics.checkNotNullExpressionValue(textInputEditText, "binding.cancellationReasonItemWithTextCellCustomReasonText");
                ViewUtils.focusInput(textInputEditText);
                return;
            case 3:
                TextView textView = (TextView) this.target;
                Intrinsics.checkNotNullExpressionValue(textView, "v");
                ViewUtils.focusInput(textView);
                return;
            case 4:
                NavigationFragment navigationFragment = (NavigationFragment) this.target;
                Intrinsics.checkNotNullParameter(navigationFragment, "this$0");
                // navController() can return null, and in that case nothing is popped and the
                // runnable just returns.
                NavController controller = navigationFragment.navController();
                if (controller != null) {
                    controller.popBackStack();
                }
                return;
            case 5:
                ContentFragment contentFragment = (ContentFragment) this.target;
                Intrinsics.checkNotNullParameter(contentFragment, "this$0");
                ContentBinding binding = contentFragment.binding;
                // An unset binding raises Kotlin's uninitialized-property exception; that call
                // always throws, so the following throw null is never reached.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The view is changed only when it is hidden, and the binding is checked again
                // before the write.
                if (binding.contentView.getVisibility() != View.VISIBLE) {
                    ContentBinding binding2 = contentFragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding2.contentView.setVisibility(View.VISIBLE);
                }
                return;
            case 6:
                EventEmitter emitter = (EventEmitter) this.target;
                // compareAndSet lets only one emission start. If isRunning is already true, this
                // run returns without emitting. After a normal return the flag stays true as far
                // as this code goes.
                if (emitter.isRunning.compareAndSet(false, true)) {
                    try {
                        emitter.attemptEmit();
                        return;
                    } catch (Throwable error) {
                        // Clearing the flag after a failure lets a later run try again; the error
                        // is logged and not rethrown.
                        emitter.isRunning.set(false);
                        DiagnosticLog.error(emitter.tag, "Received error during emission process: %s", error);
                        return;
                    }
                }
                return;
            default:
                TrackerSession session = (TrackerSession) this.target;
                // All session fields go through a single editor. apply() updates the in-memory
                // preferences at once and writes to disk in the background without blocking.
                SharedPreferences.Editor edit = session.preferences.edit();
                edit.putString("userId", session.userId);
                edit.putString("sessionId", session.sessionId);
                edit.putString("previousSessionId", session.previousSessionId);
                edit.putInt("sessionIndex", session.sessionIndex);
                edit.putString("firstEventId", session.firstEventId);
                // The storage mechanism is always written as the fixed string LOCAL_STORAGE,
                // whatever the session holds.
                edit.putString("storageMechanism", "LOCAL_STORAGE");
                edit.apply();
                return;
        }
    }
}
