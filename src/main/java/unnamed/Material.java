/*
 * Block materials, each a map color plus flags for solidity, blocking, flammability, pushing and a
 * mobility code. Constants are built during class loading by chaining setters that return this on
 * a new instance. Subclasses override canPlaceSolid, isOpaque, isPrimary and isReplaceable, and
 * the derived queries isBlocking, blocksMovement, isLiquid and isTranslucent read those overrides,
 * so a subclass change reaches them too.
 */
package unnamed;

public class Material {
	
	
	public static final Material EMPTY = new PushableNonOpaque(MapColor.TRANSPARENT);
	public static final Material BRIGHT = new Material(MapColor.LIGHT_GREEN);
	public static final Material SOIL_LIKE = new Material(MapColor.SAND);
	/**
	 * clearNoSolid is private, so noSolidFlag can only be set by initializers in this class, never
	 * by a subclass.
	 */
	public static final Material ORGANIC = new NoPrimaryMaterial(MapColor.SNOW_WHITE).setPushable().clearNoSolid().clearSolid().setMobile();
	public static final Material WOOD_LIKE = new Material(MapColor.YELLOW);
	public static final Material PLANT_DENSE = new Material(MapColor.PALE_PURPLE);
	public static final Material AIR_LIKE = new PushableNonOpaque(MapColor.TRANSPARENT).setMobile();
	public static final Material SOLID_DIRT = new Material(MapColor.TRANSPARENT).setMobile();
	public static final Material PLANT_LIKE = new NonOpaqueMaterial(MapColor.TRANSPARENT).setImmobile();
	public static final Material LEAF = new Material(MapColor.BROWN_WOOD).setFlammable();
	public static final Material GLASS_LIKE = new ClearMaterial(MapColor.SILVER).clearSolid().setMobile();
	public static final Material PORTAL_AIR = new Material(MapColor.TRANSPARENT).clearNoSolid().noop();
	public static final Material SOLID_GRASS = new Material(MapColor.LIGHT_BLUE).noop();
	public static final Material CLOTH_LIKE = new NoPrimaryMaterial(MapColor.SILVER).setFlammable();
	public static final Material STONE_HARD = new Material(MapColor.DARK_GRAY).clearSolid();
	public static final Material ROCK_DARK = new Material(MapColor.DARK_GREEN).setFlammable().clearNoSolid().setMobile();
	public static final Material SOLID_DARK = new Material(MapColor.DARK_GREEN).clearNoSolid().setMobile();
	public static final Material TNT_LIKE = new Material(MapColor.RED).setFlammable().clearNoSolid();
	public static final Material GLASS_NONSOLID = new Material(MapColor.DARK_GREEN).setMobile();
	public static final Material CLAY_LIKE = new Material(MapColor.PURPLE);
	public static final Material SNOW_LIKE = new Material(MapColor.SNOW_WHITE).clearSolid();
	public static final Material ICE_LIKE = new Material(MapColor.LIGHT_GRAY).clearSolid().setImmobile();
	public static final Material FIRE_LIKE = new ReplaceableMaterial(MapColor.NAVY).setMobile();
	public static final Material WATER_LIKE = new Material(MapColor.LIGHT_GRAY).clearSolid();
	public static final Material DIRT_LIKE = new Material(MapColor.LIGHT_BLUE).clearNoSolid().noop();
	public static final Material NO_SOLID_AIR = new Material(MapColor.TRANSPARENT).noop();
	public static final Material ROCK_PASSABLE = new NoPrimaryMaterial(MapColor.TRANSPARENT).setMobile();
	public static final Material SPONGE = new NoPrimaryMaterial(MapColor.DARK_GREEN).setFlammable().setMobile().setPushable();
	public static final Material LIQUID_AIR = new Material(MapColor.TRANSPARENT).clearSolid().setImmobile();
	public static final Material SOLID_DARK_FLOOR = new Material(MapColor.DARK_GREEN).setMobile();
	public static final Material DARK_GREEN_MOBILE = new Material(MapColor.DARK_GREEN).setMobile();
	public static final Material CARPET = new Material(MapColor.DARK_GRAY).setImmobile();
	public static final Material METAL_LIKE = new ReplaceableMaterial(MapColor.RED).setMobile();
	public static final Material FLAMMABLE_CLOTH = new Material(MapColor.SILVER).setFlammable();
	public static final Material WEB_LIKE = new NoPrimaryMaterial(MapColor.DARK_GREEN).setMobile();
	private boolean flammable;
	/**
	 * 0 by default, 1 after setMobile, 2 after setImmobile; if a chain calls both, the later call
	 * wins.
	 */
	private int mobility;
	private boolean noSolidFlag;
	private final MapColor color;
	private boolean solid;
	private boolean pushable;
	
	
	/**
	 * solid starts true in the constructor, and this is the only way to turn it off.
	 */
	protected Material clearSolid() {
		this.solid = false;
		return this;
	}
	
	public boolean isReplaceable() {
		return false;
	}
	
	protected Material setImmobile() {
		this.mobility = 2;
		return this;
	}
	
	public MapColor getColor() {
		return this.color;
	}
	
	public boolean isPrimary() {
		return true;
	}
	
	public boolean isSolid() {
		return this.solid;
	}
	
	/**
	 * Returns this with no field changed, so a chain that calls it configures nothing extra.
	 */
	protected Material noop() {
		return this;
	}
	
	/**
	 * Every material starts solid, with mobility 0 and the other flags false.
	 */
	public Material(MapColor mapColorIn) {
		this.solid = true;
		this.color = mapColorIn;
	}
	
	public Material setPushable() {
		this.pushable = true;
		return this;
	}
	
	protected Material setFlammable() {
		this.flammable = true;
		return this;
	}
	
	public int getMobility() {
		return this.mobility;
	}
	
	public boolean isFlammable() {
		return this.flammable;
	}
	
	public boolean canPlaceSolid() {
		return true;
	}
	
	public boolean isOpaque() {
		return true;
	}
	
	public boolean isPushable() {
		return this.pushable;
	}
	
	/**
	 * True only when noSolidFlag is unset and canPlaceSolid holds: LEAF is blocking, TNT_LIKE is
	 * not because its chain calls clearNoSolid, and GLASS_LIKE is not because ClearMaterial
	 * refuses solids.
	 */
	public boolean isBlocking() {
		return !this.noSolidFlag && this.canPlaceSolid();
	}
	
	protected Material setMobile() {
		this.mobility = 1;
		return this;
	}
	
	private Material clearNoSolid() {
		this.noSolidFlag = true;
		return this;
	}

	/** Callers read some materials under these names. */
	public static final Material AIR = EMPTY, ELECTRIC_AIR = PORTAL_AIR, cobweb = METAL_LIKE, water = FIRE_LIKE, WOOD = LEAF, LEAVES = ROCK_DARK,
			SAND_LIKE = DARK_GREEN_MOBILE, DARK_FLOOR = SOLID_DARK_FLOOR, UNSUPPORTING = DIRT_LIKE;

	public boolean blocksMovement() {
		return this.canPlaceSolid();
	}

	/**
	 * Among the constants here only FIRE_LIKE and METAL_LIKE, both ReplaceableMaterial, answer
	 * true.
	 */
	public boolean isLiquid() {
		return this.isReplaceable();
	}

	/**
	 * Gives the same answer as isOpaque: false for the non-opaque subclasses, true for the rest.
	 */
	public boolean isTranslucent() {
		return this.isOpaque();
	}
}
