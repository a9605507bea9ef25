package unnamed;

/**
 * Immutable snapshot of a GeneratorSettingsBuilder. The constructor is package-private, so
 * instances come from that builder. Every field is final and must be assigned in the constructor,
 * so a new setting needs a builder field and an assignment there or the class will not compile.
 */
public class GeneratorSettings {

	public final int genSetting01;
	public final int genSetting02;
	public final int genSetting03;
	public final int genSetting04;
	public final int genSetting05;
	public final int genSetting06;
	public final float genSetting07;
	public final boolean genSetting08;
	public final int genSetting09;
	public final boolean genSetting10;
	public final int genSetting11;
	public final float genSetting12;
	public final int genSetting13;
	public final int genSetting14;
	public final int genSetting15;
	public final int genSetting16;
	public final int genSetting17;
	public final int genSetting18;
	public final int genSetting19;
	public final int genSetting20;
	public final int genSetting21;
	public final int genSetting22;
	public final float genSetting23;
	public final int genSetting24;
	public final int genSetting25;
	public final boolean genSetting26;
	public final int genSetting27;
	public final float genSetting28;
	public final int genSetting29;
	public final int genSetting30;
	public final boolean genSetting31;
	public final int genSetting32;
	public final int genSetting33;
	public final float genSetting34;
	public final int genSetting35;
	public final int genSetting36;
	public final float genSetting37;
	public final int genSetting38;
	public final boolean genSetting39;
	public final int genSetting40;
	public final int genSetting41;
	public final int genSetting42;
	public final float genSetting43;
	public final int genSetting44;
	public final int genSetting45;
	public final int genSetting46;
	public final int genSetting47;
	public final int genSetting48;
	public final float genSetting49;
	public final int genSetting50;
	public final int genSetting51;
	public final int genSetting52;
	public final boolean genSetting53;
	public final int genSetting54;
	public final int genSetting55;
	public final float genSetting56;
	public final int genSetting57;
	public final int genSetting58;
	public final boolean genSetting59;
	public final boolean genSetting60;
	public final float genSetting61;
	public final boolean genSetting62;
	public final int genSetting63;
	public final int genSetting64;
	public final int genSetting65;
	public final float genSetting66;
	public final boolean genSetting67;
	public final int genSetting68;
	public final float genSetting69;
	public final int genSetting70;
	public final int genSetting71;
	public final float genSetting72;
	public final boolean genSetting73;
	public final float genSetting74;
	public final int genSetting75;
	public final float genSetting76;
	public final float genSetting77;
	public final int genSetting78;

	/**
	 * Each field is a plain read from the builder, so the assignment order has no effect. A null
	 * builder throws NullPointerException on the first read. Later changes to the builder do not
	 * reach an instance already built.
	 */
	GeneratorSettings(final GeneratorSettingsBuilder builder) {
		this.genSetting34 = builder.genSetting34;
		this.genSetting66 = builder.genSetting66;
		this.genSetting07 = builder.genSetting07;
		this.genSetting56 = builder.genSetting56;
		this.genSetting23 = builder.genSetting23;
		this.genSetting12 = builder.genSetting12;
		this.genSetting61 = builder.genSetting61;
		this.genSetting69 = builder.genSetting69;
		this.genSetting43 = builder.genSetting43;
		this.genSetting76 = builder.genSetting76;
		this.genSetting77 = builder.genSetting77;
		this.genSetting72 = builder.genSetting72;
		this.genSetting49 = builder.genSetting49;
		this.genSetting28 = builder.genSetting79;
		this.genSetting37 = builder.genSetting37;
		this.genSetting74 = builder.genSetting74;
		this.genSetting24 = builder.genSetting24;
		this.genSetting08 = builder.genSetting08;
		this.genSetting53 = builder.genSetting53;
		this.genSetting52 = builder.genSetting52;
		this.genSetting31 = builder.genSetting31;
		this.genSetting10 = builder.genSetting10;
		this.genSetting62 = builder.genSetting62;
		this.genSetting39 = builder.genSetting39;
		this.genSetting60 = builder.genSetting60;
		this.genSetting67 = builder.genSetting67;
		this.genSetting73 = builder.genSetting73;
		this.genSetting29 = builder.genSetting29;
		this.genSetting59 = builder.genSetting59;
		this.genSetting45 = builder.genSetting45;
		this.genSetting26 = builder.genSetting26;
		this.genSetting16 = builder.genSetting16;
		this.genSetting21 = builder.genSetting21;
		this.genSetting57 = builder.genSetting57;
		this.genSetting09 = builder.genSetting09;
		this.genSetting44 = builder.genSetting44;
		this.genSetting06 = builder.genSetting06;
		this.genSetting71 = builder.genSetting71;
		this.genSetting14 = builder.genSetting14;
		this.genSetting25 = builder.genSetting25;
		this.genSetting11 = builder.genSetting11;
		this.genSetting63 = builder.genSetting63;
		this.genSetting18 = builder.genSetting18;
		this.genSetting55 = builder.genSetting55;
		this.genSetting38 = builder.genSetting38;
		this.genSetting36 = builder.genSetting36;
		this.genSetting41 = builder.genSetting41;
		this.genSetting19 = builder.genSetting19;
		this.genSetting50 = builder.genSetting50;
		this.genSetting35 = builder.genSetting35;
		this.genSetting17 = builder.genSetting17;
		this.genSetting04 = builder.genSetting04;
		this.genSetting58 = builder.genSetting58;
		this.genSetting64 = builder.genSetting64;
		this.genSetting20 = builder.genSetting20;
		this.genSetting22 = builder.genSetting22;
		this.genSetting47 = builder.genSetting47;
		this.genSetting13 = builder.genSetting13;
		this.genSetting78 = builder.genSetting78;
		this.genSetting46 = builder.genSetting46;
		this.genSetting15 = builder.genSetting15;
		this.genSetting70 = builder.genSetting70;
		this.genSetting51 = builder.genSetting51;
		this.genSetting05 = builder.genSetting05;
		this.genSetting30 = builder.genSetting30;
		this.genSetting27 = builder.genSetting27;
		this.genSetting40 = builder.genSetting40;
		this.genSetting02 = builder.genSetting02;
		this.genSetting54 = builder.genSetting54;
		this.genSetting33 = builder.genSetting33;
		this.genSetting48 = builder.genSetting48;
		this.genSetting03 = builder.genSetting03;
		this.genSetting42 = builder.genSetting42;
		this.genSetting01 = builder.genSetting01;
		this.genSetting32 = builder.genSetting32;
		this.genSetting68 = builder.genSetting68;
		this.genSetting75 = builder.genSetting75;
		this.genSetting65 = builder.genSetting65;
	}
}
