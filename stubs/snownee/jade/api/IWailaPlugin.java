// Stand-in for Jade's IWailaPlugin: registers a plug-in's providers.
package snownee.jade.api;

public interface IWailaPlugin {
    void register(IWailaCommonRegistration registration);

    void registerClient(IWailaClientRegistration registration);
}
