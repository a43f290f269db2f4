/*
 * Stand-in for the Guopan channel SDK (com.flamingo.sdk.access), which is not served by any
 * registry. Sign-in answers the login code (0 unless a test's own call sets another) with a
 * uin and token that logout clears; buy answers unpaid (1) unless a test's own call sets a
 * pay code; exit answers 1. It keeps what the game handed it, for a run to read.
 */
package com.flamingo.sdk.access;

import android.content.Context;

import java.util.UUID;

public class GPApi {
    private int loginCode = 0;
    private int payCode = 1;
    private int accounts = 0;
    private String appId;
    private String appKey;
    private String loginUin;
    private String loginToken;
    private GPSDKGamePayment lastPayment;
    private GPSDKPlayerInfo uploadedPlayerInfo;

    /** For tests only: the code the next sign-ins answer. */
    public void setLoginCode(int code) {
        loginCode = code;
    }

    /** For tests only: the code the next payments answer (0 paid, 4 cancelled). */
    public void setPayCode(int code) {
        payCode = code;
    }

    public void initSdk(Context context, String appId, String appKey, IGPSDKInitObsv observer) {
        this.appId = appId;
        this.appKey = appKey;
        observer.onInitFinish(new GPSDKInitResult());
    }

    public void login(Context context, IGPUserObsv observer) {
        GPUserResult result = new GPUserResult();
        result.mErrCode = loginCode;
        if (loginCode == 0) {
            accounts++;
            loginUin = "" + (10000 + accounts);
            loginToken = UUID.randomUUID().toString();
        }
        observer.onFinish(result);
    }

    public void logout() {
        loginUin = null;
        loginToken = null;
    }

    public String getLoginUin() {
        return loginUin;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void buy(GPSDKGamePayment payment, IGPPayObsv observer) {
        lastPayment = payment;
        GPPayResult result = new GPPayResult();
        result.mErrCode = payCode;
        observer.onPayFinish(result);
    }

    public void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv observer) {
        uploadedPlayerInfo = info;
        observer.onUploadFinish(new GPUploadPlayerInfoResult());
    }

    public void exit(IGPExitObsv observer) {
        GPExitResult result = new GPExitResult();
        result.mResultCode = 1;
        observer.onExitFinish(result);
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public GPSDKGamePayment getLastPayment() {
        return lastPayment;
    }

    public GPSDKPlayerInfo getUploadedPlayerInfo() {
        return uploadedPlayerInfo;
    }
}
