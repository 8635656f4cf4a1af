// Stand-in for the game SDK (cn.uc.gamesdk / cn.gundam.sdk.shell): the channel's service is not part of this project.
package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/** Init, sign-in and exit, answered later on the main thread through the registered receivers' events. */
public class UCGameSdk {
    public static final int INIT_SUCCEEDED = 1;
    public static final int INIT_FAILED = 2;
    public static final int LOGIN_SUCCEEDED = 4;
    public static final int LOGIN_FAILED = 5;
    public static final int EXIT_CONFIRMED = 15;

    private static UCGameSdk sdk = new UCGameSdk();

    private final Set<SDKEventReceiver> receivers = new LinkedHashSet<>();
    /** The game's parameters of the last successful init, and the session of the last login. */
    public ParamInfo gameParams;
    public String sid;

    public static UCGameSdk defaultSdk() {
        return sdk;
    }

    /** Drops all state, as a new process would. */
    public static void reset() {
        sdk = new UCGameSdk();
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.add(receiver);
    }

    public void initSdk(Activity activity, SDKParams params, boolean gameHadRequestPermission) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException("no activity");
        }
        ParamInfo info = (ParamInfo) params.get("gameParams");
        if (info == null || info.getGameId() <= 0) {
            gameParams = null;
            answer(INIT_FAILED, "invalid game id");
        } else {
            gameParams = info;
            answer(INIT_SUCCEEDED);
        }
    }

    public void login(Activity activity, String ext) throws AliLackActivityException, AliNotInitException {
        if (activity == null) {
            throw new AliLackActivityException("no activity");
        }
        if (gameParams == null) {
            throw new AliNotInitException("login before init");
        }
        sid = UUID.randomUUID().toString();
        answer(LOGIN_SUCCEEDED, sid);
    }

    public void exit(Activity activity, String ext) throws AliLackActivityException, AliNotInitException {
        if (activity == null) {
            throw new AliLackActivityException("no activity");
        }
        if (gameParams == null) {
            throw new AliNotInitException("exit before init");
        }
        answer(EXIT_CONFIRMED);
    }

    private void answer(final int event, final Object... args) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                send(event, args);
            }
        });
    }

    /** Delivers an event to every receiver method subscribed to it, with as many of the args as it takes. */
    public void send(int event, Object... args) {
        for (SDKEventReceiver receiver : new ArrayList<>(receivers)) {
            for (Method method : receiver.getClass().getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe != null && subscribe.event() == event) {
                    try {
                        method.setAccessible(true);
                        method.invoke(receiver, Arrays.copyOf(args, method.getParameterCount()));
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
