package app.call.ui;

public class WsRtcSignalingHandler implements WsChannelEvents.Listener {

    public final WsRtcClient client;

    public WsRtcSignalingHandler(WsRtcClient client) {

        this.client = client;
    }
}
