/*
 * Converts integer meters into kilometres, miles and feet as doubles, e.g. 1000 m gives 1.0 km and
 * 100 m gives 328.084 ft.
 */
package co.eldador.app.utilities;

public class UnitConverterUtils {

    private static final double METER_TO_KILOMETER_VALUE = 1000;
    private static final double METER_TO_MILE_VALUE = 0.000621371;
    private static final double METER_TO_FEET_VALUE = 3.28084;

    public static double meterToKm(final int meters) {
        return meters/ METER_TO_KILOMETER_VALUE;
    }

    public static double meterToMile(final int meters) {
        return meters * METER_TO_MILE_VALUE;
    }

    public static double meterToFeet(final int meters) {
        return meters * METER_TO_FEET_VALUE;
    }
}
