/*
 * Action hook that TabManager.notifyCallback invokes, passing the manager itself.
 */
package unnamed;

public interface ScreenCallback
{
	void onAction(TabManager tabManager);
}
