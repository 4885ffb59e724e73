package io.lorrerel.common;

/**
 * Settings of the notice dialog's page indicator.
 */
public class PageIndicatorConstants {

    /**
     * How the selected dot moves to the next page.
     */
    public enum PageIndicatorAnimationType {
        /**
         * The only constant, so a switch over this type has no other case to handle.
         */
        WORM
    }
}
