/*
 * Endpoint addresses for the pay, login-check, activation and game-info requests, each formed by
 * appending a path to HOST.
 */
package com.obdelix.game.lib.net;

public class UrlManager {
    public static final String HOST = "https://api.gameservice.example";
    public static final String HTTP = "http://";
    public static String PAY_URL = HOST + "/apipay";
    public static String CHECKLOGIN_URL = HOST + "/apilogin";
    public static String INIT_URL = HOST + "/apiactivate";
    public static String REPINFO_URL = HOST + "/apigameinfo";
}
