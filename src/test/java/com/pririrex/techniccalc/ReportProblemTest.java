/*
 * Sends problem reports from the report screen to a local ReportServer and checks what arrives,
 * which toast appears and how the loading dialog behaves. open starts a server, points
 * SessionStore at its URL and builds the screen; stop shuts the server down after each test.
 * Replies come back on another thread and are posted to the main looper, so await keeps idling
 * that looper until a condition holds. Other tests cover the field checks made before sending, a
 * refusal from the server, an unsuccessful reply, a missing network, a callback whose fragment is
 * not attached, and filling the email from a chosen account.
 */
package com.pririrex.techniccalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import app.base.BaseFragment;
import app.base.ResponseHandler;
import app.base.SessionStore;

import com.fasterxml.jackson.databind.JsonNode;
import com.pririrex.techniccalc.activity.ReportProblem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import reportserver.ReportServer;
import retrofit2.Callback;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ReportProblemTest {

    private ReportServer server;
    private ReportProblem screen;

    @Before
    public void open() throws Exception {
        // Port 0 lets the server take any free port, which is why its URL is read back through
        // baseUrl.
        server = new ReportServer(0, Collections.emptyMap());
        // Each test gets its own server, and this call replaces any URL set by an earlier test.
        SessionStore.setBaseUrl(server.baseUrl());
        screen = Robolectric.buildActivity(ReportProblem.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Runs the main looper until the condition holds or 5 s have passed. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // The wait ends silently after 5 s. A condition that never holds therefore shows up as the
        // caller's assertion failing, not as a timeout here.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives the network thread time to post its reply between idles.
            Thread.sleep(10);
        }
    }

    private EditText field(int id) {
        return screen.findViewById(id);
    }

    private void send(String name, String email, String message) {
        field(R.id.eReportProblemName).setText(name);
        field(R.id.eReportProblemEmail).setText(email);
        field(R.id.eReportProblemMassage).setText(message);
        screen.findViewById(R.id.bReportProblemSendReport).performClick();
    }

    private String awaitToast() throws InterruptedException {
        // Resetting first stops a toast from an earlier step from ending the wait at once.
        ShadowToast.reset();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void reportReachesTheServerAndSuccessIsShown() throws Exception {
        field(R.id.eReportProblemPhoneNmbr).setText("0812345");
        // The phone number is set before send, which fills the other three fields and clicks the
        // send button.
        send("Budi", "budi@example.com", "The kWh table is empty");

        assertEquals(screen.getString(R.string.info_Send_Success), awaitToast());
        // The server keeps each accepted report as JSON. Besides the typed fields, the app adds
        // its package, version name, a device-info text and a non-empty token.
        JsonNode report = server.reports().get(0);
        assertEquals("Budi", report.get("name").asText());
        assertEquals("budi@example.com", report.get("email").asText());
        assertEquals("The kWh table is empty", report.get("msg").asText());
        assertEquals("0812345", report.get("phonenmbr").asText());
        assertEquals("com.pririrex.techniccalc", report.get("apppkg").asText());
        assertEquals("1.0", report.get("appversion").asText());
        assertTrue(report.get("detaildevice").asText().startsWith("Debug-infos:"));
        assertTrue(!report.get("token").asText().isEmpty());

        // Two seconds later the interstitial stand-in is asked, answers "not loaded", and nothing shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The latest toast is still the success text, so the delayed step shows no toast of its
        // own.
        assertEquals(screen.getString(R.string.info_Send_Success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void replyAfterLeavingTheScreenClosesItsLoadingDialogAndTheNextSendShowsANewOne() throws Exception {
        send("Budi", "budi@example.com", "Hello");
        // The loading dialog is showing while the request is in flight.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Leaving the screen before the reply arrives; the later reply still closes the dialog
        // this send opened.
        screen.onBackPressed();
        awaitToast();
        assertFalse(loading.isShowing());

        screen = Robolectric.buildActivity(ReportProblem.class).setup().get();
        send("Budi", "budi@example.com", "Hello");
        // The new screen shows a new dialog instead of reusing the closed one.
        assertNotSame(loading, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Waiting for this reply keeps it from arriving during the next test.
        awaitToast();
    }

    @Test
    public void replyOrFailureReachingADetachedFragmentIsDropped() {
        // The fragment is never attached, so both callbacks must return without throwing. The test
        // has no assert because finishing is the check.
        Callback callback = ResponseHandler.forTarget(new BaseFragment() {}, 1).callback;
        callback.onResponse(null, Response.success(null));
        callback.onFailure(null, new IOException());
    }

    @Test
    public void fieldsAreCheckedInOrderAndNothingIsSent() {
        // Each send fixes one more field. The first failing field gets the error, and for name and
        // message it also takes the focus.
        send("", "", "");
        assertEquals(screen.getString(R.string.info_error_empty_value), field(R.id.eReportProblemName).getError().toString());
        assertTrue(field(R.id.eReportProblemName).hasFocus());

        send("Budi", "", "");
        assertEquals(screen.getString(R.string.info_error_empty_value), field(R.id.eReportProblemEmail).getError().toString());

        // An address missing its domain passes the empty check but fails the format check.
        send("Budi", "budi@", "");
        assertEquals(screen.getString(R.string.info_error_wrong_format), field(R.id.eReportProblemEmail).getError().toString());

        send("Budi", "budi@example.com", "");
        assertEquals(screen.getString(R.string.info_error_empty_value), field(R.id.eReportProblemMassage).getError().toString());
        assertTrue(field(R.id.eReportProblemMassage).hasFocus());

        // Idling runs anything posted by the refused sends, and the server still holds no report.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.reports().isEmpty());
    }

    @Test
    public void serverRefusalShowsItsMessage() throws Exception {
        // A name of one space passes the screen's check, but the server refuses it, and the
        // server's message becomes the toast.
        send(" ", "budi@example.com", "Hello");
        assertEquals("The report has no name", awaitToast());
        assertTrue(server.reports().isEmpty());
    }

    @Test
    public void unsuccessfulReplyShowsSendFailed() throws Exception {
        // The added path segment is not served, so the reply arrives but is unsuccessful, unlike a
        // connection failure.
        SessionStore.setBaseUrl(server.baseUrl() + "missing/");
        send("Budi", "budi@example.com", "Hello");
        assertEquals(screen.getString(R.string.info_Send_Failed), awaitToast());
    }

    @Test
    public void withoutConnectionNothingIsSent() {
        ConnectivityManager connectivity = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the toast appears at once and nothing is sent, so no await is
        // needed.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        send("Budi", "budi@example.com", "Hello");
        assertEquals(screen.getString(R.string.info_Network_no), ShadowToast.getTextOfLatestToast());
        assertTrue(server.reports().isEmpty());
    }

    @Test
    public void chosenAccountFillsTheEmail() {
        screen.findViewById(R.id.ibReportProblemEmail).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertNotNull(chooser);
        // The chooser result carries the account name in the authAccount extra, which the screen
        // copies into the email field.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("authAccount", "budi@example.com"));
        assertEquals("budi@example.com", field(R.id.eReportProblemEmail).getText().toString());
    }
}
