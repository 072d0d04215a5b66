/*
 * Reads the game id and three ad position ids in one pass on the first getInstance and keeps them
 * for the process, so every getter returns the same string each time.
 */
package org.ixratec.vivo.sdk.config.game;

import android.content.res.Resources;

import org.ixratec.vivo.sdk.R;
import org.ixratec.vivo.sdk.util.ApplicationUtils;

/** The game's id and ad position ids, from its values resources (res/values/game.xml). */
public final class GameParams {
    private static GameParams instance;
    private final String id;
    private final String bannerPosId;
    private final String tempPosId;
    private final String rewardVideoPosId;

    /**
     * The pos ids feed the loaders: banner in ManagerAdUtils.showBanner, temp in showTemp and
     * perCacheLoad, reward video in perCacheLoad.
     */
    private GameParams() {
        Resources res = ApplicationUtils.getInstance().getApplication().getResources();
        id = res.getString(R.string.game_id);
        bannerPosId = res.getString(R.string.banner_pos_id);
        tempPosId = res.getString(R.string.temp_pos_id);
        rewardVideoPosId = res.getString(R.string.reward_video_pos_id);
    }

    public static synchronized GameParams getInstance() {
        if (instance == null) {
            instance = new GameParams();
        }
        return instance;
    }

    public String getId() {
        return id;
    }

    public String getBannerPosId() {
        return bannerPosId;
    }

    public String getTempPosId() {
        return tempPosId;
    }

    public String getRewardVideoPosId() {
        return rewardVideoPosId;
    }
}
