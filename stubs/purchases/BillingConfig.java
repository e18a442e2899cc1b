/*
 * Stand-in for the store billing library's configuration: the products on sale.
 */
package purchases;

import java.util.ArrayList;

import billing.ProductType;

public class BillingConfig {
    public final boolean debug;
    public final ProductType productType;
    public final ArrayList<String> productIds;

    public BillingConfig(boolean debug, ProductType productType, ArrayList<String> productIds) {
        this.debug = debug;
        this.productType = productType;
        this.productIds = productIds;
    }
}
