package unnamed;

import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * What an objective counts. Each criterion registers itself under its name when made.
 */
public interface Criterion {
    Map<String, Criterion> CRITERIA = Maps.newHashMap();
    Map<String, Criterion> criteria = CRITERIA;
    Map<String, Criterion> BY_NAME = CRITERIA;
    Criterion DUMMY = new StatBase(KeyConstants.strings[0x54]);
    Criterion TRIGGER = new StatBase(KeyConstants.strings[0x55]);
    Criterion DEATH = new StatBase(KeyConstants.strings[0x56]);
    Criterion playerKillCount = new StatBase(KeyConstants.strings[0x57]);
    Criterion totalKillCount = new StatBase(KeyConstants.strings[0x58]);
    Criterion HEALTH = new AverageStat(ConstantStrings.strings[0x22ff & ~0x7521]);
    /** One per team colour, by colour index. */
    Criterion[] teamKill = Arrays.stream(ChatFormat.values()).filter(ChatFormat::isColor).map(color -> new RegisteredStat(KeyConstants.strings[0x59], color)).toArray(Criterion[]::new);
    Criterion[] killedByTeam = Arrays.stream(ChatFormat.values()).filter(ChatFormat::isColor).map(color -> new RegisteredStat(KeyConstants.strings[0x5a], color)).toArray(Criterion[]::new);

    String getName();

    int computeValue(List<PlayerEntity> players);

    /** Scores of an averaged criterion are computed, so commands may not set them. */
    boolean isAverage();

    PublicKeyHolder getRenderType();

    default boolean isReadOnly() {
        return this.isAverage();
    }
}
