package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.lifestreet.android.lsmsdk.SlotController;

import java.util.Collections;
import java.util.Map;

/** The bridge to LifeStreet: its scripts name the SDK's class `@SlotController`. */
public final class SlotControllerHandle extends ScriptBridge {

    public SlotControllerHandle(String name, IAgent agent) {
        super(name, agent);
    }

    @Override
    Class findClass(String name) {
        return "SlotController".equals(name) ? SlotController.class : null;
    }

    @Override
    Map<String, Handler> createHandlers() {
        return Collections.emptyMap();
    }
}
