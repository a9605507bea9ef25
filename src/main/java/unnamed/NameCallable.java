package unnamed;

import java.util.concurrent.Callable;

class NameCallable implements Callable {
	
	final ItemModelRenderer context;
	final ItemStack source;
	
	@Override
	public Object call() {
		return asString();
	}
	
	NameCallable(ItemModelRenderer context, ItemStack source) {
		this.context = context;
		this.source = source;
	}
	
	/**
	 * Returns the stack's foil flag as the text "true" or "false".
	 */
	public String asString() {
		return String.valueOf(source.isFoil());
	}

}
