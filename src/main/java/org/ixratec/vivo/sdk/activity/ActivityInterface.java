/*
 * Callbacks between the game's activity, its native side and the SDK. The lifecycle hooks take the
 * activity, the invoke overloads and onJniCall carry a message with a code, data or nothing, and
 * only callString returns a value.
 */
package org.ixratec.vivo.sdk.activity;

import android.app.Activity;

/**
 * What the game's activity and its native side call. {@link MainActivity} implements the SDK's part;
 * onPreCreate, onPostCreate, onPostBack and invoke(Activity, String) are the game's.
 */
public interface ActivityInterface {
    void onPreCreate(Activity activity);

    void onPostCreate(Activity activity);

    void onPostBack(Activity activity);

    void invoke(Activity activity, String msg);

    void onJniCall(int code, String msg);

    void invoke(String msg, int code);

    void invoke(String msg, String data);

    void invoke(String obj);

    String callString(String code);

    void onExit(Activity activity);
}
