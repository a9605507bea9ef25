/*
 * Crash-report detail that joins the owner's registered id from BlockEntityBase.classToId with its
 * canonical class name. An unregistered class shows null as its id.
 */
package unnamed;

import java.util.concurrent.Callable;

class RegistryNameDetail implements Callable {
	final BlockEntityBase blockEntity;

	RegistryNameDetail (BlockEntityBase owner) {
		blockEntity = owner;
	}

	@Override
	public Object call() {
		return describeRegistryName();
	}

	public String describeRegistryName() {
		return BlockEntityBase.classToId.get(blockEntity.getClass()) + CrashStrings.strings[0x17f9 & 0x3ba] + blockEntity.getClass().getCanonicalName();
	}
}
