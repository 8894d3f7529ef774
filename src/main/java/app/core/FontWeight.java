package app.core;

public final class FontWeight {
    /** 1 to 1000; 400 is normal, 700 bold. */
    public final int weight;

    public FontWeight(int weight) {
        this.weight = weight;
    }
}
