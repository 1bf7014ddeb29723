package com.quameren.emaintainforseller.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.quameren.emaintainforseller.StubBackend;
import com.quameren.emaintainforseller.entity.User;
import com.quameren.emaintainforseller.store.UserPrefs;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J1: the launcher, as the manifest names it, routes a user without a stored shop account to the
 * login screen, one with an account to the tabbed home, and one with the role flag to the web home
 * whose address the server gives.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherRoutesByStoredAccount() throws Exception {
        // reset() leaves no stored shop account, so the first launch goes to the login screen.
        StubBackend.reset();
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());

        User user = new User();
        user.setUserId("u1");
        user.setShopAccountId("s1");
        UserPrefs.saveUser(user);
        assertEquals(HomeActivity.class.getName(), launch().getComponent().getClassName());

        // With the role flag set, the web home's address carries the stored userId.
        user.setUserId("1002");
        UserPrefs.saveUser(user);
        UserPrefs.setRoleNameFlag(true);
        Intent web = launch();
        assertEquals(OneTabHomeActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").contains("/pages/privateHome?userId=1002"));
    }

    /** Starts the launcher activity and returns what it opens after the splash delay. */
    private static Intent launch() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher is resolved from the manifest and must be the splash screen.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Skips the 2 s splash delay before waiting for the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // peek does not consume the intent, so it is still there for the return.
        StubBackend.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }
}
