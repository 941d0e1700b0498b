// Stand-in for the host app's plug-in bridge, which the host hands in.
package com.mycomm.IProtocol.bridge;

public interface PluginCallBack {
}
