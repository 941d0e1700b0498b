// Stand-in for the host app's plug-in bridge, which the host hands in.
package com.mycomm.IProtocol.bridge;

public interface IPlugin {
    String PluginID();

    void installPlugin();

    void uninstallPlugin();

    Object runPlugin(String logTag, Object context, Object data);
}
