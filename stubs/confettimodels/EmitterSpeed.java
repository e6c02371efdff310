// Stand-in for a Konfetti model (renamed internal name kept): a particle size and its mass.
package confettimodels;

public final class EmitterSpeed {
    public final int size;
    public final float mass;

    public EmitterSpeed(int size, float mass) {
        this.size = size;
        this.mass = mass;
    }
}
