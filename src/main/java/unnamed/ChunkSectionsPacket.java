/*
 * Reports several block changes within one chunk column. Each BlockChangeRecord keeps a reference
 * back to this packet and reads chunkPos from it to rebuild world positions, so chunkPos is set
 * before any record is made. On the wire it is the chunk x and z, a varint count, then per record
 * its packed position short and state index.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ChunkSectionsPacket implements PacketHandler {


	private BlockChangeRecord[] sections;
	/**
	 * Package-private so BlockChangeRecord can read it.
	 */
	ChunkPos chunkPos;

	/**
	 * size must not exceed shorts.length; each record looks up the column's current state at its
	 * position.
	 */
	public ChunkSectionsPacket(int size, short[] shorts, ChunkColumn column) {
		chunkPos = new ChunkPos(column.xPos, column.zPos);
		sections = new BlockChangeRecord[size];
		for (int i = 0; i < sections.length; i++) {
			sections[i] = new BlockChangeRecord(this, shorts[i], column);
		}
	}
	
	public ChunkSectionsPacket() {
	}

	@Override
	public void setPacketListener(PacketBuffer buffer) {
		buffer.writeInt(chunkPos.chunkX);
		buffer.writeInt(chunkPos.chunkZ);
		buffer.writeVarInt(sections.length);
		for (BlockChangeRecord entry : sections) {
			buffer.writeShort(entry.getPackedPos());
			buffer.writeVarInt(Block2.STATE_ID_MAP.indexOf(entry.getState()));
		}

	}

	public BlockChangeRecord[] getSections() {
		return sections;
	}

	@Override
	public void sendPacket(Visitor visitor) {
		accept((ClientPacketHandler) visitor);		
	}

	public void accept(ClientPacketHandler clientPacketHandler) {
		clientPacketHandler.handle(this);		
	}

	@Override
	public void handleIncoming(PacketBuffer buffer) {
		chunkPos = new ChunkPos(buffer.readInt(), buffer.readInt());
		int count = buffer.readVarInt();
		List<BlockChangeRecord> records = new ArrayList<BlockChangeRecord>();
		for (int i = 0; i < count; i++) {
			// The state comes straight from the id map, so no column lookup is needed.
			records.add(new BlockChangeRecord(this, buffer.readShort(), (BlockState) Block2.STATE_ID_MAP.get(buffer.readVarInt())));
		}
		sections = records.toArray(new BlockChangeRecord[0]);
	}

}
