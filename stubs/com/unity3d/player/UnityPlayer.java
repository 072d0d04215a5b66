// Stand-in for the Unity engine's player view, which is not rebuilt here: a plain frame with a
// solid background so that it shows.
package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        // Unity's constructor also starts the engine; this one only sets a background.
        super(context);
        setBackgroundColor(Color.rgb(0x20, 0x30, 0x50));
    }
}
