package com.dralatec.traceback.ads;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

final class ScriptViewEvents extends ViewEventHandler {
    private BaseAdsEventHandler handler;
    private String eventName;

    ScriptViewEvents(BaseAdsEventHandler handler, String eventName) {
        this.handler = handler;
        this.eventName = eventName;
    }

    @Override
    public void onSuccess(JSONObject publisherData, Object adViewObject, Object activityObject) {
        View adView = (View) adViewObject;
        Activity activity = (Activity) activityObject;
        BaseAdsEventHandler.access$6000(this.handler, ReportKeys.successEvent, this.eventName, publisherData, adView, activity);
    }

    @Override
    public void onFailure(JSONObject publisherData, Object adViewObject, Object activityObject) {
        View adView = (View) adViewObject;
        Activity activity = (Activity) activityObject;
        BaseAdsEventHandler.access$6000(this.handler, ReportKeys.failureEvent, this.eventName, publisherData, adView, activity);
    }

    @Override
    public void onUpdate(JSONObject publisherData, Object adViewObject, Object activityObject) {
        View adView = (View) adViewObject;
        Activity activity = (Activity) activityObject;
        BaseAdsEventHandler.access$6000(this.handler, ReportKeys.updateEvent, this.eventName, publisherData, adView, activity);
    }

    @Override
    public void onUpdateWithData(JSONObject publisherData, Object adViewObject, Object data, Object activityObject) {
        View adView = (View) adViewObject;
        Activity activity = (Activity) activityObject;
        BaseAdsEventHandler.access$6100(this.handler, ReportKeys.updateWithDataEvent, this.eventName, publisherData, adView, data, activity);
    }

    @Override
    public void onError(JSONObject publisherData, Object adViewObject, Object activityObject) {
        View adView = (View) adViewObject;
        Activity activity = (Activity) activityObject;
        BaseAdsEventHandler.access$6000(this.handler, ReportKeys.errorEvent, this.eventName, publisherData, adView, activity);
    }

    @Override
    public void onErrorWithData(JSONObject publisherData, Object adViewObject, Object data, Object activityObject) {
        View adView = (View) adViewObject;
        Activity activity = (Activity) activityObject;
        BaseAdsEventHandler.access$6100(this.handler, ReportKeys.dataEvent, this.eventName, publisherData, adView, data, activity);
    }

    @Override
    public void onRemove(JSONObject publisherData, Object adViewObject, Object activityObject) {
        View adView = (View) adViewObject;
        Activity activity = (Activity) activityObject;
        BaseAdsEventHandler.access$6000(this.handler, ReportKeys.removeEvent, this.eventName, publisherData, adView, activity);
    }

    @Override
    public void onRemoveWithData(JSONObject publisherData, Object adViewObject, Object data, Object activityObject) {
        View adView = (View) adViewObject;
        Activity activity = (Activity) activityObject;
        BaseAdsEventHandler.access$6100(this.handler, ReportKeys.dataEvent, this.eventName, publisherData, adView, data, activity);
    }

    public void handleRemove(JSONObject publisherData, View adView, Activity activity) {
        BaseAdsEventHandler.access$6000(this.handler, ReportKeys.removeEvent, this.eventName, publisherData, adView, activity);
    }

    public void handleFailure(JSONObject publisherData, View adView, Activity activity) {
        BaseAdsEventHandler.access$6000(this.handler, ReportKeys.failureEvent, this.eventName, publisherData, adView, activity);
    }

    public void handleErrorWithData(JSONObject publisherData, View adView, Object data, Activity activity) {
        BaseAdsEventHandler.access$6100(this.handler, ReportKeys.dataEvent, this.eventName, publisherData, adView, data, activity);
    }

    public void handleRemoveWithData(JSONObject publisherData, View adView, Object data, Activity activity) {
        BaseAdsEventHandler.access$6100(this.handler, ReportKeys.dataEvent, this.eventName, publisherData, adView, data, activity);
    }

    public void handleSuccess(JSONObject publisherData, View adView, Activity activity) {
        BaseAdsEventHandler.access$6000(this.handler, ReportKeys.successEvent, this.eventName, publisherData, adView, activity);
    }

    public void handleError(JSONObject publisherData, View adView, Activity activity) {
        BaseAdsEventHandler.access$6000(this.handler, ReportKeys.errorEvent, this.eventName, publisherData, adView, activity);
    }

    public void handleUpdateWithData(JSONObject publisherData, View adView, Object data, Activity activity) {
        BaseAdsEventHandler.access$6100(this.handler, ReportKeys.updateWithDataEvent, this.eventName, publisherData, adView, data, activity);
    }

    public void handleUpdate(JSONObject publisherData, View adView, Activity activity) {
        BaseAdsEventHandler.access$6000(this.handler, ReportKeys.updateEvent, this.eventName, publisherData, adView, activity);
    }
}
