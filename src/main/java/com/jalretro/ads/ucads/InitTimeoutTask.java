/*
 * TimerTask whose run calls UCAdsSDK.triggerInitNga on the SDK instance given at construction.
 */
package com.jalretro.ads.ucads;

import java.util.TimerTask;

public class InitTimeoutTask extends TimerTask
{
    public final UCAdsSDK sdk;

    public InitTimeoutTask(UCAdsSDK sdk)
    {
        this.sdk = sdk;
    }

    @Override
    public void run()
    {
        UCAdsSDK.triggerInitNga(this.sdk);
    }
}
