/*
 * Crash-report detail for the int that the block at the owner's position returns from getExpDrop.
 * A negative value is shown as a fixed text around the number. Otherwise the number is formatted
 * together with its binary digits, which pass through a pattern and a character replacement.
 */
package unnamed;

import java.util.concurrent.Callable;

class LightLevelDetail implements Callable {
	final BlockEntityBase blockEntity;

	LightLevelDetail (BlockEntityBase owner) {
		blockEntity = owner;
	}

	@Override
	public Object call() {
		return describeLightLevel();
	}

	public String describeLightLevel() {
		BlockState iblockstate = blockEntity.world.getBlockState(blockEntity.position);
		int i = iblockstate.getBlock().getExpDrop(iblockstate);
		if (i < 0) {
			return CrashStrings.strings[0x13b3 & 0xbbb] + i + SharedStrings.strings[0x296 & 0x111f];
		} else {
			String s = String.format(CrashStrings.strings[0x7fd & 0x23b4], Integer.toBinaryString(i)).replace(CommonStrings.strings[0x19f & 0x1b9f], SharedStrings.strings[0xbde & 0x6096]);
			return String.format(CrashStrings.strings[0x23ff & 0x3b5], i, s);
		} 
	}
}
