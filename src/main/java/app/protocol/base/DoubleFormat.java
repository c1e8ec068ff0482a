/*
 * Rounds a double to six decimals by formatting and reparsing, e.g. 1.23456789 to 1.234568;
 * Locale.ROOT keeps the dot that parseDouble expects.
 */
package app.protocol.base;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DoubleFormat {

    private static final DecimalFormat decimalFormat =
            new DecimalFormat("#.000000", DecimalFormatSymbols.getInstance(Locale.ROOT));

    public static double round(double value) {
        String formatted;
        // DecimalFormat is not thread-safe, so the shared instance is locked.
        synchronized (decimalFormat) {
            formatted = decimalFormat.format(value);
        }
        return Double.parseDouble(formatted);
    }

}
