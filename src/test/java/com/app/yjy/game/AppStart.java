/*
 * Runs the whole flow in one test so that state carries from step to step. The launched activity
 * is reused for every game call, the single channel object from GPApiFactory keeps the uin from
 * login for pay and reporting, and one server collects every form. The server must be pointed
 * before any call posts, and the AppInterface instance must exist before the closing callNative.
 * callback waits for an answer object and received waits for a fresh form, both through
 * ObdeLixGameTest.await, which pumps the main looper while polling.
 */
package com.app.yjy.game;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flamingo.sdk.access.GPApiFactory;
import com.obdelix.game.server.GameServer;
import com.telmerel.sdk.ceshi.MainActivityTest;

import org.cocos2dx.lua.AppInterface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * The start: launches the app as Android would, taps login and prints the screen, then does the
 * game host's part against the game-server stand-in. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private GameServer server;

    @Test
    public void start() throws Exception {
        Activity activity = MainActivityTest.launchFromLauncher().get();
        activity.findViewById(com.example.youlib.R.id.login).performClick();
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("screen after login:");
        print(activity.getWindow().getDecorView());

        server = new GameServer();
        // Rewrites UrlManager's URL fields, so this has to come before every game call that posts.
        server.point();
        // callNative hands its handler the last-constructed AppInterface, so one is built here for
        // the SendUserInfo call at the end.
        new AppInterface(activity);
        ObdeLixGame.onCreate(activity);
        System.out.println("onCreate: channel initialised with appId " + GPApiFactory.getGPApi().getAppId()
                + ", appKey " + GPApiFactory.getGPApi().getAppKey());
        received("/apiactivate", () -> ObdeLixGame.init(activity));
        ObdeLixGameTest.Result login = new ObdeLixGameTest.Result();
        ObdeLixGame.login(activity, login);
        callback("login", login, "/apilogin");
        ObdeLixGameTest.Result pay = new ObdeLixGameTest.Result();
        // The uin passed is whatever the channel holds after the login above.
        ObdeLixGame.pay(activity, GPApiFactory.getGPApi().getLoginUin(), "order-1", 600, "p6", "60 元宝", "元宝",
                "yuanbao", "1", 12, "联盟", "r9", "风语者", "s1", "一区", "extra", "0", "game", pay);
        callback("pay", pay, "/apipay");
        received("/apigameinfo", () -> ObdeLixGame.reportUserInfo(activity, GPApiFactory.getGPApi().getLoginUin(),
                "s1", "一区", "r9", "风语者", "12", "联盟", 100L, 200L));
        ObdeLixGameTest.Result change = new ObdeLixGameTest.Result();
        ObdeLixGame.changeAccount(activity, change);
        callback("changeAccount", change, "/apilogin");
        ObdeLixGame.exitGame(activity, () -> System.out.println("exitGame: exit callback called"));
        // The uin is read again here, so after changeAccount this report goes out under the new
        // account.
        received("/apigameinfo", () -> AppInterface.callNative("SendUserInfo", "{\"uid\":\""
                + GPApiFactory.getGPApi().getLoginUin() + "\",\"serviceid\":\"s2\",\"serviceName\":\"二区\",\"roleId\":\"r3\","
                + "\"roleName\":\"猎人\",\"grade\":\"7\",\"partyName\":\"联盟\",\"roleCTime\":\"111\",\"roleLevelMTime\":\"222\"}", ""));
        server.stop();
    }

    private void callback(String call, ObdeLixGameTest.Result result, String path) throws Exception {
        // Only the answer is awaited; the form printed is whatever that path holds once the answer
        // has arrived.
        ObdeLixGameTest.await(() -> result.answer != null);
        System.out.println(call + ": " + result.answer);
        System.out.println("  server got " + server.lastForm(path));
    }

    /** Makes the call, then waits for the form it posts to that path. */
    private void received(String path, Runnable call) throws Exception {
        Map<String, String> before = server.lastForm(path);
        call.run();
        // lastForm stores a new map for every request, so an identity check tells a fresh post
        // from the earlier one on the same path even when the fields are equal; the null check
        // covers a path with no earlier form.
        ObdeLixGameTest.await(() -> server.lastForm(path) != before && server.lastForm(path) != null);
        System.out.println(path + ": server got " + server.lastForm(path));
    }

    private static void print(View view) {
        // Returning early drops a hidden or gone view together with all its children, so only what
        // is on screen gets printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Prints the text, then the hint after a slash when one is set.
            System.out.println("  [" + text.getText() + (text.getHint() != null ? " / " + text.getHint() : "") + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
