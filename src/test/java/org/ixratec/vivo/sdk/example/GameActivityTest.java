/*
 * Robolectric tests of the game activity's start, sign-in dialog, back key and native message
 * path, run through GameActivity with the account and ad classes answering on the main looper. The
 * tests read the order of hooks and ad reports from ShadowLog and step the main looper by hand,
 * because the sign-in answer and relayed messages arrive only as posted tasks. signOut clears the
 * static signed-in account after each test, so one test's sign-in does not reach the next.
 */
package org.ixratec.vivo.sdk.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;
import com.vivo.account.VivoAccount;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.ixratec.vivo.sdk.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    @After
    public void signOut() {
        VivoAccount.logout(null, () -> { });
    }

    /**
     * Keeps the first word of each message under the game's tag or AdReportUtils, so hook and
     * report names compare as one ordered list; "invoke fromUnity" becomes "invoke".
     */
    private static List<String> lines() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals(GameActivity.TAG) || item.tag.equals("AdReportUtils")) {
                lines.add(item.msg.split(" ")[0]);
            }
        }
        return lines;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static boolean dialogShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    @Test
    public void startRunsTheHooksShowsTheGameAndSignsIn() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // setup alone runs both creation hooks, then the start ad and reward video requests, then
        // reportExtra, in that order.
        assertEquals(List.of("onPreCreate", "onPostCreate", "requestStartTempAd", "requestStartRewardVideoAd",
                "reportExtra"), lines().subList(0, 5));
        ViewGroup content = game.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, game.getWindow().getDecorView().getSystemUiVisibility());
        // The sign-in answer is a posted task; with no account signed in it fails, and the failure
        // shows the dialog.
        idle(0);
        assertTrue(dialogShowing());
    }

    @Test
    public void failedSignInShowsTheDialogAndConfirmSignsInAgain() {
        Robolectric.buildActivity(GameActivity.class).setup();
        idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Confirm closes the dialog and signs in again; the second failure brings a new dialog
        // object rather than the old one shown again.
        dialog.findViewById(R.id.confirm).performClick();
        assertFalse(dialog.isShowing());
        idle(0);
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialogShowing());
    }

    @Test
    public void signedInAccountShowsNoDialog() {
        VivoAccount.signIn("token", "url", "open");
        Robolectric.buildActivity(GameActivity.class).setup();
        idle(0);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backSignsOutAfterHalfASecondThenGoesToTheGame() {
        VivoAccount.signIn("token", "url", "open");
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        game.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        // The first press starts a half-second wait. At 499 ms a second press still does not reach
        // onPostBack. At 500 ms the wait ends, and idle(0) runs the posted logout answer, after
        // which a press does reach it.
        idle(499);
        game.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertFalse(lines().contains("onPostBack"));
        idle(1);
        idle(0);
        game.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertTrue(lines().contains("onPostBack"));
    }

    @Test
    public void nativeMessagesReachTheGameOnTheMainThread() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        game.onJniCall(1, "fromNative");
        game.invoke("fromUnity");
        // onJniCall only queues its message, so nothing from it is logged before idling; once
        // idled, both messages arrive in call order.
        assertFalse(ShadowLog.getLogsForTag(GameActivity.TAG).toString().contains("fromNative"));
        idle(0);
        List<String> invokes = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(GameActivity.TAG)) {
            if (item.msg.startsWith("invoke")) {
                invokes.add(item.msg);
            }
        }
        assertEquals(List.of("invoke fromNative", "invoke fromUnity"), invokes);
    }
}
