/*
 * Reached through ReflectiveLoader's offset 0 and built with two arguments that the constructor
 * ignores. An IOException from binding the proxy reaches the caller of ˏ().
 */
package com.welnelin.opentun;

import java.io.IOException;

import app.ads.ProxyTunnel;

/**
 * MainActivity's starter: ˏ() starts the local proxy, ProxyTunnel.instance. The proxy runs once
 * per process, so a later activity's call leaves the running one as it is.
 */
public class ProxyStarter {

	public ProxyStarter(MainActivity activity, MainActivity$4 unused) {
	}

	public void ˏ() throws IOException {
		ProxyTunnel.instance.start();
	}
}
