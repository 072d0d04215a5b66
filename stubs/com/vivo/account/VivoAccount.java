// Stand-in for the vivo account (sign-in) service, which is not rebuilt here. It answers on the
// main looper. No account is signed in until a test's own call to signIn.
package com.vivo.account;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class VivoAccount {
    public interface Callback {
        void onSuccess(String authToken, String codeUrl, String openId);

        void onFailure(String msg);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static String[] account;

    private VivoAccount() {
    }

    /** For tests: the account that the next logins sign in. */
    public static void signIn(String authToken, String codeUrl, String openId) {
        account = new String[]{authToken, codeUrl, openId};
    }

    public static void login(Activity activity, Callback callback) {
        String[] signed = account;
        MAIN.post(() -> {
            if (signed == null) {
                callback.onFailure("no account signed in");
            } else {
                callback.onSuccess(signed[0], signed[1], signed[2]);
            }
        });
    }

    public static void logout(Activity activity, Runnable done) {
        account = null;
        MAIN.post(done);
    }
}
