/*
 * Part of the shop server stand-in (the app's shop web service can't be had): one method of the
 * service, or one page. See ShopServer for what the returned value becomes.
 */
package stubserver;

public interface Method {
	Object handle(Call c) throws Exception;
}
