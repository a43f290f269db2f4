/*
 * Drives MainActivity's buttons and lifecycle and checks which views show, which toast came last
 * and what Manager logged. Manager's login result and paid flag are static: a test sets them
 * before a tap and reset() restores them afterwards. Every test starts from an activity launched
 * the way the launcher would start it, and AppStart reuses launchFromLauncher for the same
 * purpose.
 */
package com.telmerel.sdk.ceshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.example.youlib.R;
import com.telmerel.sdk.Manager;
import com.telmerel.sdk.service.FxService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<? extends Activity> controller;
    private Activity activity;

    /** Starts the app from its launcher intent, as Android would. */
    public static ActivityController<? extends Activity> launchFromLauncher() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Loads the class named by the launch intent and requires an Activity, so asSubclass
        // throws if the class is anything else; a package with no launcher entry gives a null
        // intent and fails here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, so its views are laid out
        // and clickable on return.
        return Robolectric.buildActivity(type, intent).setup();
    }

    @Before
    public void launch() throws Exception {
        controller = launchFromLauncher();
        activity = controller.get();
    }

    @After
    public void reset() {
        // These statics outlive the test, so they go back to a successful sign-in and no payment.
        Manager.setLoginResult(Manager.LOGIN_SUCCESS);
        Manager.setPaid(false);
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
    }

    private String managerLog() {
        StringBuilder log = new StringBuilder();
        // Joins the messages logged under Manager's tag, one per line, so a test can search the
        // whole history as one string.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Manager.TAG)) {
            log.append(item.msg).append('\n');
        }
        return log.toString();
    }

    private void assertLoggedIn(boolean in) {
        // Before sign-in only login shows and the five other views are gone; after sign-in it is
        // the reverse.
        assertEquals(in ? View.GONE : View.VISIBLE, visibility(R.id.login));
        for (int id : new int[] {R.id.change, R.id.repInfo, R.id.pay, R.id.et_account, R.id.content}) {
            assertEquals(in ? View.VISIBLE : View.GONE, visibility(id));
        }
    }

    @Test
    public void startShowsOnlyLogin() {
        assertTrue(activity instanceof MainActivity);
        assertLoggedIn(false);
    }

    @Test
    public void loginShowsTheRest() {
        tap(R.id.login);
        assertLoggedIn(true);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelledLoginStaysOnLogin() {
        // A cancelled first sign-in keeps the login screen and shows the same toast as a failure.
        Manager.setLoginResult(Manager.LOGIN_CANCELLED);
        tap(R.id.login);
        assertLoggedIn(false);
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchAccountSignsInAgain() {
        tap(R.id.login);
        Manager.setLoginResult(Manager.LOGIN_FAILED);
        // Once signed in, tapping content runs sign-in again; failure and cancel each show their
        // own toast, and after success the signed-in views show.
        tap(R.id.content);
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        Manager.setLoginResult(Manager.LOGIN_CANCELLED);
        tap(R.id.content);
        assertEquals("登录取消", ShadowToast.getTextOfLatestToast());
        Manager.setLoginResult(Manager.LOGIN_SUCCESS);
        tap(R.id.content);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertLoggedIn(true);
    }

    @Test
    public void payButtonsPayOrNot() {
        tap(R.id.login);
        tap(R.id.change);
        // The two taps leave two pay entries in Manager's log, one of type 1 and one of type 0,
        // while the paid flag is still false.
        assertEquals("失败", ShadowToast.getTextOfLatestToast());
        tap(R.id.repInfo);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(managerLog().contains("pay 10 dsddssasass25523333333333333333 风语者 type 1"));
        assertTrue(managerLog().contains("pay 10 dsddssasass 风语者 type 0"));
        // With the paid flag set, the same repInfo tap reports success.
        Manager.setPaid(true);
        tap(R.id.repInfo);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportServerNeedsAnIdAndALogin() {
        tap(R.id.title);
        // With the exit field empty, tapping title only shows a prompt toast.
        assertEquals("请输入服务器标示", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.exit)).setText("s7");
        tap(R.id.title);
        // An id alone is not enough: before sign-in nothing is reported.
        assertFalse(managerLog().contains("reportService"));
        tap(R.id.login);
        tap(R.id.title);
        // (?s) lets .* cross line breaks, so the report line may sit anywhere in the log; it must
        // carry the id, then system followed by digits.
        assertTrue(managerLog().matches("(?s).*reportService s7 system\\d+\n.*"));
    }

    @Test
    public void exitCallsManager() {
        tap(R.id.login);
        // Here et_account acts as the exit button; the test checks only that the call reaches
        // Manager.
        tap(R.id.et_account);
        assertTrue(managerLog().contains("exitGame"));
    }

    @Test
    public void pauseHidesFloatViewResumeShowsIt() {
        tap(R.id.login);
        controller.pause();
        // The float layout is a static of FxService; pausing sets it INVISIBLE rather than GONE,
        // and resuming shows it again.
        assertEquals(View.INVISIBLE, FxService.mFloatLayout.getVisibility());
        controller.resume();
        assertEquals(View.VISIBLE, FxService.mFloatLayout.getVisibility());
    }
}
