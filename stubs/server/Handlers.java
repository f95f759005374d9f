// Part of the replacement backend (see BackendServer): registers each area's handler, one line each.
package server;

final class Handlers {
    private Handlers() {
    }

    static void registerAll() {
        BackendServer.register("ad_config/", new AdHandler());
        BackgroundHandler.registerAll();
        BackendServer.register("download/", new DownloadHandler());
        BackendServer.register("whale-", new BaseHandler());
        BackendServer.register("scenead_activity_service/", new AldabexHandler());
        AccountHandler.registerAll();
        BackendServer.register("static/tab_", new StartHandler());
        BackendServer.register("sa", new SensorsHandler());
    }
}
