package com.dralatec.traceback.ads;

import com.dralatec.traceback.LocalEvent;

import org.json.JSONObject;

// Hands the broadcast receiver to the wrapped event and delivers the event on the connector handler.
final class ConnectorLocalEvent extends LocalEvent {
    private BaseAdsEventHandler owner;
    final LocalEvent event;

    ConnectorLocalEvent(BaseAdsEventHandler owner, LocalEvent event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void onEvent(JSONObject jData, Object... params) {
        this.event.setBroadcastReceiver(getBroadcastReceiver());
        this.owner.getAgent().getConnectorHandler().post(new LocalEventTask(this, jData, params));
    }
}
