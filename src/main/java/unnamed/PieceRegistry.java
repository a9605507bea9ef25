/*
 * Maps string ids to structure start and piece classes in both directions, so starts and pieces
 * can be saved by id and rebuilt from a tag. The static block creates all four maps, then
 * registers the start types and calls the piece groups' registration. Loading looks up the id,
 * builds the class through its no-argument constructor and lets the new instance read the rest of
 * the tag.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PieceRegistry {

	  private static final Logger logger = LogManager.getLogger();
	  private static final Map<String, Class<? extends StructurePiece>> pieceIdToClass;
	  private static final Map<Class<? extends StructurePiece>, String> classToPieceId;
	  private static final Map<String, Class<? extends StartBase>> startIdToClass;
	  private static final Map<Class<? extends StartBase>, String> classToStartId;

	  /**
	   * Registering an id again replaces its class, but the old class keeps its reverse entry.
	   */
	  private static void registerStart(Class<? extends StartBase> class_, String string) {
	    
		startIdToClass.put(string, class_);
	    classToStartId.put(class_, string);
	  }

	  static void registerPiece(Class<? extends StructurePiece> class_, String string) {
	    pieceIdToClass.put(string, class_);
	    classToPieceId.put(class_, string);
	  }
	  
	  /**
	   * The lookup uses the exact runtime class, so an unregistered subclass of a registered type
	   * gives null.
	   */
	  public static String getStartId(StartBase structureStart) {
	    return classToStartId.get(structureStart.getClass());
	  }

	  public static String getPieceId(StructurePiece structurePiece) {
	    return classToPieceId.get(structurePiece.getClass());
	  }
	  
	  /**
	   * Returns null when the id is unknown or instantiation throws. A thrown failure is logged
	   * twice: once with the stack trace, and again in the null branch.
	   */
	  public static StartBase loadStart(CompoundTag compoundTag, World world) {
		    StartBase start = null;

		    try {
		      Class<? extends StartBase> structureStartClass = (Class<? extends StartBase>)startIdToClass.get(compoundTag.getString(Strings3.strings[~0x4c20 & 0xbb7])); 
		      if (structureStartClass != null) {
		        start = structureStartClass.newInstance();
		      }
		    } catch (Exception exception) {
		      logger.warn(ConstantStrings.strings[0x1f37 & 0x373] + compoundTag.getString(Strings3.strings[0x3bd7 & ~0x3c68]));
		      exception.printStackTrace();
		    } 
		    if (start != null) {
		      start.loadFromTag(world, compoundTag);
		    } else {
		      logger.warn(ConstantStrings.strings[~0x7cc9 & 0x1bbc] + compoundTag.getString(Strings3.strings[0x43d7 & ~0x5860]));
		    } 

		    return start;
		  }

	  /**
	   * Follows the same flow as loadStart, but ends in readFromTag.
	   */
	  public static StructurePiece loadPiece(CompoundTag compoundTag, World world) {
	    StructurePiece piece = null;

	    try {
	      Class<? extends StructurePiece> structurePieceClass = (Class<? extends StructurePiece>)pieceIdToClass.get(compoundTag.getString(Strings3.strings[0x4797 & ~0x7408])); 
	      if (structurePieceClass != null) {
	        piece = structurePieceClass.newInstance();
	      }
	    } catch (Exception exception) {
	      logger.warn(ConstantStrings.strings[~0x38ca & 0x2bbd] + compoundTag.getString(Strings3.strings[0x53d7 & ~0x5c68]));
	      exception.printStackTrace();
	    } 
	    if (piece != null) {
	      piece.readFromTag(world, compoundTag);
	    } else {
	      logger.warn(ConstantStrings.strings[0x376 & ~0x74c1] + compoundTag.getString(Strings3.strings[0x17b7 & ~0x1c20]));
	    } 

	    return piece;
	  }
	
	/**
	 * The maps must exist before any register call, and the static fields are assigned only here.
	 */
	static
	{
		startIdToClass = Maps.newHashMap();
	    classToStartId = Maps.newHashMap();
		pieceIdToClass = Maps.newHashMap();
		classToPieceId = Maps.newHashMap();
		registerStart(StartPiece.class, ConstantStrings.strings[0x377 & 0xf3f]);
		registerStart(AssembledStart.class, ConstantStrings.strings[0x433e & 0x338]);
		
		registerStart(ComponentStart.class, StringTableE.strings[0x27f & ~0x7ec4]);
		
		registerStart(SectionStart.class, Strings3.strings[~0x1c58 & 0x15e7]);
		registerStart(FeatureStart.class, StringTable5.strings[0x1c2 & 0x14c6]);
		registerStart(CompoundStart.class, ConstantStrings.strings[0x2e2 & 0xaaf]);

	    CorridorPieces.registerPieces();
	    PieceGenerator.registerPieces();
	    RoomPieces.registerComponents();
	    StructurePieces.registerPieces();
	    
		FeaturePieces.registerPieces();
		CompoundPieces.registerPieces();
	}
}
