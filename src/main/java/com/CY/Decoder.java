/*
 * Returns the first unsigned decimal on the message's first line as a double, or 0.0 when there is
 * none.
 */
package com.CY;

public class Decoder {
    public static double smartParse(String msg) {
        String number = new java.util.Scanner(msg).findInLine("\\d+(\\.\\d+)?");
        return number == null ? 0.0 : Double.parseDouble(number);
    }
}
