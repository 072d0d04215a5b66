/*
 * An abstract Unity activity that wires the game to native code, a login gate and ad scheduling.
 * On create it hides the navigation bar, loads a native library, registers itself with native
 * code, starts login when ads are enabled, preloads the ad cache and sends a report. Native calls
 * arrive through onJniCall or invoke(String) and are posted to a main-thread handler, which passes
 * them to invoke(Activity, String). The back key logs out when login succeeded and otherwise calls
 * onPostBack. Resume and pause start and cancel AppAdManager tasks, whose listener shows ads on
 * the activity returned by getMainActivity.
 */
package org.ixratec.vivo.sdk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.LoginCallback;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.HashMap;

import org.ixratec.vivo.sdk.ByteStringDecoder;
import org.ixratec.vivo.sdk.R;
import org.ixratec.vivo.sdk.base.AppAdManager;
import org.ixratec.vivo.sdk.base.HandlerForTaskListener;
import org.ixratec.vivo.sdk.base.ManagerAdUtils;
import org.ixratec.vivo.sdk.common.cache.AdCacheManager;
import org.ixratec.vivo.sdk.config.game.GameConfig;
import org.ixratec.vivo.sdk.config.game.GameParams;
import org.ixratec.vivo.sdk.event.AdReportUtils;
import org.ixratec.vivo.sdk.util.HandlerHelper;
import org.ixratec.vivo.sdk.util.LoginHelper;

public abstract class MainActivity extends UnityPlayerActivity implements ActivityInterface {
    /**
     * Assigned in onCreate, so getMainActivity returns null before any onCreate and afterwards the
     * most recently created instance.
     */
    private static MainActivity mMainActivity;
    /**
     * Set true only by the login success callback and false by the logout failure callback; it
     * decides what the back key does.
     */
    private boolean isSuccessLogin;
    private static final int WHAT_NATIVE_INVOKE = 1;
    private static final String TAG = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    private boolean mLogining; //是否正在登录
    private AppAdManager appAdManager;
    private boolean isOnPause;
    /**
     * 处理消息
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == WHAT_NATIVE_INVOKE) {
                invoke(MainActivity.this, (String) msg.obj);
            }
        }
    };


    public UnityPlayer getUnityPlayer() {
        return mUnityPlayer;
    }

    public void loginOut() {
        // Logout runs 500 ms later on the main handler; only the failure callback clears
        // isSuccessLogin, and the success callback does nothing.
        HandlerHelper.MAIN.postDelayed(() -> LoginHelper.logout(MainActivity.this, new LoginCallback() {
            @Override
            public void loginSuccess(String authToken, String codeUrl, String openId) {

            }

            @Override
            public void loginFail(String mes) {
                isSuccessLogin = false;

            }
        }), 500);
    }

    @Override
    public void onBackPressed() {
        // With a successful login, back starts a logout instead of reaching onPostBack.
        if (isSuccessLogin) {
            try {
                loginOut();
            } catch (Exception e) {

            }
        } else {
            onPostBack(MainActivity.this);
        }
    }

    private void checkLogin() {
        // With ads closed, no login is attempted, so isSuccessLogin stays false and back always
        // goes to onPostBack.
        if (!GameConfig.getInstance().isAdOpen()) {
            return;
        }
        LoginHelper.login(MainActivity.this, new LoginCallback() {
            @Override
            public void loginSuccess(String authToken, String codeUrl, String openId) {
                isSuccessLogin = true;

            }

            @Override
            public void loginFail(String msg) {
                // A failed login opens a dialog that either retries login or exits, so this
                // repeats until login succeeds or the user quits.
                showDialog();

            }
        });
    }

    private void showDialog() {
        Dialog dialog = new Dialog(MainActivity.this, R.style.privacy_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sign);
        // Not cancelable, so the dialog can only be left through its two buttons.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.confirm).setOnClickListener(v -> {
            dialog.dismiss();
            checkLogin();

        });
        dialog.findViewById(R.id.no).setOnClickListener(v -> {
            dialog.dismiss();
            MainActivity.this.finish();
            System.exit(0);
        });

        dialog.show();


    }

    private void alertDialog() {
        // Built as a non-cancelable dialog whose only button finishes the activity and ends the
        // process.
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle(R.string.alert_dialog_title);
        builder.setMessage(R.string.alert_dialog_message);
        builder.setNegativeButton(R.string.alert_dialog_negative_button, (dialogInterface, which) -> {
            dialogInterface.dismiss();
            finish();
            System.exit(0);
        });
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate because window features must be set before content is
        // added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Assigned before onPreCreate so that hook and later steps can already reach this instance
        // through getMainActivity.
        mMainActivity = this;
        onPreCreate(this);
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        // Hide the navigation bar.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
        // The library must be loaded before registerCallBack, a native method, is called, or that
        // call fails with UnsatisfiedLinkError.
        System.loadLibrary(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        registerCallBack(this);
        checkLogin();
        onPostCreate(this);
        AdCacheManager.getInstance().perCacheLoad(this);
        reportU(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    private void reportU(String value) {
        // The game id is turned into a string by concatenation and sent with the given value as
        // one extra report.
        HashMap<String, String> map = new HashMap<>();
        map.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), GameParams.getInstance().getId() + "");
        map.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), value);
        AdReportUtils.reportExtra(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), map);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles back on key-down and returns true to consume it, so the default key handling for
        // back is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isSuccessLogin) {
                try {
                    loginOut();
                } catch (Exception e) {
                }
            } else {
                onPostBack(MainActivity.this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static MainActivity getMainActivity() {
        return mMainActivity;
    }


    // Posts the message to the main thread, where it is passed on to invoke(Activity, String).
    @Override
    public void onJniCall(int code, String msg) {
        ByteStringDecoder.decode(new byte[]{}, new byte[]{});
        Message msgObj = new Message();
        msgObj.what = WHAT_NATIVE_INVOKE;
        msgObj.obj = msg;
        // The JNI code is not forwarded; only the message string reaches the handler.
        mHandler.sendMessage(msgObj);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The manager is created lazily on the first resume or pause, always with the same
        // listener; resume sends all tasks, and pause removes them, so they don't run while
        // paused.
        if (appAdManager == null) {
            appAdManager = AppAdManager.getInstance(handlerForTaskListener);
        }
        appAdManager.sendAllTask();
    }

    @Override
    protected void onPause() {
        super.onPause();

        isOnPause = true;
        if (appAdManager == null) {
            appAdManager = AppAdManager.getInstance(handlerForTaskListener);
        }
        appAdManager.removeAllTask();

    }


    @Override
    public void invoke(String msg, int code) {

    }

    @Override
    public void invoke(String msg, String data) {
    }

    @Override
    public void invoke(String obj) {
        Message msgObj = Message.obtain();
        msgObj.what = WHAT_NATIVE_INVOKE;
        msgObj.obj = obj;
        mHandler.sendMessage(msgObj);
    }


    @Override
    public String callString(String code) {
        // Returns an empty string for every code.
        return "";
    }


    @Override
    public void onExit(Activity activity) {
        // The activity is finished only when it isn't null, but the process exits in either case.
        if (activity != null) {
            activity.finish();
        }
        System.exit(0);
    }


    public native void injectToNative(Object obj);

    /**
     * Called once in onCreate with this activity, after the native library is loaded.
     */
    public static native void registerCallBack(Object obj);

    public static native void rewardEnd();

    public static native void rewardFail();

    /**
     * Both callbacks target getMainActivity, the most recently created instance, rather than the
     * enclosing instance.
     */
    HandlerForTaskListener handlerForTaskListener = new HandlerForTaskListener() {
        @Override
        public void showForBanner() {
            ManagerAdUtils.showBanner(MainActivity.getMainActivity());
        }

        @Override
        public void showForAll() {
            ManagerAdUtils.showTemp(MainActivity.getMainActivity());
        }
    };
}
