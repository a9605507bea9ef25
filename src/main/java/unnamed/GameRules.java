/*
 * Keeps named rules in a TreeMap from name to GameRuleValue, so getRuleNames and writeToTag list
 * them in name order. The constructor registers fifteen defaults, fourteen boolean and one
 * numerical. loadFromTag overrides rules by name through setRule, and writeToTag stores each
 * rule's current text, so a written tag loads back to the same values.
 */
package unnamed;

import java.util.Iterator;
import java.util.TreeMap;

public class GameRules {
    private final TreeMap rules = new TreeMap();

    /**
     * Keys with no registered rule are added with type ANY_VALUE rather than dropped.
     */
    public void loadFromTag(CompoundTag tag) {
        Iterator iterator = tag.getKeySet().iterator();

        while(iterator.hasNext()) {
            String name = (String)iterator.next();
            this.setRule(name, tag.getString(name));
        }

    }

    public CompoundTag writeToTag() {
        CompoundTag tag = new CompoundTag();
        Iterator iterator = this.rules.keySet().iterator();

        while(iterator.hasNext()) {
            String name = (String)iterator.next();
            GameRuleValue value = (GameRuleValue)this.rules.get(name);
            tag.setString(name, value.getString());
        }

        return tag;
    }

    public GameRules() {
        this.addRule(ErrorStrings.strings[0x174a & 0x366], StringTable5.strings[0x3ee & 0x5d7e], RuleValueType.BOOLEAN_VALUE);
        this.addRule(StringTable5.strings[0x4665 & 0x12f1], StringTable5.strings[0x156e & ~0x7481], RuleValueType.BOOLEAN_VALUE);
        this.addRule(StringTable4.strings[0x413a & ~0x7850], StringTable5.strings[0x336a & ~0x7a90], RuleValueType.BOOLEAN_VALUE);
        this.addRule(Strings3.strings[0x3ab & ~0x741d], StringTable5.strings[0x276e & ~0x2e80], RuleValueType.BOOLEAN_VALUE);
        this.addRule(ConstantStrings.strings[0x29e1 & 0x3fd], StringTable5.strings[0x36e & 0x31ee], RuleValueType.BOOLEAN_VALUE);
        this.addRule(StringPool.strings[0x7f5 & 0x20a7], StringTable5.strings[0x296e & ~0x2e91], RuleValueType.BOOLEAN_VALUE);
        this.addRule(KeyTableQ.strings[0x23db & 0x4bd3], StringTable5.strings[0x456e & 0x397f], RuleValueType.BOOLEAN_VALUE);
        this.addRule(StringTable4.strings[0x216f & ~0x7ed4], StringTable5.strings[~0x6e91 & 0x696e], RuleValueType.BOOLEAN_VALUE);
        this.addRule(StringTable4.strings[~0x7e53 & 0x413c], StringTable5.strings[0x3dee & ~0x7c91], RuleValueType.BOOLEAN_VALUE);
        this.addRule(StringTable5.strings[0x4db9 & 0x119], StringTable5.strings[~0x3681 & 0x136f], RuleValueType.BOOLEAN_VALUE);
        this.addRule(StringTableE.strings[0x4175 & 0x1b7], StringTable5.strings[~0x6c91 & 0x217e], RuleValueType.BOOLEAN_VALUE);
        this.addRule(ErrorStrings.strings[~0x7ded & 0x6a91], StringTable5.strings[0x36e & 0x2d7e], RuleValueType.BOOLEAN_VALUE);
        this.addRule(StringTableE.strings[~0x5c89 & 0x5f7a], StringTable4.strings[0x312d & 0x56f], RuleValueType.NUMERICAL_VALUE);
        this.addRule(Strings3.strings[~0x7e18 & 0x6de5], StringTable5.strings[0x516e & 0x96e], RuleValueType.BOOLEAN_VALUE);
        this.addRule(ErrorStrings.strings[~0x7a26 & 0x21d8], StringTable5.strings[0x17e & ~0x5a15], RuleValueType.BOOLEAN_VALUE);
    }

    /**
     * A missing rule reads as 0 here; getBoolean reads it as false and getString returns a fixed
     * table string.
     */
    public int getInt(String name) {
        GameRuleValue value = (GameRuleValue)this.rules.get(name);
        return value != null ? value.getInt() : 0;
    }

    /**
     * Replaces any rule of the same name, discarding its old type and value.
     */
    public void addRule(String name, String value, RuleValueType type) {
        this.rules.put(name, new GameRuleValue(value, type));
    }

    public String getString(String name) {
        GameRuleValue value = (GameRuleValue)this.rules.get(name);
        return value != null ? value.getString() : Strings3.strings[0x12 & 0x2241];
    }

    /**
     * Requesting ANY_VALUE matches any existing rule, but a rule stored as ANY_VALUE matches only
     * an ANY_VALUE request. A missing name never matches.
     */
    public boolean matchesType(String name, RuleValueType type) {
        GameRuleValue value = (GameRuleValue)this.rules.get(name);
        return value != null && (value.getType() == type || type == RuleValueType.ANY_VALUE);
    }

    public boolean getBoolean(String name) {
        GameRuleValue value = (GameRuleValue)this.rules.get(name);
        return value != null && value.getBoolean();
    }

    /**
     * Known rules keep their type and only change value; unknown names become new ANY_VALUE rules.
     */
    public void setRule(String name, String value) {
        GameRuleValue rule = (GameRuleValue)this.rules.get(name);
        if (rule != null) {
            rule.setValue(value);
        } else {
            this.addRule(name, value, RuleValueType.ANY_VALUE);
        }

    }

    public boolean hasRule(String name) {
        return this.rules.containsKey(name);
    }

    public String[] getRuleNames() {
        return (String[])this.rules.keySet().toArray(new String[0]);
    }

    /**
     * Same as setRule.
     */
    public void setValue(String name, String value) {
        this.setRule(name, value);
    }
}
