/*
 * Callback that SimpleContainer.onLoad calls on each registered listener after a change.
 */
package unnamed;

public interface ContainerChangeListener {

	void onContainerChanged(SimpleContainer container);
	
}
