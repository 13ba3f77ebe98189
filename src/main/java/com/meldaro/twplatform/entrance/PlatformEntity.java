package com.meldaro.twplatform.entrance;

/**
 * Who the platform is shown for: the role's server and the game.
 */
public class PlatformEntity {
    private final String serverCode;
    private final String gameCode;

    public PlatformEntity(String serverCode, String gameCode) {
        this.serverCode = serverCode;
        this.gameCode = gameCode;
    }

    public String getServerCode() {
        return serverCode;
    }

    public String getGameCode() {
        return gameCode;
    }
}
