package app.core;

/**
 * The result of the last payment page, read once the page has finished.
 */
public final class PayResultHolder {

    public static String current;

    // What a payment page reports when the user leaves it without paying.
    public static String defaultResult() {
        return "resultStatus={6001};memo={};result={}";
    }
}
