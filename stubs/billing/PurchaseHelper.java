/* Stand-in for the ONE store billing module's PurchaseHelper; the SDK only creates it. */
package billing;

import android.app.Activity;

public class PurchaseHelper {
    public PurchaseHelper(Activity activity) {
    }
}
