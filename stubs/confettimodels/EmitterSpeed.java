// Stand-in for a Konfetti model (renamed internal name kept): a particle size and its mass (not kept: no
// particles are drawn).
package confettimodels;

public final class EmitterSpeed {
    public EmitterSpeed(int size, float mass) {
    }
}
