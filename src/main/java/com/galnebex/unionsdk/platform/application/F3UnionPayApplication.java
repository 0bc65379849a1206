/*
 * Application subclass whose onCreate only defers to the base class startup.
 */
package com.galnebex.unionsdk.platform.application;

public class F3UnionPayApplication extends F3BaseApplication {

	@Override
	public void onCreate() {
		super.onCreate();

	}
}
