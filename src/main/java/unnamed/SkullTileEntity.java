package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

/**
 * A skull's kind, its rotation on the floor, and for a player head the owner whose skin it shows.
 */
public class SkullTileEntity extends BlockEntityBase {
    private int skullType;
    private int skullRotation;
    private GameProfile playerProfile;

    @Override
    public void writeToNbt(CompoundTag tag) {
        super.writeToNbt(tag);
        tag.putByte(StringTable.strings[473], (byte) (this.skullType & 255));
        tag.putByte(StringTable.strings[474], (byte) (this.skullRotation & 255));
        if (this.playerProfile != null) {
            CompoundTag owner = new CompoundTag();
            owner.putString("Name", this.playerProfile.getName());
            if (this.playerProfile.getId() != null) {
                owner.putString("Id", this.playerProfile.getId().toString());
            }
            tag.put(ConstantStrings.strings[~0x7ed0 & 0x2067], owner);
        }
    }

    @Override
    public void readFromNbt(CompoundTag tag) {
        super.readFromNbt(tag);
        this.skullType = tag.getByte(StringTable.strings[473]);
        this.skullRotation = tag.getByte(StringTable.strings[474]);
        if (this.skullType == 3 && tag.contains(ConstantStrings.strings[~0x7ed0 & 0x2067])) {
            CompoundTag owner = tag.getCompound(ConstantStrings.strings[~0x7ed0 & 0x2067]);
            String id = owner.getString("Id");
            this.playerProfile = new GameProfile(id.isEmpty() ? null : UUID.fromString(id), owner.getString("Name"));
        }
    }

    @Override
    public PacketHandler getUpdatePacket() {
        CompoundTag tag = new CompoundTag();
        this.writeToNbt(tag);
        return new BlockEntityDataPacket(this.position, 4, tag);
    }

    public GameProfile getPlayerProfile() {
        return this.playerProfile;
    }

    public int getSkullType() {
        return this.skullType;
    }

    public int getSkullRotation() {
        return this.skullRotation;
    }

    public void setSkullType(int type) {
        this.skullType = type;
        this.playerProfile = null;
    }

    public void setPlayerProfile(GameProfile profile) {
        this.skullType = 3;
        this.playerProfile = profile;
        this.playerProfile = updateGameProfile(profile);
        this.onLoad();
    }

    public void setSkullRotation(int rotation) {
        this.skullRotation = rotation;
    }

    /**
     * Completes a profile known only by name from the server's profile cache; without a server,
     * or for an unknown name, the profile comes back as given.
     */
    public static GameProfile updateGameProfile(GameProfile profile) {
        if (profile == null || profile.getName() == null || profile.getName().isEmpty() || profile.getId() != null) {
            return profile;
        }
        GameServer server = GameServer.getInstance();
        if (server == null) {
            return profile;
        }
        GameProfile cached = server.getSaveHandler().getProfileByName(profile.getName());
        return cached == null ? profile : cached;
    }
}
