package unnamed;

/**
 * Adds nothing to ServerCommandDispatcher; all behaviour is inherited.
 */
public class DefaultStat extends ServerCommandDispatcher
{
}
