/*
 * Checks the update prompt that the splash screen shows, using a local ReportServer that answers
 * with a latest version per package. turnUpdatesOn clears the stored flag, then launches the
 * splash once with an update extra; that launch saves the flag as true and goes straight to the
 * main menu. Later launches in each test read the flag and ask the server. Depending on the
 * answer, the splash shows an update dialog or opens the main menu, and a failed call also ends at
 * the main menu.
 */
package com.pririrex.techniccalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import app.base.ResponseHandler;
import app.base.SessionStore;

import com.pririrex.techniccalc.activity.MainActivity;
import com.pririrex.techniccalc.activity.ReportProblem;
import com.pririrex.techniccalc.activity.Splashscreen;
import com.pririrex.techniccalc.storage.SharedPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Collections;

import reportserver.ReportServer;
import retrofit2.Callback;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    /**
     * The SharedPrefs key for the stored flag; the tests only set and read it.
     */
    private static final String FLAG = "223KUCINGEBOG4412";

    private ReportServer server;

    @Before
    public void turnUpdatesOn() {
        // The flag is cleared first, so the true value read below can only come from the launch
        // with the extra.
        SharedPrefs.saveBoolean(FLAG, false);
        // The launch extra saves the flag, which the next start reads.
        Splashscreen first = launch(new Intent().putExtra("update", "true"));
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SharedPrefs.getBoolean(FLAG, false));
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    private static Splashscreen launch(Intent intent) {
        return Robolectric.buildActivity(Splashscreen.class, intent).setup().get();
    }

    private Splashscreen launchAgainst(String latestVersion) throws Exception {
        // The map gives the server one latest version for this package, which is compared with the
        // app's own version name, 1.0 in the report test.
        server = new ReportServer(0, Collections.singletonMap("com.pririrex.techniccalc", latestVersion));
        SessionStore.setBaseUrl(server.baseUrl());
        return launch(new Intent());
    }

    private static Intent awaitNextActivity(Splashscreen splash) throws InterruptedException {
        // The check runs asynchronously, so the helper waits until the splash has started some
        // activity.
        ReportProblemTest.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    private static Dialog awaitUpdateDialog() throws InterruptedException {
        // Any dialog is not enough; only a dialog that contains the OK button counts as the update
        // dialog.
        ReportProblemTest.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ibpopUpdateSPSOk) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerVersionOpensTheUpdateDialogWhoseOkOpensTheStore() throws Exception {
        // 1.1 is newer than 1.0, so the dialog shows and nothing else starts until the user
        // chooses.
        Splashscreen splash = launchAgainst("1.1");
        Dialog dialog = awaitUpdateDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        dialog.findViewById(R.id.ibpopUpdateSPSOk).performClick();
        // OK opens this package's store page through a market URI.
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.pririrex.techniccalc", store.getDataString());
    }

    @Test
    public void noOpensTheMainMenuAndHideAsksThenTurnsUpdatesOff() throws Exception {
        Splashscreen splash = launchAgainst("2.0");
        Dialog dialog = awaitUpdateDialog();
        // With the hide box ticked, No asks for confirmation first. The confirmation's positive
        // button turns the flag off, closes the update dialog and opens the main menu.
        dialog.findViewById(R.id.cbpopUpdateSPSHideUpdate).performClick();
        dialog.findViewById(R.id.ibpopUpdateSPSNo).performClick();

        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(splash.getString(R.string.dialog_update_message), shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(SharedPrefs.getBoolean(FLAG, true));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noNewerVersionOpensTheMainMenu() throws Exception {
        // An equal version does not count as newer.
        Splashscreen splash = launchAgainst("1.0");
        assertEquals(MainActivity.class.getName(), awaitNextActivity(splash).getComponent().getClassName());
    }

    @Test
    public void failureReachesTheSplashThatAskedAfterAnotherScreenAsked() {
        // With the flag off, the splash goes to the main menu without asking. That start is
        // consumed so the later assert sees only what the failure causes.
        SharedPrefs.saveBoolean(FLAG, false);
        Splashscreen splash = launch(new Intent());
        shadowOf(splash).getNextStartedActivity();

        Callback toSplash = ResponseHandler.forTarget(splash, 123123).callback;
        // Registering a handler for another screen does not redirect the splash's callback, so the
        // failure still reaches the splash and opens the main menu.
        ResponseHandler.forTarget(Robolectric.buildActivity(ReportProblem.class).setup().get(), 121212);
        toSplash.onFailure(null, new IOException("down"));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedCallOpensTheMainMenu() throws Exception {
        server = new ReportServer(0, Collections.emptyMap());
        SessionStore.setBaseUrl(server.baseUrl());
        // Stopping the server leaves the URL pointing at a closed port, so the call fails.
        server.stop();
        Splashscreen splash = launch(new Intent());
        assertEquals(MainActivity.class.getName(), awaitNextActivity(splash).getComponent().getClassName());
    }
}
