/*
 * Pixel helpers: they convert dp to px with the display density, and they read the default
 * display's height or width through the window manager service named by a decoded string.
 */
package org.ixratec.vivo.sdk.privacy;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import org.ixratec.vivo.sdk.ByteStringDecoder;

public class DPUtil {
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 10dp at density 2.75 is
        // 27.5 + 0.5 = 28.0, which gives 28.
        return (int) (dp * density + 0.5f);
    }

    public static int getScresHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Full display height in pixels from DisplayMetrics, read on each call.
        return metrics.heightPixels;
    }

    public static int getScressWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
