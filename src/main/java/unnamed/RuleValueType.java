package unnamed;

/**
 * The kind of value a game rule holds; ANY_VALUE is a rule set by name only.
 */
public enum RuleValueType {
    ANY_VALUE,
    BOOLEAN_VALUE,
    NUMERICAL_VALUE
}
