/*
 * Stand-in for the HyprMX SDK, an ad service that can't be reached here. The app's property holds the offers its
 * dashboard added; showing offers opens HyprMXOfferViewerActivity on the next one, which loads the offer's page in its
 * web view, follows a tapped link out of the app, lets the user close the offer once its skip offset has played, and
 * tells the app whether the user finished it.
 */
package com.hyprmx.android.sdk;

import android.content.Context;
import android.content.Intent;

import com.hyprmx.android.sdk.activity.HyprMXOfferViewerActivity;
import com.hyprmx.android.sdk.api.data.Offer;
import com.hyprmx.android.sdk.core.DependencyHolder;

import java.util.ArrayList;
import java.util.List;

public class HyprMXHelper {

    private static HyprMXHelper instance;

    private final Context context;
    private final String distributorId;
    private final String propertyId;
    private final List<Offer> offers = new ArrayList<>();
    private Offer shownOffer;
    private OnOfferFinishedListener finishedListener;

    private HyprMXHelper(Context context, String distributorId, String propertyId) {
        this.context = context;
        this.distributorId = distributorId;
        this.propertyId = propertyId;
    }

    public static HyprMXHelper getInstance(Context context, String distributorId, String propertyId, String userId) {
        instance = new HyprMXHelper(context.getApplicationContext(), distributorId, propertyId);
        DependencyHolder.INSTANCE.initialize(distributorId);
        return instance;
    }

    public static HyprMXHelper getInstance() {
        return instance;
    }

    public String getDistributorId() {
        return distributorId;
    }

    public String getPropertyId() {
        return propertyId;
    }

    /** An offer of the property, which the ad service's dashboard adds. */
    public void addOffer(String type, String title, int rewardQuantity, String rewardText) {
        offers.add(new Offer(offers.size() + 1, type, title, rewardQuantity, rewardText));
    }

    /** Opens the next offer; the listener hears whether the user finished it. */
    public void showOffers(OnOfferFinishedListener listener) {
        shownOffer = offers.get(0);
        offers.add(offers.remove(0));
        finishedListener = listener;
        context.startActivity(new Intent(context, HyprMXOfferViewerActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The offer shown last, for its activity. */
    public Offer getShownOffer() {
        return shownOffer;
    }

    /** The listener of the offer shown last, for its activity. */
    public OnOfferFinishedListener getFinishedListener() {
        return finishedListener;
    }

    public interface OnOfferFinishedListener {
        void onOfferCompleted(Offer offer);

        void onOfferCancelled(Offer offer);
    }
}
