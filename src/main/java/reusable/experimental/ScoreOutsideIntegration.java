package reusable.experimental;

/**
 * A score service outside the game, handed to BasicGame by its host.
 */
public class ScoreOutsideIntegration {
}
