/*
 * Stand-in for apple.laf.JRSUIConstants of Apple's JDK, which no Linux JDK holds: only the types
 * and the constant that povAquaButtonBorder names.
 */
package apple.laf;

public final class JRSUIConstants {

    public enum Widget {
        BUTTON_BEVEL
    }

    /**
     * Size has no constants here, so only null can be passed.
     */
    public enum Size {
    }
}
