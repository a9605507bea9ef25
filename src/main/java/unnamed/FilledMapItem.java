package unnamed;

/**
 * A filled map: its damage value names the map's saved data. While a player holds it, the map
 * draws the terrain around the player and keeps its markers up to date.
 */
public class FilledMapItem extends PacketProvidingItem {

	public FilledMapItem() {
		this.setHidden(true);
	}

	/** The map's data, made for a new map centred on the world spawn when none is saved yet. */
	public MapData getMapData(ItemStack stack, World world) {
		String name = StringTable.strings[0x5b78 & ~0x7887] + stack.getDamage();
		MapData data = (MapData) world.storage.load(MapData.class, name);
		if (data == null && !world.isRemote) {
			stack.setDamage(world.getUniqueDataId(SharedStrings.strings[0x31f9 & 0x3f0]));
			name = StringTable.strings[0x5b78 & ~0x7887] + stack.getDamage();
			data = new MapData(name);
			data.scale = 3;
			data.setOrigin(world.getSpawnPoint().getX(), world.getSpawnPoint().getZ(), data.scale);
			data.dimension = (byte) world.provider.getDimensionId();
			data.activate();
			world.setData(name, data);
		}
		return data;
	}

	/** Draws the columns within the player's view of the map, one pixel per block column at scale 0. */
	public void updateMapData(World world, Entity viewer, MapData data) {
		if (world.provider.getDimensionId() != data.dimension || !(viewer instanceof PlayerEntity)) {
			return;
		}
		int blocksPerPixel = 1 << data.scale;
		int centerX = MathHelper.floor(viewer.posX - data.originX) / blocksPerPixel + 64;
		int centerZ = MathHelper.floor(viewer.posZ - data.originY) / blocksPerPixel + 64;
		int radius = 128 / blocksPerPixel;
		for (int x = Math.max(0, centerX - radius); x < Math.min(128, centerX + radius); ++x) {
			double lastHeight = 0.0D;
			for (int z = Math.max(-1, centerZ - radius - 1); z < Math.min(128, centerZ + radius); ++z) {
				int dx = x - centerX, dz = z - centerZ;
				if (dx * dx + dz * dz >= (radius - 2) * (radius - 2)) {
					continue;
				}
				int worldX = (data.originX / blocksPerPixel + x - 64) * blocksPerPixel;
				int worldZ = (data.originY / blocksPerPixel + z - 64) * blocksPerPixel;
				BlockPos top = world.getHeight(new BlockPos(worldX, 0, worldZ));
				BlockState state = world.getBlockState(top.down());
				double height = top.getY();
				if (z >= 0) {
					int shade = height > lastHeight ? 2 : height < lastHeight ? 0 : 1;
					int color = state.getBlock().getMapColor(state).id * 4 + shade;
					if (data.colors[x + z * 128] != (byte) color) {
						data.colors[x + z * 128] = (byte) color;
						data.markDirty(x, z);
					}
				}
				lastHeight = height;
			}
		}
	}

	/** The map's changes since the last packet, sent to the player who carries it. */
	@Override
	public PacketHandler createPacket(ItemStack stack, World world, PlayerEntity player) {
		return this.getMapData(stack, world).createUpdatePacket(stack, world, player);
	}

	/** Held or carried, the map keeps its markers; held in the hand, it also draws the terrain. */
	@Override
	public void onNeighborChange(ItemStack stack, World world, Entity entity, int slot, boolean selected) {
		if (world.isRemote) {
			return;
		}
		MapData data = this.getMapData(stack, world);
		if (entity instanceof PlayerEntity) {
			data.updateFor((PlayerEntity) entity, stack);
		}
		if (selected) {
			this.updateMapData(world, entity, data);
		}
	}

	/** Taken from the zoom recipe, the map becomes a new map one scale larger, centred for that scale on the old one. */
	@Override
	public void onScheduledTick(ItemStack stack, World world, PlayerEntity player) {
		if (world.isRemote || stack.getTag() == null || !stack.getTag().getBoolean(StringTable.strings[19259 & 443])) {
			return;
		}
		MapData old = this.getMapData(stack, world);
		stack.getTag().remove(StringTable.strings[19259 & 443]);
		stack.setDamage(world.getUniqueDataId(SharedStrings.strings[0x31f9 & 0x3f0]));
		String name = StringTable.strings[0x5b78 & ~0x7887] + stack.getDamage();
		MapData data = new MapData(name);
		data.scale = (byte) Math.min(old.scale + 1, 4);
		data.setOrigin(old.originX, old.originY, data.scale);
		data.dimension = old.dimension;
		data.activate();
		world.setData(name, data);
	}
}
