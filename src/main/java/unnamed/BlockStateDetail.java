/*
 * Crash-report detail that formats the id, unlocalized name and canonical class name of the block
 * at the owner's position. It reads the owner's world and position fields directly. If formatting
 * throws, it falls back to a fixed text followed by the id.
 */
package unnamed;

import java.util.concurrent.Callable;

class BlockStateDetail implements Callable {
	final BlockEntityBase blockEntity;

	BlockStateDetail (BlockEntityBase owner) {
		blockEntity = owner;
	}

	@Override
	public Object call() {
		return describeBlockState();
	}

	public String describeBlockState() {
		int i = Block2.getIdFromBlock(blockEntity.world.getBlockState(blockEntity.position).getBlock());
		try {
			return String.format(CrashStrings.strings[0x13f6 & 0x63b6], i, Block2.getBlockById(i).getUnlocalizedName(), Block2.getBlockById(i).getClass().getCanonicalName());
		} catch (Throwable throwable) {
			return CrashStrings.strings[0x13bf & 0x43f7] + i;
		}
	}
}
