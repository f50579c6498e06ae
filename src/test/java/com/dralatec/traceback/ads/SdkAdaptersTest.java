package com.dralatec.traceback.ads;

import static com.dralatec.traceback.ads.DralatecTracebackImplTest.waitFor;
import static org.junit.Assert.assertEquals;

import com.dralatec.backend.Backend;
import com.dralatec.traceback.IAgent;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkAdaptersTest {

    private Backend backend;
    private DralatecTracebackImpl sdk;

    @Before
    public void start() throws Exception {
        backend = Backend.start();
        sdk = new DralatecTracebackImpl();
        sdk.start(RuntimeEnvironment.getApplication(), DralatecTracebackImplTest.settings(backend.getPort()), null, null);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /** Each record: its key, and its status, or its phase while it has none; then the placement's label. */
    private static List<String> records(AdManager manager) {
        List<String> records = new ArrayList<>();
        JSONObject ads = manager.getAdsJson().optJSONObject("ads");
        for (Iterator<String> keys = ads.keys(); keys.hasNext(); ) {
            String key = keys.next();
            JSONObject record = ads.optJSONObject(key);
            records.add(key + " " + record.opt(record.has("status") ? "status" : "phase") + " " + record.optString("label"));
        }
        return records;
    }

    private static boolean settled(AdManager manager, int count) {
        List<String> records = records(manager);
        return records.size() == count && !records.toString().contains(" 1 ");
    }

    @Test
    public void eachAdSdkTheAppHoldsGetsItsBridgeConnectedToItsPlacementConfigOrARecordWhenItHasNone() throws Exception {
        waitFor(() -> sdk.getAdManager() != null && settled(sdk.getAdManager(), 23));
        assertEquals("[adcolony LOADED AdColony, unity LOADED Unity Ads, com.unity3d.ads2.UnityAds SUCCESS ,"
                + " com.apptracker.android.track.AppTracker SUCCESS , facebook LOADED Facebook Audience Network,"
                + " com.upsight.mediation.FuseSDK SUCCESS , fyber LOADED Fyber, inmobi LOADED InMobi,"
                + " inneractive LOADED Inneractive, ironsource LOADED IronSource,"
                + " com.mediabrix.android.service.MediaBrixService SUCCESS , mopub LOADED MoPub,"
                + " lifestreet LOADED LifeStreet, tapjoy LOADED Tapjoy, vungle LOADED Vungle, heyzap LOADED Heyzap,"
                + " aerserv LOADED AerServ, applovin LOADED AppLovin, hyprmx LOADED HyprMX, amazon LOADED Amazon,"
                + " admob LOADED Google Mobile Ads, flurry LOADED Flurry, presage LOADED Presage]",
                records(sdk.getAdManager()).toString());
    }

    @Test
    public void anAdapterWhoseSdkClassTheAppLacksIsSkippedForTheNextOfItsSdk() throws Exception {
        final SdkAdapter api = new ServiceFactories.ApiClientFactory();
        SdkAdapter absent = new SdkAdapter() {
            @Override
            public String getName() {
                return api.getName();
            }

            @Override
            public Class getSdkClass() {
                throw new NoClassDefFoundError("com/vungle/warren/VungleApiClient");
            }

            @Override
            public Keys.PrimaryDecoder getConfig() {
                return api.getConfig();
            }

            @Override
            public ScriptBridge createBridge(IAgent agent) {
                return api.createBridge(agent);
            }

            @Override
            public String getSdkKey() {
                return api.getSdkKey();
            }
        };
        AdManager manager = new AdManager(RuntimeEnvironment.getApplication(), sdk,
                new AdEventTracker(RuntimeEnvironment.getApplication(), sdk.getConnectorHandler(), sdk.getSessionTracker()),
                Arrays.<SdkAdapter>asList(absent, new ServiceFactories.NetworkClientFactory()));
        manager.start(() -> { });
        waitFor(() -> settled(manager, 1));
        assertEquals("[vungle LOADED Vungle 6 (network client)]", records(manager).toString());
        assertEquals("{}", manager.getAdStringsJson().getJSONObject("adErrors").toString());
    }

    @Test
    public void inMobisAndInneractivesProbesPickTheirBridgeByWhatTheAppHolds() throws Exception {
        assertEquals(InMobiAdapterBase.InMobiFallbackAdapter.class, new InMobiAdapter().createBridge(sdk).getClass());
        assertEquals(InMobiAdapterBase.class.getName(),
                bridgeInAnAppLacking(InMobiAdapter.class, "com.inmobi.ads.InMobiInterstitial$InterstitialAdListener2"));
        assertEquals(InneractiveBridges.InneractiveAdapter.class,
                new InneractiveAdapters.FyberInneractiveAdapter().createBridge(sdk).getClass());
        assertEquals(InneractiveBridges.InneractiveFallbackAdapter.class.getName(),
                bridgeInAnAppLacking(InneractiveAdapters.FyberInneractiveAdapter.class,
                        "com.fyber.inneractive.sdk.ui.IArichMediaVideoView$BaseVideoViewListener"));
    }

    /** The class of the bridge that the adapter creates when the SDK's classes are loaded anew without {@code lacking}. */
    private static String bridgeInAnAppLacking(Class<?> adapter, String lacking) throws Exception {
        ClassLoader app = SdkAdaptersTest.class.getClassLoader();
        ClassLoader loader = new ClassLoader(app) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (name.equals(lacking)) {
                    throw new ClassNotFoundException(name);
                }
                if (!name.startsWith("com.dralatec.traceback.ads.")) {
                    return super.loadClass(name, resolve);
                }
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded != null) {
                        return loaded;
                    }
                    try (InputStream in = app.getResourceAsStream(name.replace('.', '/') + ".class")) {
                        byte[] bytes = in.readAllBytes();
                        return defineClass(name, bytes, 0, bytes.length);
                    } catch (IOException e) {
                        throw new ClassNotFoundException(name, e);
                    }
                }
            }
        };
        Class<?> anew = loader.loadClass(adapter.getName());
        return anew.getMethod("createBridge", IAgent.class).invoke(anew.getConstructor().newInstance(), (Object) null)
                .getClass().getName();
    }
}
