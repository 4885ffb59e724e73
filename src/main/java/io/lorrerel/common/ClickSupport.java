package io.lorrerel.common;

/**
 * Click callbacks of the notice dialog's views.
 */
public class ClickSupport {

    /**
     * Only a holder: ClickEvents has no members besides the nested listener type.
     */
    public static class ClickEvents {

        /**
         * Told the position of the item that was tapped.
         */
        public interface ItemClickListener {
            void onItemClick(int position);
        }
    }
}
