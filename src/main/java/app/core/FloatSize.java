/*
 * Holds a mutable float width and height, defaulting to 1 by 1, and prints as widthxheight, for
 * example "2.0x3.0".
 */
package app.core;

public final class FloatSize {
    public float width;
    public float height;

    public final String toString() {
        return this.width + "x" + this.height;
    }

    public FloatSize() {
        this(1.0F, 1.0F);
    }

    public FloatSize(float f, float f2) {
        this.width = f;
        this.height = f2;
    }
}
