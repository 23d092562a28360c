package start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import support.Jobs;

/**
 * The README's start command: Robolectric plays the host. Starts the stand-in backend, launches the manifest's
 * launcher and goes on as a first-time user does (start, agree, allow storage) to the main tabs, printing what
 * each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {
    @Test
    public void run() {
        Jobs.backend();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Each screen is built from the intent the one before started. The loop ends when step
        // finds nothing to tap.
        while (next != null) {
            Activity screen = Robolectric.buildActivity(classOf(next), next).setup().get();
            settle();
            show(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                show("  dialog " + dialog.getClass().getSimpleName(), dialog.getWindow().getDecorView());
            }
            // A screen that starts the next one by itself goes before any tap.
            next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                next = step(screen);
            }
        }
    }

    /** What a user taps on each screen on the way to the main tabs; null when there. */
    private static Intent step(Activity screen) {
        View start = screen.findViewById(com.belvitec.zhizun.R.id.activity_guide_start);
        if (start != null) {
            start.performClick();
        } else if (ShadowDialog.getLatestDialog() instanceof app.ui.PrivacyDialog) {
            ((app.ui.PrivacyDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
            // Confirming opens a further dialog. The clicked view is looked up by its raw id, and
            // the idle lets its delayed work run.
            ShadowDialog.getLatestDialog().findViewById(2131231264).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        } else {
            // No known tap here, so this is the last screen.
            return null;
        }
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Lets the screen's first backend replies arrive and run. */
    private static void settle() {
        // 40 rounds of 50 ms, about two seconds of both looper and real time. Replies from other
        // threads need the real sleep to arrive, and the looper idle then runs their callbacks.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt stops waiting early but still shows the screen.
                return;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // Fails the run if the intent names a class that cannot be loaded.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void show(String title, View root) {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + title + ":" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // Returning before the recursion also skips every child of a hidden group.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their labels are printed. Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
