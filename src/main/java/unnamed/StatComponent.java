package unnamed;

public class StatComponent extends StatBase
{
    /** The StatBase2 instance wrapped by this wrapper. */
    private final StatBase2 stat;

    public StatComponent(StatBase2 statIn)
    {
        super(statIn.statId);
        this.stat = statIn;
    }
}
