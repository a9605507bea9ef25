/*
 * A Callable whose result is the text "true" or "false" for the stack's isFoil flag; call
 * delegates to asString.
 */
package unnamed;

import java.util.concurrent.Callable;

class StackGlintCallable implements Callable {
	
	final ItemModelRenderer context;
	final ItemStack source;
	
	@Override
	public Object call() {
		return asString();
	}
	
	StackGlintCallable(ItemModelRenderer context, ItemStack source) {
		this.context = context;
		this.source = source;
	}
	
	public String asString() {
		return String.valueOf(source.isFoil());
	}

}
