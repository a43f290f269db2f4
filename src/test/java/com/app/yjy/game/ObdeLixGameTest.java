/*
 * Unit tests of the game library's entry points against a local server and the channel object from
 * GPApiFactory. Each test gets a fresh server with UrlManager pointed at it and a MainActivity
 * taken through its lifecycle. The channel object is shared by every test, so stop() puts its
 * login and pay codes back to their starting values. Asynchronous answers are read through await,
 * which drives the main looper while waiting, and forms through form(), which waits until the
 * server has recorded one.
 */
package com.app.yjy.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.flamingo.sdk.access.GPApi;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.obdelix.game.lib.callback.ObdeLixGameCallback;
import com.obdelix.game.server.GameServer;
import com.telmerel.sdk.ceshi.MainActivity;

import org.cocos2dx.lua.AppInterface;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ObdeLixGameTest {
    /**
     * The same object the library reaches through GPApiFactory, so codes set here steer its
     * sign-ins and payments, and what it recorded can be read back.
     */
    private final GPApi channel = GPApiFactory.getGPApi();
    private GameServer server;
    private Activity activity;

    /** Records what the game was called back with. */
    static class Result implements ObdeLixGameCallback {
        String answer;

        @Override
        public void onObdeLixGameSucess(String str) {
            answer = "success " + str;
        }

        @Override
        public void onObdeLixGameFailure() {
            answer = "failure";
        }

        @Override
        public void onObdeLixGameCancel() {
            answer = "cancel";
        }
    }

    @Before
    public void start() throws Exception {
        server = new GameServer();
        server.point();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
        // Back to GPApi's starting codes, with sign-in succeeding and payment unpaid, since the
        // object lives on past this test.
        channel.setLoginCode(0);
        channel.setPayCode(1);
    }

    /** Idles the main looper until the background post has answered, or fails after ten seconds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Running the main looper lets callbacks posted from the background thread reach the
            // Result; the 5 ms sleep keeps the poll from spinning.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // The condition is checked again after the loop, so one met right at the deadline passes
        // and one never met fails the test.
        assertTrue("no answer in time", done.getAsBoolean());
    }

    private String answer(Result result) throws InterruptedException {
        await(() -> result.answer != null);
        return result.answer;
    }

    private Map<String, String> form(String path) throws InterruptedException {
        // The form only counts once the server has stored it, so this also waits for the request
        // to land.
        await(() -> server.lastForm(path) != null);
        return server.lastForm(path);
    }

    private String pay(String orderId) throws InterruptedException {
        Result result = new Result();
        // Every pay uses uid 10001 and a price of 600; only the order id varies between calls.
        ObdeLixGame.pay(activity, "10001", orderId, 600, "p6", "60 元宝", "元宝", "yuanbao", "1", 12, "联盟",
                "r9", "风语者", "s1", "一区", "extra", "0", "game", result);
        return answer(result);
    }

    @Test
    public void initPostsDeviceFacts() throws Exception {
        ObdeLixGame.init(activity);
        Map<String, String> form = form("/apiactivate");
        assertEquals("1001", form.get("gameid"));
        assertEquals("guopan", form.get("channel"));
        assertEquals("35", form.get("ApiLevel"));
        assertEquals("1.0", form.get("versionName"));
        // The width is read from the same activity, so the check holds whatever screen size is
        // emulated.
        assertEquals("" + activity.getResources().getDisplayMetrics().widthPixels, form.get("pwidth"));
    }

    @Test
    public void onCreateInitsChannelWithCutMetaData() {
        ObdeLixGame.onCreate(activity);
        assertEquals("110293", channel.getAppId());
        assertEquals("KQ4Z9MD2XTY7P1R", channel.getAppKey());
    }

    @Test
    public void loginAndChangeAccountCheckWithServer() throws Exception {
        Result result = new Result();
        ObdeLixGame.login(activity, result);
        // The uin comes from a counter that keeps rising across sign-ins, so the test reads it
        // rather than fixing a number.
        String uid = channel.getLoginUin();
        assertEquals("success " + uid, answer(result));
        Map<String, String> form = server.lastForm("/apilogin");
        assertEquals(uid, form.get("uid"));
        assertEquals(channel.getLoginToken(), form.get("token"));
        assertEquals("1001", form.get("gameid"));

        Result changed = new Result();
        ObdeLixGame.changeAccount(activity, changed);
        // Each successful sign-in draws the next uin, so a switch has to land on a different
        // account.
        assertNotEquals(uid, channel.getLoginUin());
        assertEquals("success " + channel.getLoginUin(), answer(changed));
    }

    @Test
    public void loginFailsOnChannelCodeOneServerRefusalOrUnreachableServer() throws Exception {
        channel.setLoginCode(1);
        Result refused = new Result();
        ObdeLixGame.login(activity, refused);
        // Checked without await: with channel code 1, the failure must arrive before login
        // returns.
        assertEquals("failure", refused.answer);

        channel.setLoginCode(0);
        // From here the server answers result 0 on /apilogin, so sign-in succeeds at the channel
        // but the server check refuses it.
        server.refuse("/apilogin");
        Result rejected = new Result();
        ObdeLixGame.login(activity, rejected);
        assertEquals("failure", answer(rejected));
        Result switchRejected = new Result();
        ObdeLixGame.changeAccount(activity, switchRejected);
        assertEquals("failure", answer(switchRejected));

        // With the server stopped the POST cannot connect, which must also end in failure.
        server.stop();
        Result unreachable = new Result();
        ObdeLixGame.changeAccount(activity, unreachable);
        assertEquals("failure", answer(unreachable));
    }

    @Test
    public void payPostsOrderThenBuys() throws Exception {
        // The channel starts with pay code 1, so the first order is posted to the server but
        // reported as failed.
        assertEquals("failure", pay("o1"));
        Map<String, String> form = server.lastForm("/apipay");
        assertEquals("o1", form.get("orderId"));
        assertEquals("600", form.get("totalPrice"));
        assertEquals("3", form.get("channelid"));
        // Worked number: a totalPrice of 600 posted to the server reaches the channel as an item
        // price of 6.0, so the price is divided by 100 on the way.
        assertEquals(6.0f, channel.getLastPayment().mItemPrice, 0.001f);

        channel.setPayCode(0);
        assertEquals("success 支付成功", pay("o2"));
        // Code 0 gave success above; code 4 answers cancel.
        channel.setPayCode(4);
        assertEquals("cancel", pay("o3"));
    }

    @Test
    public void payFailsWhenServerRefusesOrIsUnreachable() throws Exception {
        channel.setPayCode(0);
        // An empty order id fails the server's non-empty check on orderId, so even a paying
        // channel ends in failure.
        assertEquals("failure", pay(""));
        server.stop();
        assertEquals("failure", pay("o4"));
    }

    @Test
    public void reportUserInfoPostsAndUploads() throws Exception {
        ObdeLixGame.reportUserInfo(activity, "10001", "s1", "一区", "r9", "风语者", "12", "联盟", 100L, 200L);
        Map<String, String> form = form("/apigameinfo");
        assertEquals("r9", form.get("roleId"));
        assertEquals("风语者", form.get("roleName"));
        // Worked number: of the two times 100 and 200, the later argument is posted as
        // rolechangeTime.
        assertEquals("200", form.get("rolechangeTime"));
        assertEquals("风语者", channel.getUploadedPlayerInfo().mPlayerNickName);
    }

    @Test
    public void exitGameCallsBack() {
        boolean[] exited = {false};
        ObdeLixGame.exitGame(activity, () -> exited[0] = true);
        // No await: the exit callback has to run before exitGame returns.
        assertTrue(exited[0]);
    }

    private static final String USER_INFO = "{\"uid\":\"10001\",\"serviceid\":\"s2\",\"serviceName\":\"二区\","
            + "\"roleId\":\"r3\",\"roleName\":\"猎人\",\"grade\":\"7\",\"partyName\":\"联盟\","
            + "\"roleCTime\":\"111\",\"roleLevelMTime\":\"222\"}";

    @Test
    public void luaSendUserInfoReportsUserInfo() throws Exception {
        // callNative needs a constructed AppInterface to hand to the handler.
        new AppInterface(activity);
        AppInterface.callNative("SendUserInfo", USER_INFO, "");
        Map<String, String> form = form("/apigameinfo");
        // The JSON fields reach the form under their own names, e.g. serviceid s2 and roleCTime
        // 111, and roleId r3 reaches the channel as the player id.
        assertEquals("s2", form.get("serviceid"));
        assertEquals("猎人", form.get("roleName"));
        assertEquals("111", form.get("roleCTime"));
        assertEquals("r3", channel.getUploadedPlayerInfo().mPlayerId);
    }

    @Test
    public void luaSendUserInfoWithBadJsonOrTimeSendsNothing() throws Exception {
        GPSDKPlayerInfo before = channel.getUploadedPlayerInfo();
        new AppInterface(activity);
        // JSON carrying only uid lacks every other field and must be dropped.
        AppInterface.callNative("SendUserInfo", "{\"uid\":\"10001\"}", "");
        // Blanking 111 empties only roleCTime, the one place that digit run occurs, and the call
        // runs on its own thread as a call from the Lua side would.
        Thread lua = new Thread(() -> AppInterface.callNative("SendUserInfo", USER_INFO.replace("111", ""), ""));
        lua.start();
        lua.join();
        // Idling after the join lets anything either call posted to the main thread run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        // Same object as before and no form on the path mean that neither bad call reached the
        // channel or the server.
        assertSame(before, channel.getUploadedPlayerInfo());
        assertNull(server.lastForm("/apigameinfo"));
    }
}
