/*
 * Relays the account SDK's answers to a LoginCallback. A sign-in success passes the token, code
 * URL and open id unchanged, and a failure passes its message. The callback is used without a null
 * check, so it must not be null.
 */
package org.ixratec.vivo.sdk.util;

import android.app.Activity;
import android.support.v4.LoginCallback;

import com.vivo.account.VivoAccount;

/** Signs the player in and out through the vivo account service. */
public final class LoginHelper {
    private LoginHelper() {
    }

    public static void login(Activity activity, LoginCallback callback) {
        VivoAccount.login(activity, new VivoAccount.Callback() {
            @Override
            public void onSuccess(String authToken, String codeUrl, String openId) {
                callback.loginSuccess(authToken, codeUrl, openId);
            }

            @Override
            public void onFailure(String msg) {
                callback.loginFail(msg);
            }
        });
    }

    /** Signs out; the callback's loginFail tells that no account is signed in any more. */
    public static void logout(Activity activity, LoginCallback callback) {
        // loginSuccess is never called from here; the end of a sign-out is always reported as
        // loginFail("logout").
        VivoAccount.logout(activity, () -> callback.loginFail("logout"));
    }
}
