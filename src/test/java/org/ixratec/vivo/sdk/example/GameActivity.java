/*
 * A game activity built on MainActivity whose hooks only log their name, and invoke its message,
 * under the GameActivity tag, so tests can read from ShadowLog which hooks ran and in what order.
 */
package org.ixratec.vivo.sdk.example;

import android.app.Activity;
import android.util.Log;

import org.ixratec.vivo.sdk.activity.MainActivity;

/** The game's part, as a game fills it: each hook writes a log line. */
public class GameActivity extends MainActivity {
    static final String TAG = "GameActivity";

    @Override
    public void onPreCreate(Activity activity) {
        Log.i(TAG, "onPreCreate");
    }

    @Override
    public void onPostCreate(Activity activity) {
        Log.i(TAG, "onPostCreate");
    }

    @Override
    public void onPostBack(Activity activity) {
        Log.i(TAG, "onPostBack");
    }

    @Override
    public void invoke(Activity activity, String msg) {
        Log.i(TAG, "invoke " + msg);
    }
}
