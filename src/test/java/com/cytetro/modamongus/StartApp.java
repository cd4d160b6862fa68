/*
 * Starts the content host and the launcher activity, then waits until the mods button is enabled
 * or a toast appears. It then prints the activity's title, the latest toast text, and each
 * button's label and state. On time-out it prints whatever state it reached.
 */
package com.cytetro.modamongus;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import contenthost.ContentHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The start (mvn -q test -Dtest=StartApp): serves stubs/content, starts the launcher activity, prints its screen. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ContentHost.start();
        Robolectric.setupContentProvider(PicassoProvider.class);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.cytetro.modamongus");
        Activity main = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Runs up to 100 rounds of advancing the main looper 100 ms and sleeping 20 ms, so the
        // fetch thread's posted result can run. A toast means the fetch failed.
        for (int i = 0; i < 100 && !main.findViewById(R.id.buttonMods).isEnabled() && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        System.out.println(main.getClass().getSimpleName() + ": \"" + main.getTitle() + "\", message: " + ShadowToast.getTextOfLatestToast());
        for (int id : new int[] {R.id.buttonMods, R.id.buttonMaps}) {
            TextView button = main.findViewById(id);
            System.out.println("  [" + button.getText() + "] " + (button.isEnabled() ? "enabled" : "disabled"));
        }
        // Stopping frees the host's port for any later run in the same JVM.
        ContentHost.stop();
    }
}
