/*
 * Converts pixel counts to dp by dividing them by the density.
 */
package app.core;

public final class DensityScope {
    /** Pixels per dp. */
    public final float density;

    public DensityScope(float density) {
        this.density = density;
    }

    /**
     * At a density of 2.0, 30 px gives 15.0 dp.
     */
    public float toDp(int px) {
        return px / this.density;
    }
}
