// Stand-in for the game SDK (cn.uc.gamesdk / cn.gundam.sdk.shell): the channel's service is not part of this project.
package cn.gundam.sdk.shell.exception;

public class AliNotInitException extends Exception {
    public AliNotInitException(String message) {
        super(message);
    }
}
