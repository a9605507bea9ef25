/*
 * Sorts player list entries: non-spectators before spectators, then by team key, with a fixed
 * Strings3 entry used for players without a team, then by profile name. The raw compare casts both
 * arguments, so only ImageCallback entries may be sorted.
 */
package unnamed;

import com.google.common.collect.ComparisonChain;

import java.util.Comparator;

class PlayerOrder implements Comparator {
    public int compareEntries(ImageCallback tab1, ImageCallback tab2) {
        Team scoreplayerteam = tab1.getTeam();
        Team scoreplayerteam1 = tab2.getTeam();
        return ComparisonChain.start().compareTrueFirst(tab1.getType() != PlayerGameMode.SPECTATOR, tab2.getType() != PlayerGameMode.SPECTATOR).compare(scoreplayerteam != null ? scoreplayerteam.getKey() : Strings3.strings[0x40 & 0xe20], scoreplayerteam1 != null ? scoreplayerteam1.getKey() : Strings3.strings[0x224 & 0x21c0]).compare(tab1.getProfile().getName(), tab2.getProfile().getName()).result();
    }

    @Override
    public int compare(Object x, Object y) {
        return this.compareEntries((ImageCallback) x, (ImageCallback) y);
    }
}
