/*
 * Holds the channel and custom data of an install or wake-up, with no setters after construction.
 */
package model;

/**
 * 安装或唤醒时传递的数据：渠道和自定义数据
 */
public class WakeUpData {

    private String channel;
    private String data;

    public WakeUpData() {
        // Both strings are empty here, so isEmpty is true for this form.
        this("", "");
    }

    public WakeUpData(String channel, String data) {
        this.channel = channel;
        this.data = data;
    }

    public String getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }

    public boolean isEmpty() {
        // Both fields must be non-null, because length is called on each.
        return channel.length() == 0 && data.length() == 0;
    }
}
