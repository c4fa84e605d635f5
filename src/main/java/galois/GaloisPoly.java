/*
 * Represents a polynomial with coefficients from a GaloisField, stored highest degree first. The
 * constructor trims leading zeros so the first coefficient is nonzero unless the polynomial is the
 * single {0}, which isZero relies on. Addition XORs aligned coefficients. Monomial multiplication
 * scales each coefficient through the field's tables and appends zeros. toString writes
 * coefficients as powers of a via the field's log table.
 */
package galois;

public final class GaloisPoly {

    public final GaloisField field;
    public final int[] coefficients;

    /**
     * Rejects an empty array. Leading zeros are dropped, so {0, 0, 5, 1} becomes {5, 1} and {0, 0}
     * becomes {0}. Without leading zeros, the caller's array is kept rather than copied, so later
     * changes to it change this polynomial.
     */
    public GaloisPoly(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int coefficientsLength = coefficients.length;
        if (coefficientsLength > 1 && coefficients[0] == 0) {
            // Strip leading zero coefficients
            int firstNonZero = 1;
            while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == coefficientsLength) {
                this.coefficients = new int[] { 0 };
            } else {
                this.coefficients = new int[coefficientsLength - firstNonZero];
                System.arraycopy(coefficients,
                                 firstNonZero,
                                 this.coefficients,
                                 0,
                                 this.coefficients.length);
            }
        } else {
            this.coefficients = coefficients;
        }
    }

    /**
     * Addition and subtraction are the same in characteristic 2: aligned coefficients are XORed.
     * GaloisField does not override equals, so both polynomials must use the same field instance.
     */
    public final GaloisPoly addOrSubtract(GaloisPoly other) {
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }

        int[] smallerCoefficients = this.coefficients;
        int[] largerCoefficients = other.coefficients;
        if (smallerCoefficients.length > largerCoefficients.length) {
            int[] temp = smallerCoefficients;
            smallerCoefficients = largerCoefficients;
            largerCoefficients = temp;
        }
        int[] sumDiff = new int[largerCoefficients.length];
        // Aligns at the constant term, copying the larger polynomial's extra high-order terms
        // unchanged. Example: {1, 2, 3} + {5, 6} with lengthDiff 1 gives {1, 2^5, 3^6} = {1, 7,
        // 5}. {3, 1} + {3, 2} gives {0, 3}, which the constructor trims to {3}.
        int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
            
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);
        for (int i = lengthDiff; i < largerCoefficients.length; i++) {
            sumDiff[i] = smallerCoefficients[i - lengthDiff] ^ largerCoefficients[i];
        }
        return new GaloisPoly(field, sumDiff);
    }

    /**
     * Relies on the constructor's rule that only the zero polynomial has a zero leading
     * coefficient.
     */
    public final boolean isZero() {
        return coefficients[0] == 0;
    }

    /**
     * Returns this polynomial times coefficient·x^degree; the degree extra slots stay zero because
     * new int arrays start zeroed. Example in FIELD_16: {1, 2} with degree 2 and coefficient 3
     * gives {3, 6, 0, 0}, since 2·3 = expTable[1 + 4] = 6. A zero coefficient returns the field's
     * shared zero.
     */
    public final GaloisPoly multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return field.zero;
        }
        int size = coefficients.length;
        int[] product = new int[size + degree];
        for (int i = 0; i < size; i++) {
            product[i] = field.multiply(coefficients[i], coefficient);
        }
        return new GaloisPoly(field, product);
    }

	@Override
    public final String toString() {
        // Walks from the highest degree and skips zero terms. A coefficient of 1 is written only
        // for the constant term; any other coefficient is written as 1, a or a^k from its log.
        // Example: {3, 6, 0, 0} in FIELD_16 prints a^4x^3 + a^5x^2.
        StringBuilder result = new StringBuilder(8 * (coefficients.length - 1));
        for (int degree = coefficients.length - 1; degree >= 0; degree--) {
            int coefficient = coefficients[coefficients.length - 1 - degree];
            if (coefficient != 0) {
                if (coefficient < 0) {
                    result.append(" - ");
                    coefficient = -coefficient;
                } else {
                    if (result.length() > 0) {
                        result.append(" + ");
                    }
                }
                if (degree == 0 || coefficient != 1) {
                    GaloisField field = this.field;
                    if (coefficient == 0) {
                        throw new IllegalArgumentException();
                    }
                    int log = field.logTable[coefficient];
                    if (log == 0) {
                        result.append('1');
                    } else if (log == 1) {
                        result.append('a');
                    } else {
                        result.append("a^");
                        result.append(log);
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }
        return result.toString();
    }
}
