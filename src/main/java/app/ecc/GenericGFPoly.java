/*
 * Holds a polynomial over a GenericGF with coefficients stored highest degree first, and keeps
 * that array free of leading zeros so that its length minus one is the degree. Addition and
 * subtraction are the same exclusive OR of aligned coefficients. toString prints the nonzero
 * terms, writing coefficients as powers of a through the field's log table.
 */
package app.ecc;

public final class GenericGFPoly {
    public final int[] coefficients;
    public final GenericGF field;

    public GenericGFPoly(GenericGF field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int length = coefficients.length;
        // Leading zeros are stripped, so {0, 0, 5, 1} becomes {5, 1}, while an all-zero array of
        // any length becomes the single zero {0}.
        if (length > 1 && coefficients[0] == 0) {
            int i = 1;
            while (i < length && coefficients[i] == 0) {
                i++;
            }
            if (i == length) {
                this.coefficients = new int[]{0};
                return;
            }
            int[] reduced = new int[length - i];
            this.coefficients = reduced;
            System.arraycopy(coefficients, i, reduced, 0, reduced.length);
            return;
        }
        this.coefficients = coefficients;
    }

    public final int getDegree() {
        return this.coefficients.length - 1;
    }

    public final GenericGFPoly addOrSubtract(GenericGFPoly genericGFPoly) {
        GenericGF genericGF = genericGFPoly.field;
        GenericGF genericGF2 = this.field;
        if (!genericGF2.equals(genericGF)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        int[] larger = this.coefficients;
        // A zero on either side returns the other operand unchanged.
        if (larger[0] == 0) {
            return genericGFPoly;
        }
        int[] smaller = genericGFPoly.coefficients;
        if (smaller[0] == 0) {
            return this;
        }
        // Swapping makes larger the longer array; equal lengths also swap, which leaves the sum
        // the same.
        if (larger.length <= smaller.length) {
            int[] temp = larger;
            larger = smaller;
            smaller = temp;
        }
        int[] sumDiff = new int[larger.length];
        // The arrays are aligned at their lowest degree: the top terms of the longer one are
        // copied and the rest are combined, so {1, 2, 3} with {4, 5} gives {1, 6, 6}. Leading
        // terms that cancel are removed by the constructor.
        int length = larger.length - smaller.length;
        System.arraycopy(larger, 0, sumDiff, 0, length);
        for (int i = length; i < larger.length; i++) {
            sumDiff[i] = smaller[i - length] ^ larger[i];
        }
        return new GenericGFPoly(genericGF2, sumDiff);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(getDegree() * 8);
        for (int degree = getDegree(); degree >= 0; degree--) {
            int[] coefficientArray = this.coefficients;
            // Degree d lives at index length - 1 - d, because index 0 holds the highest degree.
            int coefficient = coefficientArray[(coefficientArray.length - 1) - degree];
            if (coefficient != 0) {
                if (coefficient < 0) {
                    sb.append(" - ");
                    coefficient = -coefficient;
                } else if (sb.length() > 0) {
                    sb.append(" + ");
                }
                // A coefficient of 1 is left out except on the constant term; any other value is
                // printed as its logarithm, so in GF(16) the coefficient 3 prints as a^4.
                if (degree == 0 || coefficient != 1) {
                    GenericGF genericGF = this.field;
                    genericGF.getClass();
                    if (coefficient == 0) {
                        throw new IllegalArgumentException();
                    }
                    int alphaPower = genericGF.logTable[coefficient];
                    if (alphaPower == 0) {
                        sb.append('1');
                    } else if (alphaPower == 1) {
                        sb.append('a');
                    } else {
                        sb.append("a^");
                        sb.append(alphaPower);
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        sb.append('x');
                    } else {
                        sb.append("x^");
                        sb.append(degree);
                    }
                }
            }
        }
        return sb.toString();
    }
}
