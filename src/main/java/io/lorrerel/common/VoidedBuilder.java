/*
 * Supplies the fixed texts and colours of the refunded-purchase dialog: a header, list header,
 * description and footer, each with a text colour and a two-stop background gradient. The getters
 * take no state and may be called in any order.
 */
package io.lorrerel.common;

/**
 * Texts and colours of the voided purchase dialog. Colours are packed ARGB ints, gradients arrays
 * of them.
 */
public class VoidedBuilder {
    /**
     * Used only as the header background; the other four backgrounds all share LIGHT.
     */
    private static final int[] DARK = {0xFF3A3A3A, 0xFF2A2A2A};
    private static final int[] LIGHT = {0xFFFFFFFF, 0xFFF0F0F0};
    private static final int[] BUTTON = {0xFF2E6FD0, 0xFF2458A8};

    public String getHeaderTitle() {
        return "Refunded purchases";
    }

    public String getFooterTitle() {
        return "Customer service";
    }

    public String getListHeaderTitle() {
        return "Items";
    }

    public String getDescHtml() {
        return "These purchases were refunded. Buy each one again to go on playing.";
    }

    public int getHeaderTitleColor() {
        return 0xFFFFFFFF;
    }

    public int getContentTitleColor() {
        return 0xFF202020;
    }

    public int getListHeaderTitleColor() {
        return 0xFF202020;
    }

    public int getFooterTitleColor() {
        return 0xFFFFFFFF;
    }

    public int getDescColor() {
        return 0xFF404040;
    }

    /**
     * Returns the shared static array itself, so a caller that writes into it changes this
     * gradient for every later call.
     */
    public int[] getHeaderBackGradient() {
        return DARK;
    }

    public int[] getContentBackGradient() {
        // Same array as the list header, list and footer gradients, so writing into one changes
        // all four.
        return LIGHT;
    }

    public int[] getListHeaderBackGradient() {
        return LIGHT;
    }

    public int[] getListBackGradient() {
        return LIGHT;
    }

    public int[] getFooterBackGradient() {
        return LIGHT;
    }

    public int[] getFooterButtonGradient() {
        return BUTTON;
    }
}
