// Stand-in for Jade's IPluginConfig: the plug-in's settings, none here.
package snownee.jade.api.config;

public interface IPluginConfig {
}
