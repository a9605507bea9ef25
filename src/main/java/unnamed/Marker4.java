/*
 * Marker interface that adds nothing to Merchant.
 */
package unnamed;

public interface Marker4 extends Merchant {
}
