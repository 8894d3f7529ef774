/*
 * Immutable value of four integer insets with value equality. equals, hashCode and toString all
 * use left, top, right and bottom, in that order.
 */
package app.core;

public final class InsetsValues {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InsetsValues(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InsetsValues)) {
            return false;
        }
        InsetsValues insetsValues = (InsetsValues) other;
        return this.left == insetsValues.left && this.top == insetsValues.top && this.right == insetsValues.right && this.bottom == insetsValues.bottom;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with a 31 multiplier, so (1,2,3,4) gives ((1*31+2)*31+3)*31+4 = 31810.
        // Large values wrap silently on int overflow.
        return (((((this.left * 31) + this.top) * 31) + this.right) * 31) + this.bottom;
    }

    @Override
    public final String toString() {
        // The last field and the closing ')' go to CommonUtils.finish instead of being appended
        // here.
        return CommonUtils.finish(new StringBuilder("InsetsValues(left=").append(this.left).append(", top=").append(this.top)
                .append(", right=").append(this.right).append(", bottom="), this.bottom, ')');
    }
}
