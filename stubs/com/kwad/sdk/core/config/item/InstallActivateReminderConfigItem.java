package com.kwad.sdk.core.config.item;

import com.kwad.sdk.core.response.json.JsonParseable;

import org.json.JSONObject;

// Stands in for the ad SDK's config item of the same name: its value is a InstallActivateReminderConfig read from the
// JSON object under its key by the converter in com.kwad.sdk.core.json.parser. The SDK keeps its key inside, which this stand-in does not have: it keeps its default.
public class InstallActivateReminderConfigItem extends TypedConfigItem<InstallActivateReminderConfigItem.InstallActivateReminderConfig> {

    public InstallActivateReminderConfigItem() {
        super(null, new InstallActivateReminderConfig());
    }

    @Override
    protected InstallActivateReminderConfig read(JSONObject json) {
        InstallActivateReminderConfig v = new InstallActivateReminderConfig();
        v.parseJson(json.optJSONObject(getKey()));
        return v;
    }

    @Override
    protected Object toJsonValue(InstallActivateReminderConfig v) {
        return v.toJson();
    }

    public static class InstallActivateReminderConfig extends JsonParseable {
        public int noticeTotalCount;
        public int perAppNoticeCount;
        public int noticeAppearTime;
        public int noticeContinueTime;
    }
}
