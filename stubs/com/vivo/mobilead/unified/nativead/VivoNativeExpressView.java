// Stand-in for the vivo native express ad's view (the ad service is not rebuilt here): a solid
// panel that reports show when attached to a window, a click when clicked, and a close from its
// close control. destroy stops its callbacks.
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class VivoNativeExpressView extends FrameLayout {
    private UnifiedVivoNativeExpressAdListener listener;

    VivoNativeExpressView(Context context, UnifiedVivoNativeExpressAdListener listener) {
        super(context);
        this.listener = listener;
        // A fixed green colour and a 480 by 320 minimum size replace the downloaded ad content
        // that the vivo view would show.
        setBackgroundColor(Color.rgb(0x4C, 0xAF, 0x50));
        setMinimumWidth(480);
        setMinimumHeight(320);
        setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.onAdClick(this);
            }
        });
        TextView close = new TextView(context);
        close.setText("close");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.DKGRAY);
        close.setPadding(16, 8, 16, 8);
        close.setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.onAdClose(this);
            }
        });
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onAdShow(this);
        }
    }

    public void destroy() {
        listener = null;
    }
}
