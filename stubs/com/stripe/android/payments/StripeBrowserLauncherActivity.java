// Stand-in for the payment SDK's browser launcher activity.
package com.stripe.android.payments;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AppCompatActivity;

public class StripeBrowserLauncherActivity extends AppCompatActivity {
    /** Hands the browser's result on as this activity's own and closes it. */
    public static void b(StripeBrowserLauncherActivity activity, ActivityResult result) {
        activity.setResult(result.getResultCode(), result.getData());
        activity.finish();
    }
}
