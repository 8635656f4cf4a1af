// Stand-in for the game SDK (cn.uc.gamesdk / cn.gundam.sdk.shell): the channel's service is not part of this project.
package cn.gundam.sdk.shell.param;

import java.util.HashMap;

public class SDKParams extends HashMap<String, Object> {
}
