package unnamed;

/**
 * Adds nothing to CommandDispatcher2; all behaviour is inherited.
 */
public class DefaultStat extends CommandDispatcher2
{
}
