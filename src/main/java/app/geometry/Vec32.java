/*
 * An immutable triple of floats with value equality.
 */
package app.geometry;

import k.D0_2;

public final class Vec32 {
    public final float x;
    public final float y;
    public final float z;

    public Vec32(float f, float f2, float f3) {
        this.x = f;
        this.y = f2;
        this.z = f3;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Vec32)) {
            return false;
        }
        Vec32 vec32 = (Vec32) obj;
        // Float.compare treats NaN as equal to NaN and tells 0.0f from -0.0f, unlike ==.
        if (Float.compare(this.x, vec32.x) != 0) {
            return false;
        }
        if (Float.compare(this.y, vec32.y) != 0) {
            return false;
        }
        return Float.compare(this.z, vec32.z) == 0;
    }

    @Override
    public int hashCode() {
        // x's hash is multiplied by 31 and combined with y through D0_2.b, and then z's hash is
        // added; any change here must keep equal vectors hashing alike.
        return Float.hashCode(this.z) + D0_2.b(this.y, Float.hashCode(this.x) * 31, 31);
    }

    @Override
    public String toString() {
        return "Vec3(x=" + this.x + ", y=" + this.y + ", z=" + this.z + ")";
    }
}
