package com.dralatec.keeva;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeevaTest {

    @Test
    public void queriesAndCountsByPrefix() {
        Keeva keeva = new Keeva(RuntimeEnvironment.getApplication(), "key", "table");
        keeva.putForNonEncryptedKey("event/1", "a");
        keeva.putForNonEncryptedKey("event/2", "b");
        keeva.putForNonEncryptedKey("config/x", "c");
        keeva.removeForNonEncryptedKey("event/2");

        HashMap<String, String> events = keeva.getForNonEncryptedQuery("event/");
        assertEquals(1, events.size());
        assertEquals("a", events.get("event/1"));
        assertEquals(1, keeva.countForNonEncryptedQuery("event/"));
        assertEquals(1, keeva.getForNonEncryptedQuery("", 1).size());
        assertEquals("c", keeva.getForNonEncryptedKey("config/x"));
    }
}
