/*
 * One piece of device information for the install request. read() wraps non-null content in its
 * header and footer and returns an empty string when the content is null, so callers can
 * concatenate sources directly.
 */
package app.core;

/**
 * 一项设备信息：有内容时以 头+内容+尾 的形式加入请求
 */
public abstract class InfoSource {

    public abstract boolean isEnabled();

    protected abstract String getHeader();

    protected abstract String getFooter();

    protected abstract String getContent();

    public String read() {
        String content = getContent();
        return content == null ? "" : getHeader() + content + getFooter();
    }
}
