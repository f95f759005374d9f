/*
 * Contract through which offer events are passed on as variadic argument lists.
 */
package app.offer;

public interface AppOfferCallback {

	/**
	 * 分发web函数
	 */
	void dispatch(Object... args);
}
