/*
 * start() follows a player's launch by building ActSplashScreen from the package's launcher
 * intent, moving the main looper's clock on, then building HavocAppActivity from whatever the
 * splash started. show() prints an activity's view tree through describe() along with the latest
 * toast, and the run ends by printing every "cocos2dcpp" log line.
 */
package com.minonix.havoc.uc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * README's start: runs the app under Robolectric as a player starts it (MyApplication, the
 * launcher intent's ActSplashScreen, then HavocAppActivity) and prints what each screen shows and
 * what the engine stand-in received. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(ActSplashScreen.class, launch).setup().get();
        show(splash);
        // Runs the work the splash posted with a delay of up to two seconds; the next started
        // activity is read only after this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // If nothing was started this is null, and the next line fails on getComponent().
        Intent next = shadowOf(app).getNextStartedActivity();
        System.out.println("splash finishing: " + splash.isFinishing() + ", opens " + next.getComponent().getClassName());
        show(Robolectric.buildActivity(HavocAppActivity.class, next).setup().get());
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            if (log.tag.equals("cocos2dcpp")) {
                System.out.println("engine received: " + log.msg);
            }
        }
    }

    static void show(Activity activity) {
        System.out.println("screen " + activity.getClass().getSimpleName() + " shows:");
        describe(activity.findViewById(android.R.id.content), "  ");
        // Prints "null" when no toast has been shown.
        System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
    }

    /**
     * Walks the tree depth-first and adds two spaces of indent per level, so children print under
     * their parent.
     */
    static void describe(View view, String indent) {
        String what = view.getClass().getName();
        if (view instanceof ImageView) {
            // Names an image by the resource entry its drawable was created from, so a drawable
            // loaded from R.drawable.logo prints "image logo".
            what += " image " + view.getResources().getResourceEntryName(shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId());
        } else if (view instanceof TextView) {
            what += " text \"" + ((TextView) view).getText() + "\"";
        }
        System.out.println(indent + what);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
