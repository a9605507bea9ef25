/*
 * Rewrites an already translated achievement name; Achievement.getDisplayName applies it when one
 * is set.
 */
package unnamed;

public interface StatNameFormatter
{
    String formatText(String text);
}
