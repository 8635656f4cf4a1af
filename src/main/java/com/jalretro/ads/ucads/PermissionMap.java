/*
 * HashMap keyed by Android permission names, seeded with three entries all set to false, and
 * holding the SDK it was built for.
 */
package com.jalretro.ads.ucads;

import java.util.HashMap;

public class PermissionMap extends HashMap<String, Boolean>
{
    public final UCAdsSDK sdk;

    public PermissionMap(UCAdsSDK sdk)
    {
        super();
        this.sdk = sdk;
        this.put("android.permission.WRITE_EXTERNAL_STORAGE", false);
        this.put("android.permission.READ_PHONE_STATE", false);
        this.put("android.permission.ACCESS_FINE_LOCATION", false);
    }
}
