package videoplayer;

/**
 * What the detail page's video views share about playback: whether the user paused it, so that a
 * view brought back does not start on its own.
 */
public class PlayerConfig {
    private boolean paused;

    private PlayerConfig() {
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isPaused() {
        return paused;
    }

    public static class Builder {
        public PlayerConfig build() {
            return new PlayerConfig();
        }
    }
}
