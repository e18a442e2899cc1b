/*
 * Stand-in for the store billing library's product types.
 */
package billing;

public enum ProductType {
    INAPP, SUBS
}
