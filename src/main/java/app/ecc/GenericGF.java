/*
 * Models a finite field with size elements, using precomputed tables of generator powers and their
 * logarithms so that multiply works by adding logarithms. Each field also holds a zero polynomial
 * for GenericGFPoly.
 */
package app.ecc;

public final class GenericGF {
    public static final GenericGF AZTEC_DATA_12 = new GenericGF(4201, 4096, 1);
    public static final GenericGF AZTEC_DATA_10;
    public static final GenericGF AZTEC_DATA_6;
    public static final GenericGF AZTEC_PARAM;
    public static final GenericGF AZTEC_DATA_8;
    public static final GenericGF DATA_MATRIX_FIELD_256;
    public final int[] expTable;
    public final int generatorBase;
    public final int primitive;
    public final int size;
    public final int[] logTable;
    public final GenericGFPoly zero;

    static {
        GenericGF genericGF = new GenericGF(1033, 1024, 1);
        AZTEC_DATA_10 = genericGF;
        AZTEC_DATA_6 = new GenericGF(67, 64, 1);
        AZTEC_PARAM = new GenericGF(19, 16, 1);
        DATA_MATRIX_FIELD_256 = new GenericGF(301, 256, 1);
        AZTEC_DATA_8 = new GenericGF(301, 256, 1);
    }

    public GenericGF(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        // Build the exponent and logarithm tables of the field
        int x = 1;
        // Each step doubles x and folds it back with primitive once it reaches size; in GF(16)
        // with primitive 19 the sequence runs 1, 2, 4, 8, then 16 becomes (16 ^ 19) & 15 = 3.
        for (int i = 0; i < size; i++) {
            this.expTable[i] = x;
            x <<= 1;
            if (x >= size) {
                x = (x ^ primitive) & (size - 1);
            }
        }
        // Stopping before size - 1 keeps the value that closes the cycle, 1 in GF(16), from
        // overwriting logTable[1]; logTable[0] stays 0 because zero has no logarithm.
        for (int i = 0; i < size - 1; i++) {
            this.logTable[this.expTable[i]] = i;
        }
        this.zero = new GenericGFPoly(this, new int[]{0});
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // Logarithms add modulo size - 1, so in GF(16) 2 times 3 uses exponent 1 + 4 = 5 and gives
        // 6.
        return this.expTable[(this.logTable[b] + this.logTable[a]) % (this.size - 1)];
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GF(0x");
        sb.append(Integer.toHexString(this.primitive));
        sb.append(',');
        sb.append(this.size);
        sb.append(')');
        return sb.toString();
    }
}
