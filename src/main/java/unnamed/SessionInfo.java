/*
 * Groups a GameProfile, a client id, a PlayerGameMode and an optional TreeNode in final fields,
 * with getters only. toString builds its text with Guava's Objects.toStringHelper. It renders the
 * TreeNode as JSON through NodeAdapter.toJson, or as null when there is none.
 */
package unnamed;

import com.google.common.base.Objects;
import com.mojang.authlib.GameProfile;

public class SessionInfo {

    private final int clientId;
    private final GameProfile profile;
    private final PlayerGameMode position;
    private final TreeNode item;

    @Override
    public String toString() {
        return Objects.toStringHelper(this)
                .add(StringTable2.strings[~0xd49 & 0x6a4], clientId)
                .add(StringTable2.strings[0x2ad & 0x73a5], position)
                .add(StringTable2.strings[~0x7d19 & 0x2af], profile)
                .add(StringTable2.strings[0xaa7 & 0x22bf], item == null ? null : NodeAdapter.toJson(item))
                .toString();
    }

    public int getClientId() {
        return clientId;
    }

    public PlayerGameMode getPosition() {
        return position;
    }

    public GameProfile getProfile() {
        return profile;
    }

    public SessionInfo(GameProfile profile, int clientId, PlayerGameMode position, TreeNode item) {
        this.profile = profile;
        this.clientId = clientId;
        this.position = position;
        // The fields are final, but the objects are stored as passed, so changes made to them
        // elsewhere show here.
        this.item = item;
    }

    public TreeNode getItem() {
        return item;
    }

}
