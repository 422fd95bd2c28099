/*
 * Ends the newest game screen when the game SDK's exit call reports status 10; any other status
 * leaves the game running.
 */
package com.minonix.havoc.uc;

import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;

class GameSdkExitListener implements UCCallbackListener<String> {
    GameSdkExitListener() {
        super();
    }

    @Override
    public void callback(int statuscode, String data) {
        if(10 == statuscode) {
            HavocAppActivity.actInstance.finish();
        }
    }
}
