/*
 * Turns a stat's raw int value into display text; StatBase2.format delegates to it.
 */
package unnamed;

public interface StatFormatter
{
    String format(int value);
}
