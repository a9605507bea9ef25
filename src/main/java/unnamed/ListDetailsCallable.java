/*
 * Joins the favourite servers from game settings into one string in list order, putting a table
 * string between entries and tagging each entry that is also in the recent servers list.
 */
package unnamed;

import java.util.concurrent.Callable;

class ListDetailsCallable implements Callable {
    final Minecraft owner;

    ListDetailsCallable(Minecraft minecraft) {
        this.owner = minecraft;
    }

    public String getNameList() {
        StringBuilder stringBuilder = new StringBuilder();
        for (Object object : this.owner.gameSettings.favoriteServers) {
            // The separator goes only between entries, so an empty list yields an empty string.
            if (stringBuilder.length() > 0) {
                stringBuilder.append(KeyTableQ.keys[0x111e & 0x651e]);
            }
            stringBuilder.append(object);
            if (this.owner.gameSettings.recentServers.contains(object)) {
                stringBuilder.append(KeyConstants.keys[0x431e & ~0x78e1]);
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public Object call() {
        return getNameList();
    }
}
