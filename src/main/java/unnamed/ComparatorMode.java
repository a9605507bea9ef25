package unnamed;

/** A comparator either passes its rear signal on, or subtracts the strongest side signal from it. */
public enum ComparatorMode implements Named {
	COMPARE("compare"), SUBTRACT("subtract");

	private final String name;

	ComparatorMode(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return this.name;
	}

	@Override
	public String getName() {
		return this.name;
	}
}
