// Stand-in for a Konfetti model (renamed internal name kept): which way particles fall.
package confettimodels;

public enum EmitterDirection {
    DOWN
}
