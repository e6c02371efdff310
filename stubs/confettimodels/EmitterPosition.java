// Stand-in for a Konfetti model (renamed internal name kept): where particles start.
package confettimodels;

public enum EmitterPosition {
    SPAWN_POINT
}
