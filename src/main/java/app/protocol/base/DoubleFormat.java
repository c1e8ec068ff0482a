package app.protocol.base;

import java.text.DecimalFormat;

public class DoubleFormat {

    private static final DecimalFormat decimalFormat = new DecimalFormat("#.000000");

    /**
     * Rounds to six decimals, e.g. 31.2345678 becomes 31.234568.
     */
    public static double round(double value) {
        return Double.parseDouble(decimalFormat.format(value));
    }

}
