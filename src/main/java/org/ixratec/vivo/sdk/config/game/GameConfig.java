/*
 * Reads the ad_open switch once, when getInstance first runs, so a later change to the resources
 * is not seen. The Application must be reachable through ApplicationUtils by then.
 */
package org.ixratec.vivo.sdk.config.game;

import org.ixratec.vivo.sdk.R;
import org.ixratec.vivo.sdk.util.ApplicationUtils;

/** The game's switches, from its values resources (res/values/game.xml, which the game overrides). */
public final class GameConfig {
    private static GameConfig instance;
    private boolean adOpen;

    private GameConfig() {
        adOpen = ApplicationUtils.getInstance().getApplication().getResources().getBoolean(R.bool.ad_open);
    }

    public static synchronized GameConfig getInstance() {
        if (instance == null) {
            instance = new GameConfig();
        }
        return instance;
    }

    public boolean isAdOpen() {
        return adOpen;
    }
}
